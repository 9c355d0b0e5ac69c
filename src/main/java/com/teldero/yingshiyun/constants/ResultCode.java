/*
 * Integer result codes for live play, playback and definition changes, grouped by feature, with
 * values that do not form a contiguous range.
 */
package com.teldero.yingshiyun.constants;

public class ResultCode {
    public static final int REALPLAY_SUCCESS = 102;
    public static final int REALPLAY_FAIL = 103;

    //回放相关
    public static final int PLAYBACK_FINISH = 201;
    public static final int PLAYBACK_SUCCESS = 205;
    public static final int PLAYBACK_FAIL = 206;

    //清晰度切换
    public static final int DEFINITION_CHANGE = 134;
}

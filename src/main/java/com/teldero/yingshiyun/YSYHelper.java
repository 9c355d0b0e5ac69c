/*
 * Wraps EZOpenSDK for one camera channel, given as a device serial and a channel number. It covers
 * live view, playback of device or cloud recordings, snapshots, sound, video level and PTZ, and it
 * builds one day's recordings as grouped list items. initSDK has to run once before any helper is
 * built, because the constructor and the static searches go through EZOpenSDK.getInstance().
 * setToken also acts on that shared instance. The handler and surface are set before a start call,
 * and release ends the player. Both search methods return a flat list: header groups that hold an
 * hour are followed by file groups, and a new file group starts whenever RecordGroup reports the
 * current one full.
 */
package com.teldero.yingshiyun;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.teldero.yingshiyun.pojo.RecordFile;
import com.teldero.yingshiyun.pojo.RecordGroup;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YSYHelper {
    private static final String TAG = "YSYHelper";

    private static String appkey = "YOUR_APP_KEY";

    private EZPlayer ezPlayer;
    private String deviceSerial;
    private int cameraNo;

    /**
     * Turns on SDK logging and then initializes the library with the app key. Any exception is
     * printed and swallowed, so the caller gets no sign that initialization failed.
     */
    public static void initSDK(Application app) {
        try {
            EZOpenSDK.showSDKLog(true);
            EZOpenSDK.initLib(app, appkey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The token is set on the SDK singleton, so it applies to every helper instance at once.
     */
    public static void setToken(String token) {
        EZOpenSDK.getInstance().setAccessToken(token);
    }

    public YSYHelper(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
        // The player is created once here, so a helper stays bound to this serial and channel for
        // its lifetime.
        ezPlayer = EZOpenSDK.getInstance().createPlayer(deviceSerial, cameraNo);
    }

    public void setHandler(Handler handler) {
        ezPlayer.setHandler(handler);
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        ezPlayer.setSurfaceHold(holder);
    }

    public void setPlayVerifyCode(String playVerifyCode) {
        ezPlayer.setPlayVerifyCode(playVerifyCode);
    }

    /**
     * 实时流播放开始
     */
    public boolean startRealPlay() {
        return ezPlayer.startRealPlay();
    }

    /**
     * 实时流播放停止
     */
    public boolean stopRealPlay() {
        return ezPlayer.stopRealPlay();
    }

    /**
     * 录像回放
     */
    public void startPlayback(RecordFile record) {
        // A device file takes priority when both are set; if neither is set, nothing happens and
        // nothing is reported.
        if (record.getDeviceFile() != null) {
            ezPlayer.startPlayback(record.getDeviceFile());
        } else if (record.getCloudFile() != null) {
            ezPlayer.startPlayback(record.getCloudFile());
        }
    }

    /**
     * 回放恢复
     */
    public boolean resumePlayback() {
        return ezPlayer.resumePlayback();
    }

    /**
     * 回放暂停
     */
    public boolean pausePlayback() {
        return ezPlayer.pausePlayback();
    }

    /**
     * 回放停止
     */
    public void stopPlayback() {
        ezPlayer.stopPlayback();
    }

    /**
     * 跳转回放
     *
     * @param time 回放录像时间，年月日时分秒
     */
    public boolean seekPlayback(Calendar time) {
        return ezPlayer.seekPlayback(time);
    }

    /**
     * 获取OSD时间
     */
    public Calendar getOSDTime() {
        return ezPlayer.getOSDTime();
    }

    /**
     * 释放资源
     */
    public void release() {
        // The surface is detached before the player is released.
        ezPlayer.setSurfaceHold(null);
        ezPlayer.release();
    }

    /**
     * 抓图
     *
     * @return 返回抓到的图片
     */
    public Bitmap capturePicture() {
        return ezPlayer.capturePicture();
    }

    /**
     * 打开声音
     */
    public boolean openSound() {
        return ezPlayer.openSound();
    }

    /**
     * 关闭声音
     */
    public boolean closeSound() {
        return ezPlayer.closeSound();
    }

    /**
     * 设置视频清晰度
     */
    public boolean setVideoLevel(int level) {
        // A BaseException gives false, the same as the SDK refusing, so the caller cannot tell the
        // two cases apart.
        boolean result = false;
        try {
            if (EZOpenSDK.getInstance().setVideoLevel(deviceSerial, cameraNo, level)) {
                result = true;
            }
        } catch (BaseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设备是否支持变焦
     */
    public boolean isSupportZoom() {
        boolean result = false;
        try {
            // Device info is fetched from the SDK on every call and is not cached here. Null info
            // or an exception both give false.
            EZDeviceInfo deviceInfo = EZOpenSDK.getInstance().getDeviceInfo(deviceSerial);
            if (deviceInfo != null) {
                result = deviceInfo.isSupportZoom();
            }
        } catch (BaseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 是否支持云台控制
     */
    public boolean isSupportPTZ() {
        boolean result = false;
        try {
            // Works the same way as isSupportZoom: a fresh query each call, and false when info is
            // null or the query fails.
            EZDeviceInfo deviceInfo = EZOpenSDK.getInstance().getDeviceInfo(deviceSerial);
            if (deviceInfo != null) {
                result = deviceInfo.isSupportPTZ();
            }
        } catch (BaseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 控制PTZ
     *
     * @param action  0-开始 1-停止
     * @param command 0-下 1-左 2-右 3-上 4-放大 5-缩小
     * @param param   速度
     */
    public boolean controlPTZ(int action, int command, int param) {
        boolean result = false;

        // Values other than 0 or 1 leave the action null, and it is passed to the SDK as is; the
        // same holds for commands outside 0–5.
        EZConstants.EZPTZAction ezptzAction = null;
        switch (action) {
            case 0:
                ezptzAction = EZConstants.EZPTZAction.EZPTZActionSTART;
                break;
            case 1:
                ezptzAction = EZConstants.EZPTZAction.EZPTZActionSTOP;
                break;
        }

        EZConstants.EZPTZCommand ezptzCommand = null;
        switch (command) {
            case 0:
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandDown;
                break;
            case 1:
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandLeft;
                break;
            case 2:
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandRight;
                break;
            case 3:
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandUp;
                break;
            case 4:
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandZoomIn;
                break;
            case 5:
                ezptzCommand = EZConstants.EZPTZCommand.EZPTZCommandZoomOut;
                break;
        }

        try {
            // The SDK takes the command before the action, the reverse of this method's parameter
            // order.
            result = EZOpenSDK.getInstance().controlPTZ(deviceSerial, cameraNo, ezptzCommand, ezptzAction, param);
        } catch (BaseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据时间从设备获取录像文件列表
     *
     * @param deviceSerial 设备序列号
     * @param cameraNo     通道号
     * @param time         时间，根据时间查询录像文件列表
     */
    public static List<RecordGroup> getRecordFromDevice(String deviceSerial, int cameraNo, Calendar time) {
        // Stays null, not empty, when the search finds nothing or throws, so callers must check
        // for null.
        List<RecordGroup> recordGroups = null;
        // The window covers the whole calendar day of time. Hours, minutes and seconds are reset,
        // but milliseconds carry over from time. Example: 14:25:10.500 gives 00:00:00.500 to
        // 23:59:59.500.
        Calendar startTime = Calendar.getInstance();
        startTime.setTime(time.getTime());
        startTime.set(Calendar.HOUR_OF_DAY, 00);
        startTime.set(Calendar.MINUTE, 00);
        startTime.set(Calendar.SECOND, 00);
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(time.getTime());
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);
        try {
            List<EZDeviceRecordFile> dataList = EZOpenSDK.getInstance().searchRecordFileFromDevice(deviceSerial, cameraNo, startTime, endTime);
            if (dataList != null && dataList.size() > 0) {
                recordGroups = new ArrayList<>();
                // last is the file group being filled; lastTime is the hour held by the most
                // recent header.
                RecordGroup last = null;
                Calendar lastTime = null;
                for (EZDeviceRecordFile record : dataList) {
                    // A record joins the current hour header when its start is less than 1 hour
                    // (3,600,000 ms) from that header's hour, in either direction. Example: with a
                    // 10:00 header, a record at 10:59 joins it and one at 11:00 opens a new
                    // header.
                    if (lastTime != null &&
                            Math.abs(record.getStartTime().getTimeInMillis() - lastTime.getTimeInMillis()) < (60 * 60 * 1000)) {
                        // The capacity that makes a group full is decided by RecordGroup. A full
                        // group is stored and a new one is started under the same header, so one
                        // hour can span several file groups.
                        if (last.isFull()) {
                            // 如果当前Group已满，则保存当前Group，并且新建一个Group
                            recordGroups.add(last);
                            last = new RecordGroup(true);
                            RecordFile recordFile = new RecordFile();
                            recordFile.setDeviceFile(record);
                            recordFile.setDeviceSerial(deviceSerial);
                            recordFile.setCameraNo(cameraNo);
                            last.getFileList().add(recordFile);
                        } else {
                            RecordFile recordFile = new RecordFile();
                            recordFile.setDeviceFile(record);
                            recordFile.setDeviceSerial(deviceSerial);
                            recordFile.setCameraNo(cameraNo);
                            last.getFileList().add(recordFile);
                        }
                    } else {
                        // The open file group is closed before the new header, so each header
                        // comes after all files of the previous hour.
                        if (last != null) {
                            recordGroups.add(last);
                        }
                        // lastTime is the record's start cut to the hour: minutes and seconds are
                        // zeroed, and milliseconds are kept. Example: 10:37:12 becomes 10:00:00.
                        lastTime = Calendar.getInstance();
                        lastTime.setTime(record.getStartTime().getTime());
                        lastTime.set(Calendar.MINUTE, 0);
                        lastTime.set(Calendar.SECOND, 0);
                        // 添加一个指示列表的Item
                        RecordGroup recordGroup = new RecordGroup(false);
                        recordGroup.setCalendar(lastTime);
                        recordGroups.add(recordGroup);

                        last = new RecordGroup(true);
                        RecordFile recordFile = new RecordFile();
                        recordFile.setDeviceFile(record);
                        recordFile.setDeviceSerial(deviceSerial);
                        recordFile.setCameraNo(cameraNo);
                        last.getFileList().add(recordFile);
                    }
                }
                // The last file group is never added inside the loop, so it is appended here. A
                // non-empty dataList ensures it is not null. Example result: [10:00 header, files,
                // 11:00 header, files, files].
                recordGroups.add(last);

            }
        } catch (BaseException e) {
            e.printStackTrace();
        }
        return recordGroups;
    }


    /**
     * 根据时间从云存储获取录像文件列表
     *
     * @param deviceSerial 设备序列号
     * @param cameraNo     通道号
     * @param time         时间，根据时间查询录像文件列表
     */
    public static List<RecordGroup> getRecordFromCloud(String deviceSerial, int cameraNo, Calendar time) {
        // Follows the device search step by step. Each item also gets the recording's cover
        // picture as its image path.
        List<RecordGroup> recordGroups = null;
        Calendar startTime = Calendar.getInstance();
        startTime.setTime(time.getTime());
        startTime.set(Calendar.HOUR_OF_DAY, 00);
        startTime.set(Calendar.MINUTE, 00);
        startTime.set(Calendar.SECOND, 00);
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(time.getTime());
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);
        try {
            List<EZCloudRecordFile> dataList = EZOpenSDK.getInstance().searchRecordFileFromCloud(deviceSerial, cameraNo, startTime, endTime);
            if (dataList != null && dataList.size() > 0) {
                recordGroups = new ArrayList<>();
                RecordGroup last = null;
                Calendar lastTime = null;
                for (EZCloudRecordFile record : dataList) {
                    // Same 1-hour window around the current header hour as the device search.
                    if (lastTime != null &&
                            Math.abs(record.getStartTime().getTimeInMillis() - lastTime.getTimeInMillis()) < (60 * 60 * 1000)) {
                        if (last.isFull()) {
                            // 如果当前Group已满，则保存当前Group，并且新建一个Group
                            recordGroups.add(last);
                            last = new RecordGroup(true);
                            RecordFile recordFile = new RecordFile();
                            recordFile.setCloudFile(record);
                            // Only cloud items get an image path; device items built by
                            // getRecordFromDevice leave it unset.
                            recordFile.setImagePath(record.getCoverPic());
                            recordFile.setDeviceSerial(deviceSerial);
                            recordFile.setCameraNo(cameraNo);
                            last.getFileList().add(recordFile);
                        } else {
                            RecordFile recordFile = new RecordFile();
                            recordFile.setCloudFile(record);
                            recordFile.setImagePath(record.getCoverPic());
                            recordFile.setDeviceSerial(deviceSerial);
                            recordFile.setCameraNo(cameraNo);
                            last.getFileList().add(recordFile);
                        }
                    } else {
                        if (last != null) {
                            // The open group is stored before the new hour header, as in the
                            // device search.
                            recordGroups.add(last);
                        }
                        lastTime = Calendar.getInstance();
                        lastTime.setTime(record.getStartTime().getTime());
                        lastTime.set(Calendar.MINUTE, 0);
                        lastTime.set(Calendar.SECOND, 0);
                        // 添加一个指示列表的Item
                        RecordGroup recordGroup = new RecordGroup(false);
                        recordGroup.setCalendar(lastTime);
                        recordGroups.add(recordGroup);

                        last = new RecordGroup(true);
                        RecordFile recordFile = new RecordFile();
                        recordFile.setCloudFile(record);
                        recordFile.setImagePath(record.getCoverPic());
                        recordFile.setDeviceSerial(deviceSerial);
                        recordFile.setCameraNo(cameraNo);
                        last.getFileList().add(recordFile);
                    }
                }
                // Appends the open file group left after the loop, as the device search does.
                recordGroups.add(last);

            }
        } catch (BaseException e) {
            e.printStackTrace();
        }
        return recordGroups;
    }
}

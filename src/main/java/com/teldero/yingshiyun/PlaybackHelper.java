/*
 * Wraps one EZOpenSDK player bound to a device serial and camera number and uses it to replay
 * recorded footage. Handler, surface and verify-code setters, playback start and stop, and release
 * all forward to the single player that the constructor creates.
 */
package com.teldero.yingshiyun;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.teldero.yingshiyun.pojo.RecordFile;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

public class PlaybackHelper {
    private EZPlayer ezPlayer;

    public PlaybackHelper(String deviceSerial, int cameraNo) {
        this.ezPlayer = EZOpenSDK.getInstance().createPlayer(deviceSerial, cameraNo);
    }


    public void setHandler(Handler handler) {
        ezPlayer.setHandler(handler);
    }

    public void setSurfaceHold(SurfaceHolder surfaceHolder) {
        ezPlayer.setSurfaceHold(surfaceHolder);
    }

    public void setPlayVerifyCode(String verifyCode) {
        ezPlayer.setPlayVerifyCode(verifyCode);
    }

    public void startPlayback(RecordFile recordFile) {
        // The device recording wins when both sources are set; when both are null, nothing starts
        // and no error is raised.
        if (recordFile.getDeviceFile() != null) {
            ezPlayer.startPlayback(recordFile.getDeviceFile());
        } else if (recordFile.getCloudFile() != null) {
            ezPlayer.startPlayback(recordFile.getCloudFile());
        }

    }

    /**
     * 停止回放
     */
    public void stopPlayback() {
        ezPlayer.stopPlayback();
    }

    public void release() {
        ezPlayer.release();
    }

}

/*
 * Wraps one EZOpenSDK player for live viewing of the camera given by device serial and camera
 * number. Each method forwards to that single player.
 */
package com.teldero.yingshiyun;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

public class RealPlayHelper {
    private EZPlayer ezPlayer;

    public RealPlayHelper(String deviceSerial, int cameraNo) {
        // The player is created here, so every later call acts on this same instance; release
        // frees it.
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


    public void startRealPlay() {
        ezPlayer.startRealPlay();
    }

    public void stopRealPlay() {
        ezPlayer.stopRealPlay();
    }

    public void release() {
        ezPlayer.release();
    }

}

// Stand-in for the EZVIZ open SDK (com.videogo), which can't be had here: a player of a simulated
// device. It posts the SDK's handler messages (102/103 live play started/failed, 205/206 playback
// started/failed, 201 playback finished at the clip's end), gives an OSD time that advances with
// SystemClock while a clip plays, and a snapshot while something plays. The simulated devices are
// not encrypted, so the verify code is not needed.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;

public class EZPlayer {
    private static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;
    private static final int MSG_REMOTEPLAYBACK_PLAY_FINISH = 201;
    private static final int MSG_REMOTEPLAYBACK_PLAY_SUCCUSS = 205;
    private static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 206;

    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private Handler handler;
    private SurfaceHolder holder;
    private boolean released;
    private boolean realPlaying;
    /** The clip being played back, null when none. */
    private Calendar clipStart;
    private Calendar clipStop;
    /** Clip time shown at the moment anchor (uptime); anchor is -1 while paused. */
    private long osd;
    private long anchor = -1;

    EZPlayer(EZOpenSDK sdk, String deviceSerial) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
    }

    public synchronized void setHandler(Handler handler) {
        this.handler = handler;
    }

    public synchronized void setSurfaceHold(SurfaceHolder holder) {
        this.holder = holder;
    }

    public void setPlayVerifyCode(String verifyCode) {
    }

    public synchronized boolean startRealPlay() {
        if (released) {
            return false;
        }
        realPlaying = holder != null && sdk.canPlay(deviceSerial);
        post(realPlaying ? MSG_REALPLAY_PLAY_SUCCESS : MSG_REALPLAY_PLAY_FAIL, 0);
        return true;
    }

    public synchronized boolean stopRealPlay() {
        realPlaying = false;
        return true;
    }

    public boolean startPlayback(EZDeviceRecordFile file) {
        return play(file.getStartTime(), file.getStopTime());
    }

    public boolean startPlayback(EZCloudRecordFile file) {
        return play(file.getStartTime(), file.getStopTime());
    }

    public synchronized boolean pausePlayback() {
        if (anchor < 0) {
            return false;
        }
        osd = now();
        anchor = -1;
        cancelFinish();
        return true;
    }

    public synchronized boolean resumePlayback() {
        if (clipStart == null || anchor >= 0) {
            return false;
        }
        runFrom(osd);
        return true;
    }

    public synchronized boolean stopPlayback() {
        cancelFinish();
        clipStart = null;
        anchor = -1;
        return true;
    }

    public synchronized boolean seekPlayback(Calendar time) {
        long t = time.getTimeInMillis();
        if (clipStart == null || t < clipStart.getTimeInMillis() || t > clipStop.getTimeInMillis()) {
            return false;
        }
        if (anchor < 0) {
            osd = t;
        } else {
            runFrom(t);
        }
        return true;
    }

    public synchronized Calendar getOSDTime() {
        if (clipStart == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now());
        return c;
    }

    public synchronized void release() {
        stopPlayback();
        realPlaying = false;
        released = true;
        handler = null;
        holder = null;
    }

    /** A frame of the playing picture (a plain one in the device's colour), null when nothing plays. */
    public synchronized Bitmap capturePicture() {
        if (!realPlaying && clipStart == null) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xff000000 | deviceSerial.hashCode());
        return frame;
    }

    public synchronized boolean openSound() {
        return realPlaying || anchor >= 0;
    }

    public boolean closeSound() {
        return true;
    }

    private synchronized boolean play(Calendar start, Calendar stop) {
        if (released) {
            return false;
        }
        stopPlayback();
        if (holder == null || !sdk.canPlay(deviceSerial)) {
            post(MSG_REMOTEPLAYBACK_PLAY_FAIL, 0);
            return false;
        }
        clipStart = start;
        clipStop = stop;
        runFrom(start.getTimeInMillis());
        post(MSG_REMOTEPLAYBACK_PLAY_SUCCUSS, 0);
        return true;
    }

    private void runFrom(long time) {
        osd = time;
        anchor = SystemClock.uptimeMillis();
        cancelFinish();
        post(MSG_REMOTEPLAYBACK_PLAY_FINISH, clipStop.getTimeInMillis() - time);
    }

    private long now() {
        return anchor < 0 ? osd : Math.min(osd + SystemClock.uptimeMillis() - anchor, clipStop.getTimeInMillis());
    }

    private void post(int what, long delay) {
        if (handler != null) {
            handler.sendMessageDelayed(Message.obtain(handler, what, this), delay);
        }
    }

    private void cancelFinish() {
        if (handler != null) {
            handler.removeMessages(MSG_REMOTEPLAYBACK_PLAY_FINISH, this);
        }
    }
}

// Stand-in for the EZVIZ open SDK (com.videogo), which can't be had here: the camera cloud and its
// devices are simulated. Calls need the access token set first. The record searches answer clips
// generated across the asked time range (one every 20 minutes, 15 minutes long), none after now.
package com.videogo.openapi;

import android.app.Application;
import android.text.TextUtils;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EZOpenSDK {
    private static final long STEP = 20 * 60 * 1000L;
    private static final long CLIP = 15 * 60 * 1000L;
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private volatile String accessToken;

    public static void showSDKLog(boolean show) {
    }

    /**
     * This stub only checks that the app key is not empty, whereas the SDK's initLib sets up its
     * library for the app.
     */
    public static boolean initLib(Application application, String appKey) {
        return !TextUtils.isEmpty(appKey);
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * The camera number is ignored here and in every other call of this stub that takes one.
     */
    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial);
    }

    /** The simulated devices are all PTZ domes with zoom. */
    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        check(deviceSerial);
        return new EZDeviceInfo(true, true);
    }

    /** Levels: 0 fluent, 1 balanced, 2 HD, 3 super HD. */
    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        check(deviceSerial);
        // Only the level's range is checked; unlike the SDK, no device's stream changes.
        return videoLevel >= 0 && videoLevel <= 3;
    }

    /** Speeds: 0 slow, 1 medium, 2 fast. */
    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        check(deviceSerial);
        return command != null && action != null && speed >= 0 && speed <= 2;
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                               Calendar startTime, Calendar endTime) throws BaseException {
        List<EZDeviceRecordFile> files = new ArrayList<>();
        for (Calendar[] clip : clips(deviceSerial, startTime, endTime)) {
            files.add(new EZDeviceRecordFile(clip[0], clip[1]));
        }
        return files;
    }

    public List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int cameraNo,
                                                             Calendar startTime, Calendar endTime) throws BaseException {
        List<EZCloudRecordFile> files = new ArrayList<>();
        for (Calendar[] clip : clips(deviceSerial, startTime, endTime)) {
            files.add(new EZCloudRecordFile(clip[0], clip[1], null));
        }
        return files;
    }

    boolean canPlay(String deviceSerial) {
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(deviceSerial);
    }

    private void check(String deviceSerial) throws BaseException {
        if (!canPlay(deviceSerial)) {
            throw new BaseException(TextUtils.isEmpty(accessToken) ? "no access token" : "no such device");
        }
    }

    private List<Calendar[]> clips(String deviceSerial, Calendar startTime, Calendar endTime) throws BaseException {
        check(deviceSerial);
        List<Calendar[]> clips = new ArrayList<>();
        long last = Math.min(endTime.getTimeInMillis(), System.currentTimeMillis());
        for (long t = startTime.getTimeInMillis(); t < last; t += STEP) {
            clips.add(new Calendar[]{calendar(t), calendar(Math.min(t + CLIP, last))});
        }
        return clips;
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }
}

/*
 * Wraps one YSYHelper for a device serial and camera number and passes calls through to it. The
 * plain methods run on the caller's thread. The methods that take an Observer run the call on the
 * RxJava io scheduler and deliver to the observer on the Android main thread. In those, success is
 * onNext(true) and a false result is onError carrying a LocalException. capturePicture saves the
 * grabbed frame as a JPEG file, and controlPTZ runs PTZ commands one at a time under a class-wide
 * lock.
 */
package com.teldero.hxgtproperty.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.teldero.hxgtproperty.exception.LocalException;
import com.teldero.hxgtproperty.util.BitmapUtil;
import com.teldero.hxgtproperty.util.CommUtil;
import com.teldero.yingshiyun.YSYHelper;
import com.teldero.yingshiyun.pojo.RecordFile;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;

/**
 * 视频监控助手类
 */

public class MonitorHelper {
    private YSYHelper ysyHelper;
    private static final String TAG = "MonitorHelper";

    public MonitorHelper(String deviceSerial, int cameraNo) {
        // Every call on this instance goes to this one YSYHelper, so one MonitorHelper serves one
        // device serial and camera number.
        ysyHelper = new YSYHelper(deviceSerial, cameraNo);
    }

    public void setSurfaceHold(SurfaceHolder surfaceHolder) {
        ysyHelper.setSurfaceHold(surfaceHolder);
    }

    public void setHandler(Handler handler) {
        ysyHelper.setHandler(handler);
    }

    public void setPlayVerifyCode(String verifyCode) {
        ysyHelper.setPlayVerifyCode(verifyCode);
    }

    public void startRealPlay() {
        // Runs on the caller's thread and drops the boolean result; the Observer overload reports
        // whether play started.
        ysyHelper.startRealPlay();
    }

    /**
     * 开始实时播放
     */
    public void startRealPlay(Observer<Boolean> observer) {
        // subscribeOn(io) keeps the YSYHelper call off the calling thread, and
        // observeOn(mainThread) lets the observer update views; every Observer method below
        // follows the same pattern.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                if (ysyHelper.startRealPlay()) {
                    e.onNext(true);
                }else{
                    // A false result carries no detail, so the LocalException has an empty message
                    // and the observer learns only that starting failed.
                    e.onError(new LocalException(""));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void stopRealPlay() {
        ysyHelper.stopRealPlay();
    }

    public void startPlayback(RecordFile recordFile) {
        ysyHelper.startPlayback(recordFile);
    }

    public void stopPlayback() {
        ysyHelper.stopPlayback();
    }

    /**
     * 播放完成后，记得释放资源
     */
    public void release() {
        ysyHelper.release();
    }

    /**
     * 打开声音
     *
     * @return
     */
    public boolean openSound() {
        return ysyHelper.openSound();
    }

    /**
     * 关闭声音
     *
     * @return
     */
    public boolean closeSound() {
        return ysyHelper.closeSound();
    }

    /**
     * 暂停回放
     *
     * @return
     */
    public boolean pausePlayback() {
        return ysyHelper.pausePlayback();
    }

    /**
     * 恢复回放
     *
     * @return
     */
    public boolean resumePlayback() {
        return ysyHelper.resumePlayback();
    }

    /**
     * 跳转到OSD指定时间
     *
     * @param osdTime
     * @return
     */
    public boolean seekPlayback(Calendar osdTime) {
        return ysyHelper.seekPlayback(osdTime);
    }

    /**
     * 获取当前播放的OSD时刻
     *
     * @return
     */
    public Calendar getOSDTime() {
        return ysyHelper.getOSDTime();
    }

    /**
     * 抓图
     *
     * @param context
     * @return
     */
    public boolean capturePicture(Context context) {
        boolean result = false;
        // result stays false unless compress returns normally; a FileNotFoundException is printed
        // and reported as false, while other exceptions reach the caller.
        Bitmap bitmap = ysyHelper.capturePicture();
        // The file is named after the current time in milliseconds, e.g. 1500 gives 1500.jpg,
        // inside the directory CommUtil.getStorage returns for "capture".
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(CommUtil.getStorage(context, "capture"), fileName);
        try {
            BitmapUtil.compress(bitmap, file.getAbsolutePath());
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断当前通道是否支持缩放
     *
     * @param observer
     */
    public void isSupportZoom(Observer<Boolean> observer) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // An unsupported channel is reported through onError, not onNext(false), so
                // observers handle lack of support and thrown exceptions in the same callback.
                if (ysyHelper.isSupportZoom()) {
                    e.onNext(true);
                }else{
                    e.onError(new LocalException(""));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 判断设备是否支持云台
     *
     * @param observer
     */
    public void isSupportPTZ(Observer<Boolean> observer) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Same scheme as isSupportZoom: no PTZ support arrives as onError with a
                // LocalException.
                if (ysyHelper.isSupportPTZ()) {
                    e.onNext(true);
                }else{
                    e.onError(new LocalException(""));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 将操作封装，串行执行，避免出现错误
     *
     * @param action
     * @param command
     * @param dwSpeed
     * @param observer
     */
    public void controlPTZ(final int action, final int command, final int dwSpeed, Observer<Boolean> observer) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // The lock is the class object, shared by every MonitorHelper, so PTZ commands
                // from all instances run one after another even when several run on io threads at
                // once.
                synchronized (MonitorHelper.class) {
                    if (ysyHelper.controlPTZ(action, command, dwSpeed)) {
                        e.onNext(true);
                    }else{
                        e.onError(new LocalException(""));
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 设置视频质量
     *
     * @param level
     * @param observer
     */
    public void setVideoLevel(final int level, Observer<Boolean> observer) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                if (ysyHelper.setVideoLevel(level)) {
                    // After a level is accepted, real play is stopped and started again on the io
                    // thread; startRealPlay's boolean is discarded, so onNext(true) reflects only
                    // setVideoLevel.
                    ysyHelper.stopRealPlay();
                    ysyHelper.startRealPlay();
                    e.onNext(true);
                }else{
                    e.onError(new LocalException(""));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}

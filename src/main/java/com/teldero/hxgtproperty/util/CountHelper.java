/*
 * Runs a ten-tick, one-second countdown on the main thread and calls the observer's onTimeOver
 * when it reaches zero. CountHelper only wires a CountObserver to an interval stream, while the
 * observer keeps the count and the current disposable. start, stop and recover therefore all act
 * on that one observer's state.
 */
package com.teldero.hxgtproperty.util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CountHelper {

    private CountObserver countObserver;

    public CountHelper(CountObserver countObserver) {
        this.countObserver = countObserver;
    }

    /**
     * 启动倒计时
     * <p>
     * 会先终止上一个，而后才开始下一个倒计时
     */
    public void start() {
        // Each subscribe runs onSubscribe, which resets the count to 10 and disposes the previous
        // stream, so calling start twice leaves one timer running.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countObserver);
    }

    /**
     * 终止倒计时
     */
    public void stop() {
        if (countObserver != null) {
            // Calling onComplete directly only disposes the current stream; onTimeOver is not
            // called.
            countObserver.onComplete();
        }
    }

    /**
     * 复位倒计时
     */
    public void recover() {
        if (countObserver != null) {
            countObserver.recover();
        }
    }

    /**
     * 倒数计时的监听类
     */
    public static abstract class CountObserver implements Observer<Long> {

        private int count;
        private Disposable dispose;

        @Override
        public void onSubscribe(Disposable d) {
            count = 10;
            if (dispose != null) {
                dispose.dispose();
            }
            dispose = d;
        }

        @Override
        public void onNext(Long value) {
            // The first tick comes one second after start, so from a count of 10 onTimeOver fires
            // on the tenth tick, about ten seconds in.
            count--;
            if (count == 0) {
                if (dispose != null) {
                    dispose.dispose();
                }
                onTimeOver();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (dispose != null) {
                dispose.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (dispose != null) {
                dispose.dispose();
            }
        }

        /**
         * 复位
         */
        public void recover() {
            count = 10;
        }

        /**
         * 计时结束时的操作
         */
        public abstract void onTimeOver();
    }
}

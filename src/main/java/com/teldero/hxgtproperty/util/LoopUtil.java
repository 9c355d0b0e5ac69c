/*
 * Starts repeating timers that deliver an increasing tick count 0, 1, 2, ... to a caller's
 * Observer on the main thread. The caller ends a loop by disposing the Disposable it receives in
 * onSubscribe.
 */
package com.teldero.hxgtproperty.util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoopUtil {

    /**
     * 循环
     *
     * @param observer 循环体
     */
    public static void loop(Observer<Long> observer) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 间隔4s循环
     *
     * @param observer 循环体
     */
    public static void loopBy4(Observer<Long> observer) {
        // The first tick comes after four seconds, then every four; loop above ticks at once, then
        // every second.
        Observable.interval(4, 4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

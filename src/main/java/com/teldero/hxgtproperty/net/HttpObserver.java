/*
 * Maps RxJava Observer events onto four hooks. Subscribing calls onStart(), and each item runs
 * onSuccess() and then onEnd(). An error disposes the subscription, turns a ConnectException into
 * a LocalException, and calls onFail() and then onEnd().
 */
package com.teldero.hxgtproperty.net;

import com.teldero.hxgtproperty.constants.ExceptionType;
import com.teldero.hxgtproperty.exception.LocalException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;

public abstract class HttpObserver<T extends Object> implements Observer<T> {

    private Disposable disposable = null;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
        onEnd();
    }

    @Override
    public void onError(Throwable e) {
        disposable.dispose();
        if (e instanceof ConnectException) {
            onFail(new LocalException(ExceptionType.CONNECT.getMessage()));
        } else {
            onFail(e);
        }
        onEnd();
    }

    @Override
    public void onComplete() {
        // An empty stream that completes without any item never calls onEnd().
        disposable.dispose();
    }

    public abstract void onStart();

    public abstract void onEnd();

    public abstract void onSuccess(T t);

    public abstract void onFail(Throwable e);

}

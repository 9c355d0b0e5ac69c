package com.teldero.hxgtproperty.net;

/**
 * The same observer as HttpObserver under the name the monitor screens use: onStart runs on
 * subscribe, onEnd after onNext and after onError.
 */
public abstract class BaseObserver<T> extends HttpObserver<T> {
}

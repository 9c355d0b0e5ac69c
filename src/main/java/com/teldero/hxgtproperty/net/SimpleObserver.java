package com.teldero.hxgtproperty.net;

/**
 * An HttpObserver for callers that only need onSuccess and onFail.
 */
public abstract class SimpleObserver<T> extends HttpObserver<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
    }
}

/*
 * Base for network callbacks that keeps ErrorHandlingSubscriber's behaviour and ignores every
 * emitted item.
 */
package com.norvetra.net;

/**
 * 网络回调处理
 */
public abstract class BaseObserver<T> extends ErrorHandlingSubscriber<T> {

    @Override
    public void onNext(T t) {

    }
}

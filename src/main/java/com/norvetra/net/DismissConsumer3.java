/*
 * Subscription hook for SubscribeHelper.subscribeBaseLite that shows the LoadingObserver's loading
 * state on subscription, but only when flag is true.
 */
package com.norvetra.net;

import io.reactivex.functions.Consumer;

final class DismissConsumer3 implements Consumer {

    private final boolean flag;
    private final LoadingObserver callback;


    private DismissConsumer3(boolean flag, LoadingObserver callback) {
        this.flag = flag;
        this.callback = callback;
    }

    public static Consumer create(boolean flag, LoadingObserver callback) {
        return new DismissConsumer3(flag, callback);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Only flag decides the outcome; the incoming Disposable is not used, and false leaves
        // callback untouched.
        if (flag) {
            callback.showLoading();
        }
    }
}

/*
 * An RxJava Consumer that takes the Disposable from a subscription and hands it, with the captured
 * GoodsPackageAdapter, to GoodsPackageAdapter.onSubscribe.
 */
package com.norvetra.lanviria.store.adapter;

final class SubscribeConsumer implements io.reactivex.functions.Consumer {
    private final GoodsPackageAdapter adapter;

    private SubscribeConsumer(GoodsPackageAdapter adapter) {
        this.adapter = adapter;
    }

    public static io.reactivex.functions.Consumer create(GoodsPackageAdapter adapter) {
        return new SubscribeConsumer(adapter);
    }

    @Override
    public void accept(Object disposable) throws Exception {
        // A value that is not a Disposable throws ClassCastException here.
        GoodsPackageAdapter.onSubscribe(adapter, (io.reactivex.disposables.Disposable) disposable);
    }
}

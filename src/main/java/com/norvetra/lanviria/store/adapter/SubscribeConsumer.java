package com.norvetra.lanviria.store.adapter;

/**
 * Passes each received subscription handle on to GoodsPackageAdapter.onSubscribe for this adapter.
 */
final class SubscribeConsumer implements io.reactivex.e.g {
    private final GoodsPackageAdapter adapter;

    private SubscribeConsumer(GoodsPackageAdapter adapter) {
        this.adapter = adapter;
    }

    public static io.reactivex.e.g create(GoodsPackageAdapter adapter) {
        return new SubscribeConsumer(adapter);
    }

    @Override
    public void a(Object disposable) throws Exception {
        GoodsPackageAdapter.onSubscribe(adapter, (io.reactivex.b.c_2) disposable);
    }
}

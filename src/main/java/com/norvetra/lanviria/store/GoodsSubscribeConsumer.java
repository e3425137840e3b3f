package com.norvetra.lanviria.store;

import io.reactivex.functions.Consumer;

final class GoodsSubscribeConsumer implements Consumer {
    private final GoodsFragment fragment;

    private GoodsSubscribeConsumer(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(GoodsFragment fragment) {
        return new GoodsSubscribeConsumer(fragment);
    }

    @Override
    public void accept(Object object) throws Exception {
        // The value must be an io.reactivex.disposables.Disposable. Any other type fails this cast before the
        // fragment sees it.
        GoodsFragment.handleSubscribe(fragment, (io.reactivex.disposables.Disposable) object);
    }
}

/*
 * Shows the loading dialog over the order handler's activity; cancelOrder passes it to
 * doOnSubscribe, so the dialog appears when the cancel request is subscribed.
 */
package com.norvetra.event.handler;

import com.norvetra.util.ui.DialogHelper;

import io.reactivex.functions.Consumer;

final class CancelOrderLoadingConsumer implements Consumer {
    private final OrderUrlHandler handler;

    private CancelOrderLoadingConsumer(OrderUrlHandler handler) {
        this.handler = handler;
    }

    public static Consumer create(OrderUrlHandler handler) {
        return new CancelOrderLoadingConsumer(handler);
    }

    @Override
    public void accept(Object o) throws Exception {
        DialogHelper.showLoading(this.handler.activity);
    }
}

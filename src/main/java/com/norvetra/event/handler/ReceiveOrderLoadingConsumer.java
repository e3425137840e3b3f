/*
 * Shows the loading dialog over the order handler's activity; confirmReceipt passes it to
 * doOnSubscribe, so the dialog appears when the receive-order request is subscribed.
 */
package com.norvetra.event.handler;

import com.norvetra.util.ui.DialogHelper;

import io.reactivex.functions.Consumer;

final class ReceiveOrderLoadingConsumer implements Consumer {
    private final OrderUrlHandler handler;

    private ReceiveOrderLoadingConsumer(OrderUrlHandler handler) {
        this.handler = handler;
    }

    public static Consumer create(OrderUrlHandler handler) {
        return new ReceiveOrderLoadingConsumer(handler);
    }

    @Override
    public void accept(Object o) throws Exception {
        DialogHelper.showLoading(this.handler.activity);
    }
}

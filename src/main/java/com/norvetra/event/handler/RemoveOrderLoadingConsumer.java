/*
 * Shows the loading dialog over the order handler's activity; removeOrder passes it to
 * doOnSubscribe, so the dialog appears when the delete request is subscribed.
 */
package com.norvetra.event.handler;

import com.norvetra.util.ui.DialogHelper;

import io.reactivex.functions.Consumer;

final class RemoveOrderLoadingConsumer implements Consumer {
    private final OrderUrlHandler handler;

    private RemoveOrderLoadingConsumer(OrderUrlHandler handler) {
        this.handler = handler;
    }

    public static Consumer create(OrderUrlHandler handler) {
        return new RemoveOrderLoadingConsumer(handler);
    }

    @Override
    public void accept(Object o) throws Exception {
        DialogHelper.showLoading(this.handler.activity);
    }
}

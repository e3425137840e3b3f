/*
 * Casts each RxJava value to Boolean and hands it to DynamicShareTabActivity's
 * lambda$initViews$0$DynamicShareTabActivity; because the Consumer is raw, any other type fails at
 * runtime with ClassCastException.
 */
package com.norvetra.lanviria.user;

import io.reactivex.functions.Consumer;

final class ShareTabResultConsumer implements Consumer {

    private final DynamicShareTabActivity activity;

    private ShareTabResultConsumer(DynamicShareTabActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(DynamicShareTabActivity activity) {
        return new ShareTabResultConsumer(activity);
    }

    @Override
    public void accept(Object response) throws Exception {
        this.activity.lambda$initViews$0$DynamicShareTabActivity((Boolean) response);
    }
}

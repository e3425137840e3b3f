/*
 * Receives a value from an RxJava stream, casts it to Boolean and passes it to
 * DynamicShareTabActivity's lambda$onItemLongClick$2$DynamicShareTabActivity; a non-Boolean value
 * makes accept throw ClassCastException.
 */
package com.norvetra.lanviria.user;

import io.reactivex.functions.Consumer;

final class ShareTabPermissionConsumer implements Consumer {

    private final DynamicShareTabActivity activity;

    private ShareTabPermissionConsumer(DynamicShareTabActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(DynamicShareTabActivity activity) {
        return new ShareTabPermissionConsumer(activity);
    }

    @Override
    public void accept(Object granted) throws Exception {
        this.activity.lambda$onItemLongClick$2$DynamicShareTabActivity((Boolean) granted);
    }
}

/*
 * RxJava Consumer tied to one RegActivity. It casts each emitted item to Long and passes it, with
 * the activity, to RegActivity.access$6600; an item of another type throws ClassCastException.
 * Instances come only from create.
 */
package com.norvetra.lanviria.user;

import io.reactivex.functions.Consumer;

final class CountdownConsumer implements Consumer {
    private final RegActivity activity;

    private CountdownConsumer(RegActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RegActivity activity) {
        return new CountdownConsumer(activity);
    }

    @Override
    public void accept(Object tick) throws Exception {
        RegActivity.access$6600(this.activity, (Long)tick);
    }
}

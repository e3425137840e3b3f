package com.norvetra.lanviria.user;

import io.reactivex.functions.Consumer;

/**
 * Keeps the text given at creation and passes it with each result to access$6600. A result that is
 * not a Boolean throws ClassCastException.
 */
final class RefundResultConsumer implements Consumer {
    private final NewReturnDetailActivity2 activity;
    private final String text;

    private RefundResultConsumer(NewReturnDetailActivity2 activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public static Consumer create(NewReturnDetailActivity2 activity, String text) {
        return new RefundResultConsumer(activity, text);
    }

    @Override
    public void accept(Object result) throws Exception {
        NewReturnDetailActivity2.access$6600(this.activity, this.text, (Boolean)result);
    }
}

/*
 * RxJava Consumer that holds a NewChatHtmlActivity and a string, and forwards each emitted value,
 * together with both of them, to the static NewChatHtmlActivity.onBooleanResult.
 */
package com.norvetra.lanviria.user;

final class BooleanResultConsumer implements io.reactivex.functions.Consumer {
    private final NewChatHtmlActivity activity;
    private final String value;

    private BooleanResultConsumer(NewChatHtmlActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    public static io.reactivex.functions.Consumer create(NewChatHtmlActivity activity, String value) {
        return new BooleanResultConsumer(activity, value);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast assumes the stream emits Boolean; any other type throws ClassCastException.
        NewChatHtmlActivity.onBooleanResult(activity, value, (Boolean) o);
    }
}

/*
 * Stateless RxJava Consumer shared as one static instance returned by get. Each error item is cast
 * to Throwable and passed to RegActivity.access$6700.
 */
package com.norvetra.lanviria.user;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
    private static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object error) throws Exception {
        RegActivity.access$6700((Throwable)error);
    }
}

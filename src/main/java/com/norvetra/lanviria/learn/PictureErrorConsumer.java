/*
 * One shared, stateless RxJava Consumer that casts each value to Throwable and passes it to the
 * static PictureActivity$2$1.access$4000.
 */
package com.norvetra.lanviria.learn;

final class PictureErrorConsumer implements io.reactivex.functions.Consumer {
    private static final PictureErrorConsumer instance = new PictureErrorConsumer();

    private PictureErrorConsumer() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object value) throws Exception {
        PictureActivity$2$1.access$4000((Throwable) value);
    }
}

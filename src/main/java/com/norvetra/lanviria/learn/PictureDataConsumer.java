/*
 * An RxJava Consumer that casts each value to String and passes it, with the PictureActivity$2$1
 * given to create, to PictureActivity$2$1.access$3800. A value that is not a String throws
 * ClassCastException.
 */
package com.norvetra.lanviria.learn;

final class PictureDataConsumer implements io.reactivex.functions.Consumer {
    private final PictureActivity$2$1 target;

    private PictureDataConsumer(PictureActivity$2$1 target) {
        this.target = target;
    }

    public static io.reactivex.functions.Consumer create(PictureActivity$2$1 target) {
        return new PictureDataConsumer(target);
    }

    @Override
    public void accept(Object value) throws Exception {
        PictureActivity$2$1.access$3800(this.target, (String) value);
    }
}

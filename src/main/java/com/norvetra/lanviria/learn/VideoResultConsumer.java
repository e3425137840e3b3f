/*
 * An RxJava Consumer that passes each value, uncast and together with its
 * NewVideoDetailHtmlActivity, to NewVideoDetailHtmlActivity.access$11400.
 */
package com.norvetra.lanviria.learn;

final class VideoResultConsumer implements io.reactivex.functions.Consumer {
    private final NewVideoDetailHtmlActivity activity;

    private VideoResultConsumer(NewVideoDetailHtmlActivity activity) {
        this.activity = activity;
    }

    public static io.reactivex.functions.Consumer create(NewVideoDetailHtmlActivity activity) {
        return new VideoResultConsumer(activity);
    }

    @Override
    public void accept(Object value) throws Exception {
        NewVideoDetailHtmlActivity.access$11400(this.activity, value);
    }
}

/*
 * An RxJava Consumer that passes each value, uncast and together with its
 * NewVideoDetailHtmlActivity, to NewVideoDetailHtmlActivity.access$11300.
 */
package com.norvetra.lanviria.learn;

final class VideoDataConsumer implements io.reactivex.functions.Consumer {
    private final NewVideoDetailHtmlActivity activity;

    private VideoDataConsumer(NewVideoDetailHtmlActivity activity) {
        this.activity = activity;
    }

    public static io.reactivex.functions.Consumer create(NewVideoDetailHtmlActivity activity) {
        return new VideoDataConsumer(activity);
    }

    @Override
    public void accept(Object value) throws Exception {
        NewVideoDetailHtmlActivity.access$11300(this.activity, value);
    }
}

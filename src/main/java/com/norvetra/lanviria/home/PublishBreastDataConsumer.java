/*
 * An RxJava Consumer that hands every received value to PublishBreastActivity.onPublishData with
 * the stored activity; any exception thrown there propagates out of accept.
 */
package com.norvetra.lanviria.home;

import io.reactivex.functions.Consumer;

final class PublishBreastDataConsumer implements Consumer {
    private final PublishBreastActivity activity;

    private PublishBreastDataConsumer(PublishBreastActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(PublishBreastActivity activity) {
        return new PublishBreastDataConsumer(activity);
    }

    @Override
    public void accept(Object msg) throws Exception {
        PublishBreastActivity.onPublishData(activity, msg);
    }
}

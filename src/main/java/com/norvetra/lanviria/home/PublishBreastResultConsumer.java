/*
 * Delivers every value it consumes to PublishBreastActivity.onPublishResult together with the
 * stored activity; accept declares Exception, so failures pass straight through.
 */
package com.norvetra.lanviria.home;

import io.reactivex.functions.Consumer;

final class PublishBreastResultConsumer implements Consumer {
    private final PublishBreastActivity activity;

    private PublishBreastResultConsumer(PublishBreastActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(PublishBreastActivity activity) {
        return new PublishBreastResultConsumer(activity);
    }

    @Override
    public void accept(Object msg) throws Exception {
        PublishBreastActivity.onPublishResult(activity, msg);
    }
}

/*
 * Feeds each value it receives to PublishBreastActivity.onPublishError along with the activity
 * captured by create; exceptions from that call are rethrown to the caller.
 */
package com.norvetra.lanviria.home;

import io.reactivex.functions.Consumer;

final class PublishBreastErrorConsumer implements Consumer {
    private final PublishBreastActivity activity;

    private PublishBreastErrorConsumer(PublishBreastActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(PublishBreastActivity activity) {
        return new PublishBreastErrorConsumer(activity);
    }

    @Override
    public void accept(Object msg) throws Exception {
        PublishBreastActivity.onPublishError(activity, msg);
    }
}

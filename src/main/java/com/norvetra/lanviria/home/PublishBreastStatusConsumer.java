/*
 * Relays each value it receives to PublishBreastActivity.onPublishStatus with the activity given
 * to create; anything thrown there escapes accept unchanged.
 */
package com.norvetra.lanviria.home;

import io.reactivex.functions.Consumer;

final class PublishBreastStatusConsumer implements Consumer {
    private final PublishBreastActivity activity;

    private PublishBreastStatusConsumer(PublishBreastActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(PublishBreastActivity activity) {
        return new PublishBreastStatusConsumer(activity);
    }

    @Override
    public void accept(Object msg) throws Exception {
        PublishBreastActivity.onPublishStatus(activity, msg);
    }
}

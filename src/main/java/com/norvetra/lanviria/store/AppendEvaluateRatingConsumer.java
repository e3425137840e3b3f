/*
 * Sends each Boolean emitted by an RxJava stream to AppendEvaluateActivity.onRatingResult,
 * together with the activity and the rating fixed at creation.
 */
package com.norvetra.lanviria.store;

import io.reactivex.functions.Consumer;

final class AppendEvaluateRatingConsumer implements Consumer {

    private final AppendEvaluateActivity activity;
    private final int rating;

    private AppendEvaluateRatingConsumer(AppendEvaluateActivity activity, int rating) {
        this.activity = activity;
        this.rating = rating;
    }

    public static Consumer of(AppendEvaluateActivity activity, int rating) {
        return new AppendEvaluateRatingConsumer(activity, rating);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The cast throws ClassCastException if the stream emits anything other than a Boolean.
        AppendEvaluateActivity.onRatingResult(activity, rating , (Boolean) o);
    }
}

/*
 * Forwards each click to PublishBreastActivity.handleClickOne, passing the activity given to
 * create and the view that was clicked; the constructor is private.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class PublishBreastClickListenerOne implements View.OnClickListener {
    private final PublishBreastActivity activity;

    private PublishBreastClickListenerOne(PublishBreastActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PublishBreastActivity activity) {
        return new PublishBreastClickListenerOne(activity);
    }

    @Override
    public void onClick(View view) {
        PublishBreastActivity.handleClickOne(activity, view);
    }
}

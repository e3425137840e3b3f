/*
 * Passes each click on to PublishBreastActivity.handleClickTwo, together with the activity
 * captured by create and the clicked view; the constructor stays private.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class PublishBreastClickListenerTwo implements View.OnClickListener {
    private final PublishBreastActivity activity;

    private PublishBreastClickListenerTwo(PublishBreastActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PublishBreastActivity activity) {
        return new PublishBreastClickListenerTwo(activity);
    }

    @Override
    public void onClick(View view) {
        PublishBreastActivity.handleClickTwo(activity, view);
    }
}

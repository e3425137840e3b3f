/*
 * Turns a click into a call to PublishBreastActivity.handleClickFour with the activity captured at
 * creation and the clicked view; instances come only from create.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class PublishBreastClickListenerFour implements View.OnClickListener {
    private final PublishBreastActivity activity;

    private PublishBreastClickListenerFour(PublishBreastActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PublishBreastActivity activity) {
        return new PublishBreastClickListenerFour(activity);
    }

    @Override
    public void onClick(View view) {
        PublishBreastActivity.handleClickFour(activity, view);
    }
}

/*
 * Routes a click to PublishBreastActivity.handleClickThree along with the stored activity and the
 * clicked view; create is the only way to build one.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class PublishBreastClickListenerThree implements View.OnClickListener {
    private final PublishBreastActivity activity;

    private PublishBreastClickListenerThree(PublishBreastActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PublishBreastActivity activity) {
        return new PublishBreastClickListenerThree(activity);
    }

    @Override
    public void onClick(View view) {
        PublishBreastActivity.handleClickThree(activity, view);
    }
}

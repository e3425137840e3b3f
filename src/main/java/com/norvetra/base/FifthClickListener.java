/*
 * Forwards each click on the view it is set on to the activity's fifthClick; create is the only
 * way to build one, because the constructor is private.
 */
package com.norvetra.base;

import android.view.View;

final class FifthClickListener implements View.OnClickListener {
    private final BaseMvpActivity activity;

    private FifthClickListener(BaseMvpActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseMvpActivity activity) {
        return new FifthClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.fifthClick(view);
    }
}

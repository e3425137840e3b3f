/*
 * Forwards each click on the view it is set on to the activity's secondClick; create is the only
 * way to build one, because the constructor is private.
 */
package com.norvetra.base;

import android.view.View;

final class SecondClickListener implements View.OnClickListener {
    private final BaseMvpActivity activity;

    private SecondClickListener(BaseMvpActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseMvpActivity activity) {
        return new SecondClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.secondClick(view);
    }
}

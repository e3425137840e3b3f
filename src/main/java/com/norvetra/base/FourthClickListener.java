/*
 * Forwards each click on the view it is set on to the activity's fourthClick; create is the only
 * way to build one, because the constructor is private.
 */
package com.norvetra.base;

import android.view.View;

final class FourthClickListener implements View.OnClickListener {
    private final BaseMvpActivity activity;

    private FourthClickListener(BaseMvpActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseMvpActivity activity) {
        return new FourthClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.fourthClick(view);
    }
}

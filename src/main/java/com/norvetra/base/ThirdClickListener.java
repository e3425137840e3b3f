/*
 * Forwards each click on the view it is set on to the activity's thirdClick; create is the only
 * way to build one, because the constructor is private.
 */
package com.norvetra.base;

import android.view.View;

final class ThirdClickListener implements View.OnClickListener {
    private final BaseMvpActivity activity;

    private ThirdClickListener(BaseMvpActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseMvpActivity activity) {
        return new ThirdClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.thirdClick(view);
    }
}

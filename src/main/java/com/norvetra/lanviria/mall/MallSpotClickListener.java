/*
 * Forwards every click, with the clicked view, to the activity's onViewClicked, so all handling
 * stays in the activity.
 */
package com.norvetra.lanviria.mall;

import android.view.View;

final class MallSpotClickListener implements View.OnClickListener {

    private final MallSpotListActivity activity;

    private MallSpotClickListener(MallSpotListActivity activity) {

        this.activity = activity;
    }

    public static View.OnClickListener create(MallSpotListActivity activity) {
        return new MallSpotClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onViewClicked(v);
    }
}

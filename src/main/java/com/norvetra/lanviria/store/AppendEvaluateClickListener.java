/*
 * Forwards a click to AppendEvaluateActivity.submitAgainEvaluate with the activity captured at
 * creation and the clicked view, and keeps no other state.
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class AppendEvaluateClickListener implements View.OnClickListener {

    private final AppendEvaluateActivity activity;

    private AppendEvaluateClickListener(AppendEvaluateActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static View.OnClickListener of(AppendEvaluateActivity activity) {
        return new AppendEvaluateClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        AppendEvaluateActivity.submitAgainEvaluate(activity, v);
    }
}

/*
 * Forwards every click on the view it is attached to into CheckTopicActivity.onViewClick, with the
 * clicked view.
 */
package com.norvetra.lanviria.add;

import android.view.View;

final class TopicClickListener implements View.OnClickListener{
    private final CheckTopicActivity activity;

    private TopicClickListener(CheckTopicActivity activity) {
        this.activity = activity;
    }

    /**
     * Factory; the private constructor keeps creation here.
     */
    public static View.OnClickListener create(CheckTopicActivity activity) {
        return new TopicClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onViewClick(v);
    }
}

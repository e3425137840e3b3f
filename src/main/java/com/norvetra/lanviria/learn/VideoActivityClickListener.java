/*
 * Routes each click to NewVideoDetailHtmlActivity.access$11200 with the activity given to create
 * and the clicked view. The listener holds nothing else.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

final class VideoActivityClickListener implements View.OnClickListener {
    private final NewVideoDetailHtmlActivity activity;

    private VideoActivityClickListener(NewVideoDetailHtmlActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(NewVideoDetailHtmlActivity activity) {
        return new VideoActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        NewVideoDetailHtmlActivity.access$11200(this.activity, view);
    }
}

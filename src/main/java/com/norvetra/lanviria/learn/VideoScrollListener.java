/*
 * Same shape as VideoPageScrollListener, but each checked item from VDHLayout goes with the
 * activity to NewVideoDetailHtmlActivity.access$11500.
 */
package com.norvetra.lanviria.learn;

import com.norvetra.widget.VDHLayout;

final class VideoScrollListener implements VDHLayout.OnCheckedItemListener {
    private final NewVideoDetailHtmlActivity activity;

    private VideoScrollListener(NewVideoDetailHtmlActivity activity) {
        this.activity = activity;
    }

    public static VDHLayout.OnCheckedItemListener create(NewVideoDetailHtmlActivity activity) {
        return new VideoScrollListener(activity);
    }

    @Override
    public void onItemChecked(int item) {
        NewVideoDetailHtmlActivity.access$11500(this.activity, item);
    }
}

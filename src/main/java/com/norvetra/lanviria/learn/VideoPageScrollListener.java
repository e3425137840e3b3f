/*
 * Forwards each VDHLayout OnCheckedItemListener callback to
 * NewVideoDetailHtmlActivity.access$12000, passing the activity given to create and the int item
 * that was reported.
 */
package com.norvetra.lanviria.learn;

import com.norvetra.widget.VDHLayout;

final class VideoPageScrollListener implements VDHLayout.OnCheckedItemListener {
    private final NewVideoDetailHtmlActivity activity;

    private VideoPageScrollListener(NewVideoDetailHtmlActivity activity) {
        this.activity = activity;
    }

    public static VDHLayout.OnCheckedItemListener create(NewVideoDetailHtmlActivity activity) {
        return new VideoPageScrollListener(activity);
    }

    @Override
    public void onItemChecked(int item) {
        NewVideoDetailHtmlActivity.access$12000(this.activity, item);
    }
}

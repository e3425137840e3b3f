/*
 * Bridges the SharePopupWindow share callback to ShareDetailActivity. Each click reports the
 * chosen SHARE_MEDIA, which goes with the activity given to create into
 * ShareDetailActivity.access$8400.
 */
package com.norvetra.lanviria.learn;

import com.norvetra.widget.SharePopupWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareMediaListener implements SharePopupWindow.OnShareListener {
    private final ShareDetailActivity activity;

    private ShareMediaListener(ShareDetailActivity activity) {
        this.activity = activity;
    }

    public static SharePopupWindow.OnShareListener create(ShareDetailActivity activity) {
        return new ShareMediaListener(activity);
    }

    @Override
    public void click(SHARE_MEDIA media) {
        ShareDetailActivity.access$8400(this.activity, media);
    }
}

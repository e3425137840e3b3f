/*
 * SharePopupWindow.OnShareClickListener that passes the chosen SHARE_MEDIA platform, with the
 * captured activity, to the static ThreadHtmlActivity.lambdaOnCreate.
 */
package com.norvetra.lanviria.home;

import com.norvetra.widget.SharePopupWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ThreadHtmlShareListener implements SharePopupWindow.OnShareClickListener {

    private final ThreadHtmlActivity activity;

    private ThreadHtmlShareListener(ThreadHtmlActivity threadHtmlActivity) {
        this.activity = threadHtmlActivity;
    }

    public static SharePopupWindow.OnShareClickListener create(ThreadHtmlActivity threadHtmlActivity) {
        return new ThreadHtmlShareListener(threadHtmlActivity);
    }

    @Override // com.norvetra.widget.SharePopupWindow.OnShareClickListener
    public void click(SHARE_MEDIA media) {
        ThreadHtmlActivity.lambdaOnCreate(this.activity, media);
    }
}

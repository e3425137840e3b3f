/*
 * VDHLayout.OnCheckedItemListener that passes the checked index, with the activity captured at
 * creation, to the static ThreadHtmlActivity.lambdaOnCancelClick.
 */
package com.norvetra.lanviria.home;

import com.norvetra.widget.VDHLayout;

final class ThreadHtmlPageChangeListener implements VDHLayout.OnCheckedItemListener {

    private final ThreadHtmlActivity activity;

    private ThreadHtmlPageChangeListener(ThreadHtmlActivity threadHtmlActivity) {
        this.activity = threadHtmlActivity;
    }

    public static VDHLayout.OnCheckedItemListener create(ThreadHtmlActivity threadHtmlActivity) {
        return new ThreadHtmlPageChangeListener(threadHtmlActivity);
    }

    @Override // com.norvetra.widget.VDHLayout.OnCheckedItemListener
    public void onItemChecked(int i) {
        ThreadHtmlActivity.lambdaOnCancelClick(this.activity, i);
    }
}

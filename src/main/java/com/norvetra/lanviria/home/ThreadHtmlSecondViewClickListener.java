/*
 * Click listener that passes the activity captured at creation and the clicked view to the static
 * ThreadHtmlActivity.lambdaOnBtnClick.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class ThreadHtmlSecondViewClickListener implements View.OnClickListener {

    private final ThreadHtmlActivity activity;

    private ThreadHtmlSecondViewClickListener(ThreadHtmlActivity threadHtmlActivity) {
        this.activity = threadHtmlActivity;
    }

    /**
     * Each call makes a new instance holding the given activity, and the constructor is private.
     */
    public static View.OnClickListener create(ThreadHtmlActivity threadHtmlActivity) {
        return new ThreadHtmlSecondViewClickListener(threadHtmlActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ThreadHtmlActivity.lambdaOnBtnClick(this.activity, view);
    }
}

/*
 * Click listener that forwards the captured activity and the clicked view to the static
 * ThreadHtmlActivity.lambdaOnDialogDismiss.
 */
package com.norvetra.lanviria.home;

import android.view.View;

final class ThreadHtmlViewClickListener implements View.OnClickListener {

    private final ThreadHtmlActivity activity;

    private ThreadHtmlViewClickListener(ThreadHtmlActivity threadHtmlActivity) {
        this.activity = threadHtmlActivity;
    }

    /**
     * The private constructor makes this the only way to obtain one.
     */
    public static View.OnClickListener create(ThreadHtmlActivity threadHtmlActivity) {
        return new ThreadHtmlViewClickListener(threadHtmlActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ThreadHtmlActivity.lambdaOnDialogDismiss(this.activity, view);
    }
}

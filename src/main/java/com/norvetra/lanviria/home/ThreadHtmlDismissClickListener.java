/*
 * Click listener that forwards its activity and Dialog, plus the clicked view, to the static
 * ThreadHtmlActivity.lambdaOnPullUpClick.
 */
package com.norvetra.lanviria.home;

import android.app.Dialog;
import android.view.View;

final class ThreadHtmlDismissClickListener implements View.OnClickListener {

    private final ThreadHtmlActivity activity;

    private final Dialog dialog;

    private ThreadHtmlDismissClickListener(ThreadHtmlActivity threadHtmlActivity, Dialog dialog) {
        this.activity = threadHtmlActivity;
        this.dialog = dialog;
    }

    /**
     * The only way to build one, since the constructor is private. It returns the plain listener
     * type.
     */
    public static View.OnClickListener create(ThreadHtmlActivity threadHtmlActivity, Dialog dialog) {
        return new ThreadHtmlDismissClickListener(threadHtmlActivity, dialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ThreadHtmlActivity.lambdaOnPullUpClick(this.activity, this.dialog, view);
    }
}

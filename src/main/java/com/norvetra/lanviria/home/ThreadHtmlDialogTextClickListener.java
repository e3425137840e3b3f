/*
 * Click listener that hands its activity, dialog and text, together with the clicked view, to the
 * static ThreadHtmlActivity.lambdaOnDialogTextClick.
 */
package com.norvetra.lanviria.home;

import android.app.Dialog;
import android.view.View;

final class ThreadHtmlDialogTextClickListener implements View.OnClickListener {

    private final ThreadHtmlActivity activity;

    private final Dialog dialog;

    /**
     * Fixed at creation, so a listener built for one text always passes that text, whatever the
     * clicked view shows.
     */
    private final String text;

    private ThreadHtmlDialogTextClickListener(ThreadHtmlActivity threadHtmlActivity, Dialog dialog, String text) {
        this.activity = threadHtmlActivity;
        this.dialog = dialog;
        this.text = text;
    }

    public static View.OnClickListener create(ThreadHtmlActivity threadHtmlActivity, Dialog dialog, String text) {
        return new ThreadHtmlDialogTextClickListener(threadHtmlActivity, dialog, text);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ThreadHtmlActivity.lambdaOnDialogTextClick(this.activity, this.dialog, this.text, view);
    }
}

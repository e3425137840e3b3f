/*
 * Click listener that forwards its activity, dialog, text and items array, plus the clicked view,
 * to the static ThreadHtmlActivity.lambdaOnSubmitClick.
 */
package com.norvetra.lanviria.home;

import android.app.Dialog;
import android.view.View;

final class ThreadHtmlDialogItemClickListener implements View.OnClickListener {

    private final ThreadHtmlActivity activity;

    private final Dialog dialog;

    private final String text;

    /**
     * Keeps the caller's array reference, not a copy, so changes made to the array after create
     * are seen at click time.
     */
    private final String[] items;

    private ThreadHtmlDialogItemClickListener(ThreadHtmlActivity threadHtmlActivity, Dialog dialog, String text, String[] items) {
        this.activity = threadHtmlActivity;
        this.dialog = dialog;
        this.text = text;
        this.items = items;
    }

    public static View.OnClickListener create(ThreadHtmlActivity threadHtmlActivity, Dialog dialog, String text, String[] items) {
        return new ThreadHtmlDialogItemClickListener(threadHtmlActivity, dialog, text, items);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ThreadHtmlActivity.lambdaOnSubmitClick(this.activity, this.dialog, this.text, this.items, view);
    }
}

package com.norvetra.lanviria.home;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that forwards its activity, items array and Dialog, plus the clicked view, to the
 * static ThreadHtmlActivity.lambdaOnCollectClick.
 */
final class ThreadHtmlItemsClickListener implements View.OnClickListener {

    private final ThreadHtmlActivity activity;

    private final String[] items;

    private final Dialog dialog;

    /**
     * Takes the items array before the dialog, which is the same order lambdaOnCollectClick
     * receives them in.
     */
    private ThreadHtmlItemsClickListener(ThreadHtmlActivity threadHtmlActivity, String[] items, Dialog dialog) {
        this.activity = threadHtmlActivity;
        this.items = items;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ThreadHtmlActivity threadHtmlActivity, String[] items, Dialog dialog) {
        return new ThreadHtmlItemsClickListener(threadHtmlActivity, items, dialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ThreadHtmlActivity.lambdaOnCollectClick(this.activity, this.items, this.dialog, view);
    }
}

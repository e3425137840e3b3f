/*
 * Click listener that passes its activity, its BottomSheetDialog and the clicked view to the
 * static ThreadHtmlActivity.lambdaOnItemClick.
 */
package com.norvetra.lanviria.home;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

final class ThreadHtmlDialogClickListener implements View.OnClickListener {

    private final ThreadHtmlActivity activity;

    /**
     * The dialog is fixed at creation, so each new dialog needs its own listener instance from
     * create.
     */
    private final BottomSheetDialog dialog;

    private ThreadHtmlDialogClickListener(ThreadHtmlActivity threadHtmlActivity, BottomSheetDialog bottomSheetDialog) {
        this.activity = threadHtmlActivity;
        this.dialog = bottomSheetDialog;
    }

    public static View.OnClickListener create(ThreadHtmlActivity threadHtmlActivity, BottomSheetDialog bottomSheetDialog) {
        return new ThreadHtmlDialogClickListener(threadHtmlActivity, bottomSheetDialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ThreadHtmlActivity.lambdaOnItemClick(this.activity, this.dialog, view);
    }
}

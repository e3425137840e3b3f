/*
 * Click listener that keeps an activity, a TextView, an ImageView and a HintPopupWindow, and on
 * each click hands all four plus the clicked view to the static
 * ThreadHtmlActivity.lambdaOnCreateDialog.
 */
package com.norvetra.lanviria.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.widget.HintPopupWindow;

final class ThreadHtmlTitleClickListener implements View.OnClickListener {

    private final ThreadHtmlActivity activity;

    /**
     * The text and image views are fixed at creation and may be other views than the one clicked.
     * They are passed on together with the clicked view.
     */
    private final TextView textView;

    private final ImageView imageView;

    private final HintPopupWindow popupWindow;

    private ThreadHtmlTitleClickListener(ThreadHtmlActivity threadHtmlActivity, TextView textView, ImageView imageView, HintPopupWindow hintPopupWindow) {
        this.activity = threadHtmlActivity;
        this.textView = textView;
        this.imageView = imageView;
        this.popupWindow = hintPopupWindow;
    }

    public static View.OnClickListener create(ThreadHtmlActivity threadHtmlActivity, TextView textView, ImageView imageView, HintPopupWindow hintPopupWindow) {
        return new ThreadHtmlTitleClickListener(threadHtmlActivity, textView, imageView, hintPopupWindow);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ThreadHtmlActivity.lambdaOnCreateDialog(this.activity, this.textView, this.imageView, this.popupWindow, view);
    }
}

/*
 * Click listener that stores an activity, an ImageView and a HintPopupWindow at creation, and
 * passes all three plus the clicked view to the static ThreadHtmlActivity.lambdaOnZan on each
 * click.
 */
package com.norvetra.lanviria.home;

import android.view.View;
import android.widget.ImageView;

import com.norvetra.widget.HintPopupWindow;

final class ThreadHtmlAvatarClickListener implements View.OnClickListener {

    /**
     * Held for the listener's lifetime, so the activity stays reachable for as long as a view
     * keeps this listener.
     */
    private final ThreadHtmlActivity activity;

    private final ImageView imageView;

    private final HintPopupWindow popupWindow;

    private ThreadHtmlAvatarClickListener(ThreadHtmlActivity threadHtmlActivity, ImageView imageView, HintPopupWindow hintPopupWindow) {
        this.activity = threadHtmlActivity;
        this.imageView = imageView;
        this.popupWindow = hintPopupWindow;
    }

    public static View.OnClickListener create(ThreadHtmlActivity threadHtmlActivity, ImageView imageView, HintPopupWindow hintPopupWindow) {
        return new ThreadHtmlAvatarClickListener(threadHtmlActivity, imageView, hintPopupWindow);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ThreadHtmlActivity.lambdaOnZan(this.activity, this.imageView, this.popupWindow, view);
    }
}

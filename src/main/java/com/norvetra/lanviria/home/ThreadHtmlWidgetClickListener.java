/*
 * Click listener that forwards its activity and HintPopupWindow, with the clicked view, to the
 * static ThreadHtmlActivity.lambdaOnFollowClick.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.widget.HintPopupWindow;

final class ThreadHtmlWidgetClickListener implements View.OnClickListener {

    private final ThreadHtmlActivity activity;

    /**
     * Fixed at creation, so each popup window needs its own listener from create.
     */
    private final HintPopupWindow popupWindow;

    private ThreadHtmlWidgetClickListener(ThreadHtmlActivity threadHtmlActivity, HintPopupWindow hintPopupWindow) {
        this.activity = threadHtmlActivity;
        this.popupWindow = hintPopupWindow;
    }

    public static View.OnClickListener create(ThreadHtmlActivity threadHtmlActivity, HintPopupWindow hintPopupWindow) {
        return new ThreadHtmlWidgetClickListener(threadHtmlActivity, hintPopupWindow);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ThreadHtmlActivity.lambdaOnFollowClick(this.activity, this.popupWindow, view);
    }
}

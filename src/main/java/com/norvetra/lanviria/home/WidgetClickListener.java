/*
 * Click listener that holds only a HintPopupWindow, with no activity, and passes it with the
 * clicked view to the static ThreadHtmlActivity.lambdaOnPopupClick.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.widget.HintPopupWindow;

final class WidgetClickListener implements View.OnClickListener {

    private final HintPopupWindow popupWindow;

    private WidgetClickListener(HintPopupWindow hintPopupWindow) {
        this.popupWindow = hintPopupWindow;
    }

    public static View.OnClickListener create(HintPopupWindow hintPopupWindow) {
        return new WidgetClickListener(hintPopupWindow);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ThreadHtmlActivity.lambdaOnPopupClick(this.popupWindow, view);
    }
}

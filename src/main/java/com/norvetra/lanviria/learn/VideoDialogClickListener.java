/*
 * A click listener holding only a HintPopupWindow. Each click passes that popup and the clicked
 * view to the static NewVideoDetailHtmlActivity.access$11800, without any activity reference.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

import com.norvetra.widget.HintPopupWindow;

final class VideoDialogClickListener implements View.OnClickListener {
    private final HintPopupWindow popup;

    private VideoDialogClickListener(HintPopupWindow popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(HintPopupWindow popup) {
        return new VideoDialogClickListener(popup);
    }

    @Override
    public void onClick(View view) {
        NewVideoDetailHtmlActivity.access$11800(this.popup, view);
    }
}

/*
 * A click listener that keeps a BottomSheetDialog rather than an activity. On each click it passes
 * that dialog and the clicked view to the static ShareDetailActivity.access$8300.
 */
package com.norvetra.lanviria.learn;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

final class ShareSheetClickListener implements View.OnClickListener {
    private final BottomSheetDialog dialog;

    private ShareSheetClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(BottomSheetDialog dialog) {
        return new ShareSheetClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        ShareDetailActivity.access$8300(this.dialog, view);
    }
}

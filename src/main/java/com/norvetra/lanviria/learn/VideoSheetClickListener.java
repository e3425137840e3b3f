/*
 * Holds one BottomSheetDialog and passes it with each clicked view to the static
 * NewVideoDetailHtmlActivity.access$11900. No activity reference is kept.
 */
package com.norvetra.lanviria.learn;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

final class VideoSheetClickListener implements View.OnClickListener {
    private final BottomSheetDialog dialog;

    private VideoSheetClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(BottomSheetDialog dialog) {
        return new VideoSheetClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        NewVideoDetailHtmlActivity.access$11900(this.dialog, view);
    }
}

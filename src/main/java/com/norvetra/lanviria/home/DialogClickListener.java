/*
 * Click listener that keeps one BottomSheetDialog and, on each click, hands it with the clicked
 * view to the static ThreadHtmlActivity.lambdaOnSheetClick.
 */
package com.norvetra.lanviria.home;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

final class DialogClickListener implements View.OnClickListener {

    private final BottomSheetDialog dialog;

    private DialogClickListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and it returns the
     * plain View.OnClickListener type.
     */
    public static View.OnClickListener create(BottomSheetDialog bottomSheetDialog) {
        return new DialogClickListener(bottomSheetDialog);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ThreadHtmlActivity.lambdaOnSheetClick(this.dialog, view);
    }
}

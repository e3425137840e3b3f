/*
 * Turns a click on a dialog's cancel button into a call to the static
 * FellowFragment.onDialogCancelClick, with the fragment and dialog captured by create.
 */
package com.norvetra.lanviria.mall;

import android.app.AlertDialog;
import android.view.View;

final class FellowDialogCancelListener implements View.OnClickListener {
    private final FellowFragment fragment;
    private final AlertDialog dialog;

    private FellowDialogCancelListener(FellowFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog=dialog;
    }

    public static View.OnClickListener create(FellowFragment fragment, AlertDialog dialog) {
        return new FellowDialogCancelListener(fragment, dialog);
    }

    @Override
    public void onClick(android.view.View view) {
        // Passes the clicked view with both references; all handling is in the fragment.
        FellowFragment.onDialogCancelClick(fragment, dialog, view);
    }
}

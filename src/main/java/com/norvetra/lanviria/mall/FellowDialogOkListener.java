/*
 * Turns a click on a dialog's confirm button into a call to the static
 * FellowFragment.onDialogOkClick, with the fragment and dialog captured by create.
 */
package com.norvetra.lanviria.mall;

import android.app.AlertDialog;
import android.view.View;

final class FellowDialogOkListener implements View.OnClickListener {
    private final FellowFragment fragment;
    private final AlertDialog dialog;

    private FellowDialogOkListener(FellowFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog=dialog;
    }

    public static View.OnClickListener create(FellowFragment fragment, AlertDialog dialog) {
        return new FellowDialogOkListener(fragment, dialog);
    }

    @Override
    public void onClick(android.view.View view) {
        // Passes the clicked view with both references; all handling is in the fragment.
        FellowFragment.onDialogOkClick(fragment, dialog, view);
    }
}

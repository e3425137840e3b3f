/*
 * Turns a click on a dialog's delete button into a call to the static
 * FellowFragment.onDialogDeleteClick, with the fragment and dialog captured by create.
 */
package com.norvetra.lanviria.mall;

import android.app.AlertDialog;
import android.view.View;

final class FellowDialogDeleteListener implements View.OnClickListener {

    private final FellowFragment fragment;
    private final AlertDialog dialog;

    private FellowDialogDeleteListener(FellowFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(FellowFragment fragment, AlertDialog dialog) {
        return new FellowDialogDeleteListener(fragment, dialog);
    }

    @Override
    public void onClick(android.view.View view) {
        // Passes the clicked view with both references; all handling is in the fragment.
        FellowFragment.onDialogDeleteClick(fragment, dialog, view);
    }
}

/*
 * Click listener bound to one AlertDialog: a click passes both that dialog and the clicked view to
 * the fragment's onDialogMenuClick, which can act on the choice and the dialog.
 */
package com.norvetra.lanviria.mall;

import android.app.AlertDialog;
import android.view.View;

final class FellowDialogClickListener implements View.OnClickListener {

  private final FellowFragment fragment;

  private final AlertDialog dialog;

  private FellowDialogClickListener(FellowFragment fragment, AlertDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(FellowFragment fragment, AlertDialog dialog) {
    return new FellowDialogClickListener(fragment, dialog);
  }

  @Override
  public void onClick(View v) {
    fragment.onDialogMenuClick(dialog, v);
  }
}

/*
 * Click handler holding the ShopReturnActivity and the AlertDialog it was created with; each click
 * passes both, with the view, to onDialogCancel, which therefore receives the dialog to act on.
 */
package com.norvetra.lanviria.store;

import android.app.AlertDialog;
import android.view.View;

final class ShopReturnDialogCancelListener implements View.OnClickListener {
  private final ShopReturnActivity activity;
  private final AlertDialog dialog;

  private ShopReturnDialogCancelListener(ShopReturnActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(ShopReturnActivity activity, AlertDialog dialog) {
    return new ShopReturnDialogCancelListener(activity, dialog);
  }

  @Override public void onClick(View view) {
    ShopReturnActivity.onDialogCancel(activity, dialog, view);
  }
}

/*
 * Adapts PopupWindow.OnDismissListener to NewAddThreadPresenter. create wraps an owner, and each
 * popup dismissal forwards that owner to the static onPopupDismiss handler.
 */
package com.norvetra.lanviria.add.presenter;

import android.widget.PopupWindow;

final class DismissListener implements PopupWindow.OnDismissListener {
   private final NewAddThreadPresenter owner;

   private DismissListener( NewAddThreadPresenter owner) {
      this.owner = owner;
   }

   public static PopupWindow.OnDismissListener create( NewAddThreadPresenter owner) {
      return new DismissListener(owner);
   }

   @Override
   public void onDismiss() {
      NewAddThreadPresenter.onPopupDismiss(this.owner);
   }
}

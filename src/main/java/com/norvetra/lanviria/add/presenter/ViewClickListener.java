/*
 * Adapts View.OnClickListener to NewAddThreadPresenter. create wraps an owner, and each click
 * forwards the owner and the view to the static onViewClick handler.
 */
package com.norvetra.lanviria.add.presenter;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
   private final NewAddThreadPresenter owner;

   private ViewClickListener( NewAddThreadPresenter owner) {
      this.owner = owner;
   }

   public static View.OnClickListener create( NewAddThreadPresenter owner) {
      return new ViewClickListener(owner);
   }

   @Override
   public void onClick( View view) {
      NewAddThreadPresenter.onViewClick(this.owner, view);
   }
}

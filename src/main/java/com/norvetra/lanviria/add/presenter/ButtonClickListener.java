/*
 * Adapts View.OnClickListener to NewAddThreadPresenter. create wraps an owner, and each click
 * forwards the owner and the clicked view to the static onButtonClick handler.
 */
package com.norvetra.lanviria.add.presenter;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
   private final NewAddThreadPresenter owner;

   private ButtonClickListener( NewAddThreadPresenter owner) {
      this.owner = owner;
   }

   public static View.OnClickListener create( NewAddThreadPresenter owner) {
      return new ButtonClickListener(owner);
   }

   @Override
   public void onClick( View view) {
      NewAddThreadPresenter.onButtonClick(this.owner, view);
   }
}

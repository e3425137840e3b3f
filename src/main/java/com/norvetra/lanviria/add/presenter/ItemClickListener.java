package com.norvetra.lanviria.add.presenter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards each item click, with view and position, to NewAddThreadPresenter.onItemClick for the
 * owner. It is built only through create.
 */
final class ItemClickListener implements BaseQuickAdapter.e {
   private final NewAddThreadPresenter owner;

   private ItemClickListener( NewAddThreadPresenter owner) {
      this.owner = owner;
   }

   public static BaseQuickAdapter.e create( NewAddThreadPresenter owner) {
      return new ItemClickListener(owner);
   }

   @Override
   public void a( View view, int position) {
      NewAddThreadPresenter.onItemClick(this.owner, view, position);
   }
}

/*
 * Adapts BaseQuickAdapter's item-click listener to NewAddThreadPresenter. create wraps an owner,
 * and each item click forwards the owner, the clicked view and its adapter position to the static
 * onItemClick handler.
 */
package com.norvetra.lanviria.add.presenter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
   private final NewAddThreadPresenter owner;

   private ItemClickListener( NewAddThreadPresenter owner) {
      this.owner = owner;
   }

   public static BaseQuickAdapter.OnRecyclerViewItemClickListener create( NewAddThreadPresenter owner) {
      return new ItemClickListener(owner);
   }

   @Override
   public void onItemClick( View view, int position) {
      NewAddThreadPresenter.onItemClick(this.owner, view, position);
   }
}

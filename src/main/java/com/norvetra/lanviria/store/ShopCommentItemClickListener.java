/*
 * Item-click listener for a list adapter, bound to one ShopCommentFragment and the
 * GoodsEvaListModel given at creation; each item click passes both, plus the view and the adapter
 * position, to the fragment's static onItemClick.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.lanviria.model.GoodsEvaListModel;

final class ShopCommentItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
  private final ShopCommentFragment fragment;
  /**
   * Fixed at creation, so this listener keeps reporting this model even if the fragment later
   * holds another.
   */
  private final GoodsEvaListModel model;

  private ShopCommentItemClickListener(ShopCommentFragment fragment, GoodsEvaListModel model) {
    this.fragment = fragment;
    this.model = model;
  }

  public static BaseQuickAdapter.OnRecyclerViewItemClickListener create(ShopCommentFragment fragment, GoodsEvaListModel model) {
    return new ShopCommentItemClickListener(fragment, model);
  }

  @Override public void onItemClick(View view, int position) {
    ShopCommentFragment.onItemClick(fragment, model, view, position);
  }
}

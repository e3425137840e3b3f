/*
 * Adapts BaseQuickAdapter's item click callback to the fragment: the clicked item view and its
 * position pass unchanged to onImageClick, which resolves which item was tapped.
 */
package com.norvetra.lanviria.mall;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FellowItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

  private final FellowFragment fragment;

  private FellowItemClickListener(FellowFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnRecyclerViewItemClickListener create(FellowFragment fragment) {
    return new FellowItemClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, int i) {
    fragment.onImageClick(view, i);
  }
}

/*
 * Receives the adapter's item-click callback and forwards the view and its position to
 * ActivitiesFragment.onItemChildClick, not onItemClick. The fragment is bound once through create,
 * because the constructor is private.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FragmentItemChildClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

  private final ActivitiesFragment fragment;

  private FragmentItemChildClickListener(ActivitiesFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnRecyclerViewItemClickListener create(ActivitiesFragment fragment) {
    return new FragmentItemChildClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, int position) {
    fragment.onItemChildClick(view, position);
  }
}

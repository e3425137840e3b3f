/*
 * Receives the adapter's item-click callback and forwards the clicked view and its position
 * unchanged to ActivitiesFragment.onItemClick. The fragment is bound once through create, because
 * the constructor is private.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FragmentItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

  private final ActivitiesFragment fragment;

  private FragmentItemClickListener(ActivitiesFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseQuickAdapter.OnRecyclerViewItemClickListener create(ActivitiesFragment fragment) {
    return new FragmentItemClickListener(fragment);
  }

  @Override
  public void onItemClick(View view, int position) {
    fragment.onItemClick(view, position);
  }
}

package com.norvetra.lanviria.store.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Click listener that passes the clicked view, together with the holder captured at creation, to
 * AppendEvaluateAdapter.onAddClick.
 */
final class ItemClickListener implements View.OnClickListener {
  private final AppendEvaluateAdapter listener;
  private final BaseViewHolder holder;

  private ItemClickListener(AppendEvaluateAdapter listener, BaseViewHolder holder) {
    this.listener = listener;
    this.holder = holder;
  }

  /**
   * The constructor is private, so instances come only from here.
   */
  public static View.OnClickListener create(AppendEvaluateAdapter listener, BaseViewHolder holder) {
    return new ItemClickListener(listener, holder);
  }

  @Override
  public void onClick(View view) {
    AppendEvaluateAdapter.onAddClick(listener, holder, view);
  }
}

package com.norvetra.lanviria.store.adapter;

import android.view.View;

/**
 * Click listener that forwards a position fixed at creation, plus the clicked view, to
 * AppendEvaluateAdapter.onAddImageClick. The position is not refreshed if rows move later.
 */
final class PositionClickListener implements View.OnClickListener {
  private final AppendEvaluateAdapter listener;
  private final int position;

  private PositionClickListener(AppendEvaluateAdapter listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  public static View.OnClickListener create(AppendEvaluateAdapter listener, int position) {
    return new PositionClickListener(listener, position);
  }

  @Override
  public void onClick(View view) {
    AppendEvaluateAdapter.onAddImageClick(listener, position, view);
  }
}

package com.norvetra.lanviria.store.adapter;

import android.view.View;

import java.util.List;

/**
 * Click listener that carries a row, a column and a list fixed at creation. It passes them with
 * the clicked view to AppendEvaluateAdapter.onSelectedImageClick.
 */
final class MultiArgClickListener implements View.OnClickListener {

  private final AppendEvaluateAdapter listener;
  private final int row;
  private final int column;
  private final List items;

  private MultiArgClickListener(AppendEvaluateAdapter listener, int row, int column, List items) {
    this.listener = listener;
    this.row = row;
    this.column = column;
    this.items = items;
  }

  /**
   * row and column are captured once and do not follow later changes to the adapter. items stays
   * the same list reference.
   */
  public static View.OnClickListener create(AppendEvaluateAdapter listener, int row, int column,
      List items) {
    return new MultiArgClickListener(listener, row, column, items);
  }

  @Override
  public void onClick(View view) {
    AppendEvaluateAdapter.onSelectedImageClick(listener, row, column, items, view);
  }
}

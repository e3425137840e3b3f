/*
 * Forwards each click to LineItemActivity.onLineItemClick with the activity and the boolean flag
 * captured at creation, plus the clicked view; the flag is fixed per listener.
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class LineItemClickListener implements View.OnClickListener {
  private final LineItemActivity activity;

  private final boolean item;

  private LineItemClickListener(LineItemActivity activity, boolean item) {
    this.activity = activity;
    this.item = item;
  }

  public static View.OnClickListener create(LineItemActivity activity, boolean item) {
    return new LineItemClickListener(activity, item);
  }

  @Override
  public void onClick(View view) {
    LineItemActivity.onLineItemClick(activity, item, view);
  }
}

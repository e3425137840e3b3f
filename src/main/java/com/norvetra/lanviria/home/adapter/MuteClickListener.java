/*
 * Handles a tap on a muted-user row's unmute control. It keeps the adapter and holder it was bound
 * with, and on a tap reports a position to the adapter's listener, if one is set.
 */
package com.norvetra.lanviria.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

final class MuteClickListener implements View.OnClickListener {
  private final MuteListAdapter adapter;
  private final BaseViewHolder holder;

  private MuteClickListener(MuteListAdapter adapter, BaseViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  public static View.OnClickListener create(MuteListAdapter adapter, BaseViewHolder holder) {
    return new MuteClickListener(adapter, holder);
  }

  @Override public void onClick(View view) {
    if (adapter.listener != null){
      // The holder's layout position is shifted down by one before it is reported, so a row at
      // layout position 3 reports 2.
      adapter.listener.onUnmuteClick(holder.getLayoutPosition()-1);

    }
  }
}

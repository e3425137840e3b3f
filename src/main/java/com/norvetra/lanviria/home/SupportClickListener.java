/*
 * Sends a tap on a thread row's like count text to PortalAdapter2.likeThread. The result is the
 * same as tapping the like icon: a signed-in user recommends the thread.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.lanviria.model.PortalModel;

final class SupportClickListener implements View.OnClickListener {

  private final PortalAdapter2 adapter;
  private final PortalAdapter2.ThreadViewHolder holder;
  private final PortalModel model;
  private final int position;

  private SupportClickListener(PortalAdapter2 adapter, PortalAdapter2.ThreadViewHolder holder, PortalModel model, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.model = model;
    this.position = position;
  }

  public static View.OnClickListener create(PortalAdapter2 adapter, PortalAdapter2.ThreadViewHolder holder, PortalModel model, int position) {
    return new SupportClickListener(adapter, holder, model, position);
  }

  @Override public void onClick(View arg0) {
    // Uses the holder, model and position captured when the row was bound.
    adapter.likeThread(holder, model, position);
  }
}

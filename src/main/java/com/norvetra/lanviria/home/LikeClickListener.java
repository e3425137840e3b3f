/*
 * Sends a tap on a thread row's like icon to PortalAdapter2.likeThread. It passes the holder, the
 * thread model and the adapter position captured when the row was bound.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.norvetra.lanviria.model.PortalModel;

final class LikeClickListener implements View.OnClickListener {

  private final PortalAdapter2 adapter;
  private final PortalAdapter2.ThreadViewHolder holder;
  private final PortalModel model;
  private final int position;

  private LikeClickListener(PortalAdapter2 adapter, PortalAdapter2.ThreadViewHolder holder, PortalModel model, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.model = model;
    this.position = position;
  }

  public static View.OnClickListener create(PortalAdapter2 adapter, PortalAdapter2.ThreadViewHolder holder, PortalModel model, int position) {
    return new LikeClickListener(adapter, holder, model, position);
  }

  @Override public void onClick(View arg0) {
    // The position is the one captured at bind time, not the holder's current layout position.
    adapter.likeThread(holder, model, position);
  }
}

/*
 * Click listener that opens the profile of one PortalModel by passing its uid to
 * FishermanAdapter.openUserProfile.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

import com.norvetra.lanviria.model.PortalModel;

final class FishermanClickListener implements View.OnClickListener {
  private final FishermanAdapter adapter;

  private final PortalModel model;

  private FishermanClickListener(FishermanAdapter adapter, PortalModel model) {
    this.adapter = adapter;
    this.model = model;
  }

  @Override public void onClick(View view) {
    // The uid is read at click time, so it reflects the model's state then, not at creation.
    adapter.openUserProfile(model.getUid());
  }

  public static View.OnClickListener create(FishermanAdapter adapter, PortalModel model) {
    return new FishermanClickListener(adapter, model);
  }
}

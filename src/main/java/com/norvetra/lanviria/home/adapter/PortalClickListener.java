/*
 * Handles a tap on an item of PortalAdapter.ItemAdapter. It stores the owner, four int values and
 * the PortalModel given at creation, and on a tap passes all of them with the tapped view to
 * ItemAdapter.onPortalClick, which does the work.
 */
package com.norvetra.lanviria.home.adapter;

import android.view.View;

import com.norvetra.lanviria.model.PortalModel;

final class PortalClickListener implements View.OnClickListener {
  private final PortalAdapter.ItemAdapter owner;
  private final int value1;
  private final int value2;
  private final int value3;
  private final int value4;
  private final PortalModel model;

  private PortalClickListener(
      PortalAdapter.ItemAdapter owner,
      int value1,
      int value2,
      int value3,
      int value4,
      PortalModel model) {
    this.owner = owner;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.model = model;
  }

  public static View.OnClickListener create(PortalAdapter.ItemAdapter owner, int value1,
      int value2,
      int value3,
      int value4,
      PortalModel model) {
    return new PortalClickListener(owner, value1, value2, value3, value4, model);
  }

  @Override public void onClick(View view) {
    // All four values are ints, so their order here must match onPortalClick's parameters.
    // Swapping two of them would still compile.
    PortalAdapter.ItemAdapter.onPortalClick(owner, value1, value2, value3, value4, model, view);
  }
}

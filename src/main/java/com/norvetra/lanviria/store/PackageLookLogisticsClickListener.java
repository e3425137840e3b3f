package com.norvetra.lanviria.store;

import android.view.View;

import com.chad.library.adapter.base.d_2;

final class PackageLookLogisticsClickListener implements View.OnClickListener {
  private final PackageOrderAdapter owner;

  private final d_2 helper;

  private PackageLookLogisticsClickListener(PackageOrderAdapter owner, d_2 helper) {
    this.owner = owner;
    this.helper = helper;
  }

  public static View.OnClickListener create(PackageOrderAdapter owner, d_2 helper) {
    return new PackageLookLogisticsClickListener(owner, helper);
  }

  @Override
  public void onClick(View view) {
    // The position is read when clicked, so it matches the row's current place; it indexes
    // owner.pids built in the constructor.
    owner.openLogisticsPage(owner.getData().size(), owner.orderId, owner.pids, helper.getLayoutPosition());
  }
}

/*
 * Handles a package row's view-logistics tap. At click time it reads the adapter's package count,
 * order id and pid array and the holder's layout position, and hands them to openLogisticsPage.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

final class PackageLookLogisticsClickListener implements View.OnClickListener {
  private final PackageOrderAdapter owner;

  private final BaseViewHolder helper;

  private PackageLookLogisticsClickListener(PackageOrderAdapter owner, BaseViewHolder helper) {
    this.owner = owner;
    this.helper = helper;
  }

  public static View.OnClickListener create(PackageOrderAdapter owner, BaseViewHolder helper) {
    return new PackageLookLogisticsClickListener(owner, helper);
  }

  @Override
  public void onClick(View view) {
    owner.openLogisticsPage(owner.getData().size(), owner.orderId, owner.pids, helper.getLayoutPosition());
  }
}

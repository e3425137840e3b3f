/*
 * Retry click for LogisticsPackageFragment's status view: shows the loading state, then asks the
 * fragment to load the package logistics again.
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class LogisticsPackageClickListener implements View.OnClickListener {
  private final LogisticsPackageFragment fragment;

  private LogisticsPackageClickListener(LogisticsPackageFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LogisticsPackageFragment fragment) {
    return new LogisticsPackageClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.mMultipleStatusView.showLoading();
    fragment.loadLogisticPackage();
  }
}

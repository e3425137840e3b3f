/*
 * Click listener that sends every click, with the clicked view, to the static
 * GoodsPackageDetailActivity.onPackageClick for the activity captured by of().
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class PackageDetailActivityClickListener implements View.OnClickListener {

    private final GoodsPackageDetailActivity activity;

    private PackageDetailActivityClickListener(GoodsPackageDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener of(GoodsPackageDetailActivity activity) {
        return new PackageDetailActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        GoodsPackageDetailActivity.onPackageClick(activity, view);
    }
}

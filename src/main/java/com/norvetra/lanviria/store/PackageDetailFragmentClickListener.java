/*
 * Stateless click listener shared as a single instance; each click passes only the clicked view to
 * the static GoodsPackageDetailFragment.onPackageFragmentClick.
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class PackageDetailFragmentClickListener implements View.OnClickListener {

    private static final PackageDetailFragmentClickListener INSTANCE = new PackageDetailFragmentClickListener();

    private PackageDetailFragmentClickListener(){}

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        GoodsPackageDetailFragment.onPackageFragmentClick(view);
    }
}

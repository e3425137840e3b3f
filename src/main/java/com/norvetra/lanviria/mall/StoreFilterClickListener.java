/*
 * Sends any click on its view to the static StoreFragment.onFilterClick, passing the clicked view
 * and the fragment captured by create.
 */
package com.norvetra.lanviria.mall;

import android.view.View;

final class StoreFilterClickListener implements View.OnClickListener {
    private final StoreFragment fragment;

    private StoreFilterClickListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(StoreFragment fragment) {
        return new StoreFilterClickListener(fragment);
    }

    @Override
    public void onClick(android.view.View view) {
        StoreFragment.onFilterClick(fragment, view);
    }
}

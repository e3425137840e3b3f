/*
 * Sends any click on its view to the static StoreFragment.onSearchClick, passing the clicked view
 * and the fragment captured by create.
 */
package com.norvetra.lanviria.mall;

import android.view.View;

final class StoreSearchClickListener implements View.OnClickListener {
    private final StoreFragment fragment;

    private StoreSearchClickListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(StoreFragment fragment) {
        return new StoreSearchClickListener(fragment);
    }

    @Override
    public void onClick(android.view.View view) {
        StoreFragment.onSearchClick(fragment, view);
    }
}

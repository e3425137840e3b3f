/*
 * Forwards a click to StoreIndexFragment.onIndexClick with the fragment captured at creation and
 * the clicked view, and holds no other state.
 */
package com.norvetra.lanviria.store;

import android.view.View;

final class StoreIndexClickListener implements View.OnClickListener {

    private final StoreIndexFragment fragment;

    private StoreIndexClickListener(StoreIndexFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener of(StoreIndexFragment fragment) {
        return new StoreIndexClickListener(fragment);
    }


    @Override
    public void onClick(View v) {
        StoreIndexFragment.onIndexClick(fragment, v);
    }
}

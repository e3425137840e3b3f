/*
 * Forwards a click to StoreIndexFragment.onCategoryClick with the fragment and list captured at
 * creation, plus the clicked view.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import java.util.List;

final class StoreIndexCategoryClickListener implements View.OnClickListener {

    private final StoreIndexFragment fragment;
    /**
     * A raw List, handed on unchanged and never read in this class.
     */
    private final List list;

    private StoreIndexCategoryClickListener(StoreIndexFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    public static View.OnClickListener of(StoreIndexFragment fragment, List list) {
        return new StoreIndexCategoryClickListener(fragment, list);
    }

    @Override
    public void onClick(View v) {
        StoreIndexFragment.onCategoryClick(fragment, list, v);
    }
}

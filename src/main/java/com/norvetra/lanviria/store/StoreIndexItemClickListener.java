/*
 * Forwards a click to StoreIndexFragment.onItemClick with the fragment and list fixed at creation,
 * plus the clicked view.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import java.util.List;

final class StoreIndexItemClickListener implements View.OnClickListener {

    private final StoreIndexFragment fragment;
    /**
     * A raw List, handed on unchanged and never read in this class.
     */
    private final List list;

    private StoreIndexItemClickListener(StoreIndexFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    public static View.OnClickListener of(StoreIndexFragment fragment, List list) {
        return new StoreIndexItemClickListener(fragment, list);
    }

    @Override
    public void onClick(View v) {
        StoreIndexFragment.onItemClick(fragment, list, v);
    }
}

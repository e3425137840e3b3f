/*
 * Forwards a click to StoreIndexFragment.onMoreClick with the fragment and list fixed at creation,
 * plus the clicked view.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import java.util.List;

final class StoreIndexMoreClickListener implements View.OnClickListener {

    private final StoreIndexFragment fragment;
    /**
     * A raw List, handed on unchanged and never read in this class.
     */
    private final List list;

    private StoreIndexMoreClickListener(StoreIndexFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    public static View.OnClickListener of(StoreIndexFragment fragment, List list) {
        return new StoreIndexMoreClickListener(fragment, list);
    }

    @Override
    public void onClick(View v) {
        StoreIndexFragment.onMoreClick(fragment, list, v);
    }
}

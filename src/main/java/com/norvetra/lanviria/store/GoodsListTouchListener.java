/*
 * Touch listener that hands each event, with the view and the captured fragment, to
 * GoodsListFragment.onTouch and returns its result, so that method decides whether the event is
 * consumed.
 */
package com.norvetra.lanviria.store;

import android.view.MotionEvent;
import android.view.View;

final class GoodsListTouchListener implements View.OnTouchListener {

    private final GoodsListFragment fragment;

    private GoodsListTouchListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener of(GoodsListFragment fragment) {
        return new GoodsListTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return GoodsListFragment.onTouch(fragment, view, event);
    }
}

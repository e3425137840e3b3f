/*
 * Click listener that carries one ThreadModel captured by of() and, on each click, passes it with
 * the fragment and the clicked view to the static GoodsFragment.onThreadClick.
 */
package com.norvetra.lanviria.store;

import android.view.View;

import com.norvetra.lanviria.model.ThreadModel;

final class ThreadClickListener implements View.OnClickListener {

    private final GoodsFragment fragment;
    private final ThreadModel model;

    private ThreadClickListener(GoodsFragment fragment, ThreadModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    public static View.OnClickListener of(GoodsFragment fragment, ThreadModel model) {
        return new ThreadClickListener(fragment, model);
    }

    @Override
    public void onClick(View view) {
        GoodsFragment.onThreadClick(fragment, model, view);
    }
}

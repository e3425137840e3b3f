/*
 * Forwards a tap on a row's like-count text to BreastAdapter.onLike, with the holder and model
 * captured when the row was bound.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.model.BreastModel;

final class LikeTextClickListener implements View.OnClickListener {

    private final BreastAdapter adapter;
    private final BaseViewHolder holder;
    private final BreastModel model;

    private LikeTextClickListener(BreastAdapter adapter, BaseViewHolder holder, BreastModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    /**
     * A fresh listener is made for each bind that attaches one, so it carries that bind's holder
     * and model rather than an earlier row's.
     */
    public static View.OnClickListener create(BreastAdapter adapter, BaseViewHolder holder, BreastModel model) {
        return new LikeTextClickListener(adapter, holder, model);
    }

    @Override
    public void onClick(View v) {
        adapter.onLike(holder, model);
    }
}

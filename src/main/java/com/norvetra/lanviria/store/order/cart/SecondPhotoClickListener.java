/*
 * Click handler for a row's second review thumbnail. It keeps the adapter, that row's image list
 * and its holder. A tap opens the picture viewer at index 1, reading the holder's position only at
 * click time so the row's current place is used.
 */
package com.norvetra.lanviria.store.order.cart;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

final class SecondPhotoClickListener implements View.OnClickListener {
    private final EvaluateAdapter adapter;
    private final List evaluatedImgs;
    private final BaseViewHolder holder;

    private SecondPhotoClickListener(EvaluateAdapter adapter, List evaluatedImgs, BaseViewHolder holder) {
        this.adapter = adapter;
        this.evaluatedImgs = evaluatedImgs;
        this.holder = holder;
    }

    public static View.OnClickListener create(EvaluateAdapter adapter, List evaluatedImgs, BaseViewHolder holder) {
        return new SecondPhotoClickListener(adapter, evaluatedImgs, holder);
    }

    @Override
    public void onClick(View view) {
        adapter.openPictures(1, evaluatedImgs,holder.getPosition());
    }
}

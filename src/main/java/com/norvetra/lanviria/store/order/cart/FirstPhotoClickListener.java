/*
 * Click handler for a row's first review thumbnail. It keeps the adapter, that row's image list
 * and its holder. A tap opens the picture viewer at index 0, reading the holder's position only at
 * click time so the row's current place is used.
 */
package com.norvetra.lanviria.store.order.cart;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

final class FirstPhotoClickListener implements View.OnClickListener {
    private final EvaluateAdapter adapter;
    private final List evaluatedImgs;
    private final BaseViewHolder holder;

    private FirstPhotoClickListener(EvaluateAdapter adapter, List evaluatedImgs, BaseViewHolder holder) {
        this.adapter = adapter;
        this.evaluatedImgs = evaluatedImgs;
        this.holder = holder;
    }

    public static View.OnClickListener create(EvaluateAdapter adapter, List evaluatedImgs, BaseViewHolder holder) {
        return new FirstPhotoClickListener(adapter, evaluatedImgs, holder);
    }

    @Override
    public void onClick(View view) {
        adapter.openPictures(0, evaluatedImgs,holder.getPosition());
    }
}

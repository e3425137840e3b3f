/*
 * Click listener for a row's like icon that forwards the tap to HomePortalAdapter.onLikeClick with
 * the holder and item captured at bind time.
 */
package com.norvetra.lanviria.home;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.model.PortalModel;

final class LikeIconClickListener implements View.OnClickListener {
    private final HomePortalAdapter adapter;
    private final BaseViewHolder holder;
    private final PortalModel model;

    private LikeIconClickListener(HomePortalAdapter adapter, BaseViewHolder holder, PortalModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    public static View.OnClickListener create(HomePortalAdapter adapter, BaseViewHolder holder, PortalModel model) {
        return new LikeIconClickListener(adapter, holder, model);
    }

    @Override
    public void onClick(View v) {
        // The captured holder is the one markLiked later updates when the like succeeds.
        adapter.onLikeClick(holder, model);
    }
}

/*
 * Adapts the list library's item-click callback to MallSpotListActivity by passing the clicked
 * view and item index unchanged to the activity's onItemClick; instances are built only through
 * the static create method.
 */
package com.norvetra.lanviria.mall;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MallSpotItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private final MallSpotListActivity activity;

    private MallSpotItemClickListener(MallSpotListActivity activity) {

        this.activity = activity;
    }

    public static BaseQuickAdapter.OnRecyclerViewItemClickListener create(MallSpotListActivity activity) {
        return new MallSpotItemClickListener(activity);
    }

    @Override
    public void onItemClick(View view, int i) {
        activity.onItemClick(view, i);
    }
}

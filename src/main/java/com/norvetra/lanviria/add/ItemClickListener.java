/*
 * Adapts BaseQuickAdapter's item-click callback to CheckSpecialActivity.onItemClick, passing the
 * clicked view and the reported position unchanged.
 */
package com.norvetra.lanviria.add;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener{
    private final CheckSpecialActivity activity;

    private ItemClickListener(CheckSpecialActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the listener typed as the library interface; the private constructor makes this the
     * only way to build one.
     */
    public static BaseQuickAdapter.OnRecyclerViewItemClickListener create(CheckSpecialActivity activity) {
        return new ItemClickListener(activity);
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.onItemClick(view, position);
    }
}

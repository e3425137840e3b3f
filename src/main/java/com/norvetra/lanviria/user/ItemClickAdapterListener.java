/*
 * Adapts BaseQuickAdapter's item-click callback to DynamicShareAdapter.onAdapterItemClicked by
 * putting the adapter captured at creation in front of the clicked view and index.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ItemClickAdapterListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    private final DynamicShareAdapter adapter;

    private ItemClickAdapterListener(DynamicShareAdapter dynamicShareAdapter) {
        this.adapter = dynamicShareAdapter;
    }

    public static BaseQuickAdapter.OnRecyclerViewItemClickListener create(DynamicShareAdapter dynamicShareAdapter) {
        return new ItemClickAdapterListener(dynamicShareAdapter);
    }

    @Override
    public void onItemClick(View view, int i) {
        // The view and index from the base adapter are passed on unchanged.
        DynamicShareAdapter.onAdapterItemClicked(adapter, view, i);
    }
}

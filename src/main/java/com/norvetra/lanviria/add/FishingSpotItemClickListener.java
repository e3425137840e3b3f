/*
 * Item-click listener for a BaseQuickAdapter list that forwards each clicked view and its position
 * to the owning FishingSpotSearchFragment's onItemClick.
 */
package com.norvetra.lanviria.add;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class FishingSpotItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private final FishingSpotSearchFragment fragment;

    private FishingSpotItemClickListener(FishingSpotSearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Factory that is the only way to build one, since the constructor is private.
     */
    public static BaseQuickAdapter.OnRecyclerViewItemClickListener create(FishingSpotSearchFragment fragment) {
        return new FishingSpotItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, int i) {
        fragment.onItemClick(view, i);
    }
}

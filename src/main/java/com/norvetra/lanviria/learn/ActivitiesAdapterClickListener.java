/*
 * Turns a BaseQuickAdapter row click into a call to ActivitiesFragment.access$6200 with the
 * fragment given to create, the clicked view and its position. The constructor is private, so
 * create is the way to build one.
 */
package com.norvetra.lanviria.learn;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class ActivitiesAdapterClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    private final ActivitiesFragment fragment;

    private ActivitiesAdapterClickListener(ActivitiesFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.OnRecyclerViewItemClickListener create(ActivitiesFragment fragment) {
        return new ActivitiesAdapterClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, int position) {
        ActivitiesFragment.access$6200(this.fragment, view, position);
    }
}

/*
 * Captures a fragment and a List, and on each item click passes the list, the clicked view and the
 * position to UserInfoFragment.access$6400.
 */
package com.norvetra.lanviria.user;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

final class UserInfoItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    private final UserInfoFragment fragment;
    /**
     * Only the reference is stored, so changes made to that list after creation are what the
     * handler sees at click time.
     */
    private final List list;

    private UserInfoItemClickListener(UserInfoFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    public static BaseQuickAdapter.OnRecyclerViewItemClickListener create(UserInfoFragment fragment, List list) {
        return new UserInfoItemClickListener(fragment, list);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener
    public void onItemClick(View view, int i) {
        UserInfoFragment.access$6400(this.fragment, this.list, view, i);
    }
}

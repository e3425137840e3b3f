package com.norvetra.lanviria.home.contract;

import android.support.v7.widget.RecyclerView;

import com.norvetra.base.ListPageView;

public class UserShareViewHelper implements ListPageView {
    /**
     * Returns the BlankRecyclerView from onCountClick, typed as its RecyclerView base.
     */
    public static RecyclerView getRecyclerView(UserShareContract.UserShareView view) {
        return view.onCountClick();
    }
}

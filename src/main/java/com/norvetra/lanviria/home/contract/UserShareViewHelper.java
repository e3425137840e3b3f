package com.norvetra.lanviria.home.contract;

import android.support.v7.widget.RecyclerView;


public class UserShareViewHelper {
    /**
     * Returns the BlankRecyclerView from getBlankRecyclerView, typed as its RecyclerView base.
     */
    public static RecyclerView getRecyclerView(UserShareContract.UserShareView view) {
        return view.getBlankRecyclerView();
    }
}

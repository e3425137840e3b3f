/*
 * Pairs a list-page view exposing its SwipeRefreshLayout, load-more view and RecyclerView with a
 * presenter driven by init, load-more, item-click and per-item share calls.
 */
package com.norvetra.lanviria.user.contract;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvetra.base.ListPageView;
import com.norvetra.lanviria.db.bean.UserShareBean;

public class UserShareListContract {
    public interface View2 extends ListPageView {
        SwipeRefreshLayout getRefreshLayout();

        View getLoadMoreView();
        /**
         * The annotation requires ListPageView to keep a compatible getRecyclerView declaration,
         * or this interface stops compiling.
         */
        @Override
        RecyclerView getRecyclerView();
    }

    public interface Presenter {
        void onLoadMore();

        void onShareItem(UserShareBean.DataBean dataBean);

        void init();

        void onItemClick();
    }
}

package com.norvetra.lanviria.store.order.contract;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.norvetra.base.ListPageView;
import com.norvetra.lanviria.db.bean.SelectionEventBean;

public class SelectionContract {
    public interface SelectionPresenter {

        void initialize();

        void setData(SelectionEventBean.Data data);

        void loadData();

        void release();
    }

    /**
     * The presenter reads the refresh layout from getRefreshLayout and the list from getRecyclerView
     * once, in initialize.
     */
    public interface SelectionView extends ListPageView {
        /**
         * 获取刷新布局
         */
        SwipeRefreshLayout getRefreshLayout();

        /**
         * 获取recyclerview
         */
        @Override
        RecyclerView getRecyclerView();
    }
}

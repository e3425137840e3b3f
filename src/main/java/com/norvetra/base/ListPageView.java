/*
 * Declares what a paged-list MvpView must supply: its RecyclerView, its empty-state view and its
 * load-more view.
 */
package com.norvetra.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分页列表数据基本接口
 */
public interface ListPageView extends MvpView {
    RecyclerView getRecyclerView();

    View getEmptyView();

    View getLoadMoreView();

}

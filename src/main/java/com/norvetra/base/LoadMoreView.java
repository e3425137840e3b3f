/*
 * Gives access to the status view and switches the footer between its three states: pull to load,
 * loading and no more data.
 */
package com.norvetra.base;

import com.norvetra.ui.customview.MultipleStatusView;

/**
 * A screen with a load-more footer under its list.
 */
public interface LoadMoreView {

    MultipleStatusView getMultipleStatusView();

    void showPullToLoadMore();

    void showLoadingMore();

    void showNoMoreData();
}

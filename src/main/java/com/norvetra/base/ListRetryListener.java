/*
 * Adapts BaseCommonListActivity to LoadMoreWrapper's load-more callback. Each load-more request
 * simply calls the activity's retry, and because the constructor is private, wrap is the only way
 * to create one.
 */
package com.norvetra.base;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

final class ListRetryListener implements LoadMoreWrapper.OnLoadMoreListener {
    private final BaseCommonListActivity activity;

    private ListRetryListener(BaseCommonListActivity activity) {
        this.activity = activity;
    }

    public static LoadMoreWrapper.OnLoadMoreListener wrap(BaseCommonListActivity activity) {
        return new ListRetryListener(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        activity.retry();
    }
}

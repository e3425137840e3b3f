/*
 * Turns the list's load-more callback into a presenter page request, gated by the presenter's
 * canLoadMore flag.
 */
package com.norvetra.lanviria.store.order.presenter;

import android.util.Log;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

final class SelectionLoadMoreListener implements LoadMoreWrapper.OnLoadMoreListener {
    private final SelectionPresenterImpl target;

    private SelectionLoadMoreListener(SelectionPresenterImpl target) {
        this.target = target;
    }

    static LoadMoreWrapper.OnLoadMoreListener create(SelectionPresenterImpl presenter) {
        return new SelectionLoadMoreListener(presenter);
    }

    @Override
    public void onLoadMoreRequested() {
        Log.e("SelectionEventPresenter", "setData: onLoadMoreRequested");
        if (target.canLoadMore) {
            // Clearing the flag before loading makes repeated callbacks during the same request do
            // nothing; a later result or error decides it again.
            target.canLoadMore = false;
            target.view.showContent();
            target.loadData();
        }
    }
}

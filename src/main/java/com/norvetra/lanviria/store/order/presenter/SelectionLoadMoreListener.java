package com.norvetra.lanviria.store.order.presenter;

import android.util.Log;

import com.zhy.a.a.c.c_2;

/**
 * Checks and clears canLoadMore itself, so repeated triggers start at most one request.
 */
final class SelectionLoadMoreListener implements c_2.a_2 {
    private final SelectionPresenterImpl target;

    private SelectionLoadMoreListener(SelectionPresenterImpl target) {
        this.target = target;
    }

    static c_2.a_2 create(SelectionPresenterImpl presenter) {
        return new SelectionLoadMoreListener(presenter);
    }

    @Override
    public void a() {
        Log.e("SelectionEventPresenter", "setData: onLoadMoreRequested");
        if (target.canLoadMore) {
            target.canLoadMore = false;
            target.view.showContent();
            target.loadData();
        }
    }
}

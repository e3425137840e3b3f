/*
 * Load-more callback for the recommend list: while the presenter's hasMore flag is set, it shows
 * content and, only when the presenter's type is 1, fetches the next page through refresh().
 */
package com.norvetra.lanviria.user.presenter;

import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

final class FriendRefreshListener implements LoadMoreWrapper.OnLoadMoreListener {
    private final UserFriendPresenter presenter;

    private FriendRefreshListener(UserFriendPresenter presenter) {
        this.presenter = presenter;
    }

    public static LoadMoreWrapper.OnLoadMoreListener create(UserFriendPresenter presenter) {
        return new FriendRefreshListener(presenter);
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter.hasMore) {
            presenter.friendView.showContent();
            if (presenter.type == 1) {
                presenter.refresh();
            }
        }
    }
}

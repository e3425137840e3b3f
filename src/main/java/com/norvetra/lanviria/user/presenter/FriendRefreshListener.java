package com.norvetra.lanviria.user.presenter;

import com.zhy.a.a.c.c_2;

/**
 * Load-more callback for type 1. While more pages remain, it fetches the next page of star
 * recommendations through refresh().
 */
final class FriendRefreshListener implements c_2.a_2 {
    private final UserFriendPresenter presenter;

    private FriendRefreshListener(UserFriendPresenter presenter) {
        this.presenter = presenter;
    }

    public static c_2.a_2 create(UserFriendPresenter presenter) {
        return new FriendRefreshListener(presenter);
    }

    @Override
    public void a() {
        if (presenter.hasMore) {
            presenter.friendView.showContent();
            if (presenter.type == 1) {
                presenter.refresh();
            }
        }
    }
}

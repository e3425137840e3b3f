/*
 * Bridges LoadMoreWrapper's load-more callback to UserFriendFrgment. The constructor is private,
 * so instances come only from create, and each stays bound to the single fragment passed in.
 */
package com.norvetra.lanviria.user;

/**
 * Calls UserFriendFrgment.onLoadMoreRequested for the captured fragment whenever more is requested; no
 * arguments pass through.
 */
final class UserFriendRefreshCallback implements com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener {
    private final UserFriendFrgment fragment;

    private UserFriendRefreshCallback(UserFriendFrgment fragment) {
        this.fragment = fragment;
    }

    public static com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener create(UserFriendFrgment fragment) {
        return new UserFriendRefreshCallback(fragment);
    }

    @Override // com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener
    public void onLoadMoreRequested() {
        UserFriendFrgment.onLoadMoreRequested(this.fragment);
    }
}

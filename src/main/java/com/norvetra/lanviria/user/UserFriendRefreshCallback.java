package com.norvetra.lanviria.user;

/**
 * Calls UserFriendFrgment.access$3800 for the captured fragment whenever a() is invoked; no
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
        UserFriendFrgment.access$3800(this.fragment);
    }
}

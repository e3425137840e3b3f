package com.norvetra.lanviria.user;

/**
 * Calls UserFriendFrgment.access$3800 for the captured fragment whenever a() is invoked; no
 * arguments pass through.
 */
final class UserFriendRefreshCallback implements com.zhy.a.a.c.c_2.a_2 {
    private final UserFriendFrgment fragment;

    private UserFriendRefreshCallback(UserFriendFrgment fragment) {
        this.fragment = fragment;
    }

    public static com.zhy.a.a.c.c_2.a_2 create(UserFriendFrgment fragment) {
        return new UserFriendRefreshCallback(fragment);
    }

    @Override // com.zhy.a.a.c.c_2.a_2
    public void a() {
        UserFriendFrgment.access$3800(this.fragment);
    }
}

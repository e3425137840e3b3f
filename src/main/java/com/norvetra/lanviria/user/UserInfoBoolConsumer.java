/*
 * Forwards each Boolean item, together with the UserInfoActivity captured at creation, to
 * UserInfoActivity.access$4800. A non-Boolean item makes the cast throw.
 */
package com.norvetra.lanviria.user;

import io.reactivex.functions.Consumer;

final class UserInfoBoolConsumer implements Consumer {
    private final UserInfoActivity activity;

    private UserInfoBoolConsumer(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(UserInfoActivity activity) {
        return new UserInfoBoolConsumer(activity);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        UserInfoActivity.access$4800(this.activity, (Boolean) obj);
    }
}

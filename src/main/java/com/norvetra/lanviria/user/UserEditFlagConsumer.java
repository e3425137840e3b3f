/*
 * Forwards each Boolean it receives, together with the UserEditActivity captured at creation, to
 * UserEditActivity.access$7000.
 */
package com.norvetra.lanviria.user;

import io.reactivex.functions.Consumer;

final class UserEditFlagConsumer implements Consumer {
    private final UserEditActivity activity;

    private UserEditFlagConsumer(UserEditActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(UserEditActivity activity) {
        return new UserEditFlagConsumer(activity);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // Any item that is not a Boolean makes this cast throw ClassCastException inside the
        // stream.
        UserEditActivity.access$7000(this.activity, (Boolean) obj);
    }
}

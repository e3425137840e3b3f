/*
 * Forwards each Boolean it receives, together with the captured UserEditActivity, to
 * UserEditActivity.access$6900.
 */
package com.norvetra.lanviria.user;

import io.reactivex.functions.Consumer;

final class UserEditSwitchConsumer implements Consumer {
    private final UserEditActivity activity;

    private UserEditSwitchConsumer(UserEditActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(UserEditActivity activity) {
        return new UserEditSwitchConsumer(activity);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        // The cast fails with ClassCastException for any non-Boolean item, and that error goes to
        // the stream.
        UserEditActivity.access$6900(this.activity, (Boolean) obj);
    }
}

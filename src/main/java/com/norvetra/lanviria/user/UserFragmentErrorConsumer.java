/*
 * Holds no state, so one shared INSTANCE serves every subscription. Each Throwable it receives
 * goes to the static UserFragment.access$6300.
 */
package com.norvetra.lanviria.user;

import io.reactivex.functions.Consumer;

final class UserFragmentErrorConsumer implements Consumer {
    private static final UserFragmentErrorConsumer INSTANCE = new UserFragmentErrorConsumer();

    private UserFragmentErrorConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        UserFragment.access$6300((Throwable) obj);
    }
}

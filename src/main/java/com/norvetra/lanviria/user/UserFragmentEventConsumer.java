/*
 * Casts each event to ValueHolders.FlagHolder and passes it, with the fragment captured at
 * creation, to UserFragment.access$6200. Any other item type makes accept throw
 * ClassCastException.
 */
package com.norvetra.lanviria.user;

import com.norvetra.event.bus.ValueHolders;

import io.reactivex.functions.Consumer;

final class UserFragmentEventConsumer implements Consumer {
    private final UserFragment fragment;

    private UserFragmentEventConsumer(UserFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(UserFragment fragment) {
        return new UserFragmentEventConsumer(fragment);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws Exception {
        UserFragment.access$6200(this.fragment, (ValueHolders.FlagHolder) obj);
    }
}

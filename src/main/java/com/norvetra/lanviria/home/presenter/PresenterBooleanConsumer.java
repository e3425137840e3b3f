/*
 * Adapts GroupChatPresenter to an RxJava Consumer: create captures the presenter, and each
 * accepted item is cast to Boolean and passed to presenter.lambda$addListeners$14.
 */
package com.norvetra.lanviria.home.presenter;

import io.reactivex.functions.Consumer;

final class PresenterBooleanConsumer implements Consumer {

    private final GroupChatPresenter presenter;

    private PresenterBooleanConsumer( GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create( GroupChatPresenter presenter) {
        return new PresenterBooleanConsumer(presenter);
    }

    @Override
    public void accept(Object t) throws Exception {
        // An item that is not a Boolean fails the cast with ClassCastException; a null item passes
        // through the cast as null.
        presenter.lambda$addListeners$14((Boolean) t);
    }
}

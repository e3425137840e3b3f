/*
 * Adapts GroupChatPresenter to SimpleCallback: create captures the presenter, and every onComplete
 * call is forwarded, with no arguments, to presenter.lambda$loadMessages$2.
 */
package com.norvetra.lanviria.home.presenter;

import com.norvetra.lanviria.home.chat.SimpleCallback;

final class PresenterChatCallback implements SimpleCallback {

    private final GroupChatPresenter presenter;

    private PresenterChatCallback( GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    public static SimpleCallback create( GroupChatPresenter presenter) {
        return new PresenterChatCallback(presenter);
    }

    @Override
    public void onComplete() {
        presenter.lambda$loadMessages$2();
    }
}

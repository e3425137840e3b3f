/*
 * Adapts GroupChatPresenter to ChatMessageAdapter.ActionListener: create captures the presenter,
 * and every onAction call is forwarded, with no arguments, to presenter.lambda$new$15.
 */
package com.norvetra.lanviria.home.presenter;

import com.norvetra.lanviria.home.ChatMessageAdapter;

final class PresenterRefreshCallback implements ChatMessageAdapter.ActionListener {

    private final GroupChatPresenter presenter;

    private PresenterRefreshCallback( GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    public static ChatMessageAdapter.ActionListener create( GroupChatPresenter presenter) {
        return new PresenterRefreshCallback(presenter);
    }

    @Override
    public void onAction() {
        presenter.lambda$new$15();
    }
}

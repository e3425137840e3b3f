/*
 * Click listener binding a GroupChatPresenter to one EMMessage chosen at creation; every click
 * calls presenter.lambda$onActionItemClick$74 with that message and the clicked view.
 */
package com.norvetra.lanviria.home.presenter;

import android.view.View;

import com.hyphenate.chat.EMMessage;

final class PresenterMessageDeleteListener implements View.OnClickListener {

    private final GroupChatPresenter presenter;
    /**
     * The same message goes out on every click, so a listener built for one message never acts on
     * another.
     */
    private final EMMessage message;

    private PresenterMessageDeleteListener( GroupChatPresenter presenter,  EMMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static View.OnClickListener create( GroupChatPresenter presenter,  EMMessage message) {
        return new PresenterMessageDeleteListener(presenter, message);
    }

    @Override
    public void onClick(View v) {
        presenter.lambda$onActionItemClick$74(message, v);
    }
}

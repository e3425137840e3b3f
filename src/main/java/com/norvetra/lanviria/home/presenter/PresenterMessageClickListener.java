/*
 * Click listener binding a GroupChatPresenter to one EMMessage chosen at creation; every click
 * calls presenter.lambda$onActionItemClick$76 with that message and the clicked view.
 */
package com.norvetra.lanviria.home.presenter;

import android.view.View;

import com.hyphenate.chat.EMMessage;

final class PresenterMessageClickListener implements View.OnClickListener {

    private final GroupChatPresenter presenter;
    /**
     * The same message goes out on every click, so a listener built for one message never acts on
     * another.
     */
    private final EMMessage message;

    private PresenterMessageClickListener( GroupChatPresenter presenter,  EMMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static View.OnClickListener create( GroupChatPresenter presenter,  EMMessage message) {
        return new PresenterMessageClickListener(presenter, message);
    }

    @Override
    public void onClick(View v) {
        presenter.lambda$onActionItemClick$76(message, v);
    }
}

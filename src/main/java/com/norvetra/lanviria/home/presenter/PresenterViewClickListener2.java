package com.norvetra.lanviria.home.presenter;

import android.view.View;

/**
 * Holds the presenter and forwards every click, with its view, to lambda$addListeners$10 on it.
 */
final class PresenterViewClickListener2 implements View.OnClickListener {

    private final GroupChatPresenter presenter;

    private PresenterViewClickListener2( GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create( GroupChatPresenter presenter) {
        return new PresenterViewClickListener2(presenter);
    }

    @Override
    public void onClick(View v) {
        presenter.lambda$addListeners$10(v);
    }
}

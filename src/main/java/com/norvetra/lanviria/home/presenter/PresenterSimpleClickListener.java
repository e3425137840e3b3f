/*
 * Click listener that only captures a GroupChatPresenter; every click forwards the clicked view to
 * presenter.lambda$new$20.
 */
package com.norvetra.lanviria.home.presenter;

import android.view.View;

final class PresenterSimpleClickListener implements View.OnClickListener {

    private final GroupChatPresenter presenter;

    private PresenterSimpleClickListener( GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create( GroupChatPresenter presenter) {
        return new PresenterSimpleClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        presenter.lambda$new$20(v);
    }
}

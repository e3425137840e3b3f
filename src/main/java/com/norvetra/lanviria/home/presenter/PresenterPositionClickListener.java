/*
 * Click listener that binds a GroupChatPresenter to a position fixed at creation; each click
 * passes that position and the clicked view to presenter.lambda$addListeners$8.
 */
package com.norvetra.lanviria.home.presenter;

import android.view.View;

final class PresenterPositionClickListener implements View.OnClickListener {

    private final GroupChatPresenter presenter;
    /**
     * Captured by value, so it stays the same even if the caller's position changes later.
     */
    private final int position;

    private PresenterPositionClickListener( GroupChatPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    public static View.OnClickListener create( GroupChatPresenter presenter, int position) {
        return new PresenterPositionClickListener(presenter, position);
    }

    @Override
    public void onClick(View v) {
        presenter.lambda$addListeners$8(position, v);
    }
}

/*
 * Runnable that captures a GroupChatPresenter and, on each run, calls
 * presenter.lambda$loadMessages$3 with no arguments.
 */
package com.norvetra.lanviria.home.presenter;

final class PresenterSimpleRunnable implements Runnable {

    private final GroupChatPresenter presenter;

    private PresenterSimpleRunnable( GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create( GroupChatPresenter presenter) {
        return new PresenterSimpleRunnable(presenter);
    }

    @Override
    public void run() {
        presenter.lambda$loadMessages$3();
    }
}

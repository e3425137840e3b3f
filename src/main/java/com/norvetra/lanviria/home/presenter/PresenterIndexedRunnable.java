/*
 * Runnable that holds a GroupChatPresenter and two ints given to create, and on each run passes
 * index and then count, in that order, to presenter.lambda$loadMessages$4.
 */
package com.norvetra.lanviria.home.presenter;

final class PresenterIndexedRunnable implements Runnable {

    private final GroupChatPresenter presenter;
    private final int index;
    private final int count;

    /**
     * The constructor is private, so instances come only from create.
     */
    private PresenterIndexedRunnable( GroupChatPresenter presenter, int index, int count) {
        this.presenter = presenter;
        this.index = index;
        this.count = count;
    }

    public static Runnable create( GroupChatPresenter presenter, int index, int count) {
        return new PresenterIndexedRunnable(presenter, index, count);
    }

    @Override
    public void run() {
        presenter.lambda$loadMessages$4(index, count);
    }
}

/*
 * Runnable that holds a GroupChatPresenter and two ints given to create, and on each run passes
 * start and then end, in that order, to presenter.lambda$onActionItemClick$69.
 */
package com.norvetra.lanviria.home.presenter;

final class PresenterPairRunnable implements Runnable {

    private final GroupChatPresenter presenter;
    /**
     * Both bounds are fixed at creation; each run reuses the same pair.
     */
    private final int start;
    private final int end;

    private PresenterPairRunnable( GroupChatPresenter presenter, int start, int end) {
        this.presenter = presenter;
        this.start = start;
        this.end = end;
    }

    public static Runnable create( GroupChatPresenter presenter, int start, int end) {
        return new PresenterPairRunnable(presenter, start, end);
    }

    @Override
    public void run() {
        presenter.lambda$onActionItemClick$69(start, end);
    }
}

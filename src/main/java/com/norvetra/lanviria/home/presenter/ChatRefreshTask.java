/*
 * Runnable that keeps a GroupChatPresenter and, each time it runs, calls
 * GroupChatPresenter.access$9900 with it; create returns a new instance per call.
 */
package com.norvetra.lanviria.home.presenter;

final class ChatRefreshTask implements Runnable {
    private final GroupChatPresenter presenter;

    private ChatRefreshTask(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(GroupChatPresenter presenter) {
        return new ChatRefreshTask(presenter);
    }

    @Override
    public void run() {
        GroupChatPresenter.access$9900(presenter);
    }
}

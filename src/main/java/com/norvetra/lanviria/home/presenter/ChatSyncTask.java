/*
 * Runnable that keeps a GroupChatPresenter and, each time it runs, calls
 * GroupChatPresenter.access$10800 with it; create returns a new instance per call.
 */
package com.norvetra.lanviria.home.presenter;

final class ChatSyncTask implements Runnable {
    private final GroupChatPresenter presenter;

    private ChatSyncTask(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(GroupChatPresenter presenter) {
        return new ChatSyncTask(presenter);
    }

    @Override
    public void run() {
        GroupChatPresenter.access$10800(presenter);
    }
}

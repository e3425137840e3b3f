/*
 * Runnable that stores a GroupChatPresenter and an int position and, when run, hands both to
 * GroupChatPresenter.access$11100.
 */
package com.norvetra.lanviria.home.presenter;

final class ChatLoadTask implements Runnable {
    private final GroupChatPresenter presenter;
    private final int position;

    private ChatLoadTask(GroupChatPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    public static Runnable create(GroupChatPresenter presenter, int position) {
        return new ChatLoadTask(presenter, position);
    }

    @Override
    public void run() {
        // The position passed is the value stored when the task was created.
        GroupChatPresenter.access$11100(presenter, position);
    }
}

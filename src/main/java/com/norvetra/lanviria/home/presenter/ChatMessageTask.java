/*
 * Runnable that stores a GroupChatPresenter, a boolean flag, an EMMessage from the Hyphenate chat
 * SDK and a View, and when run passes them in that order to GroupChatPresenter.access$11900.
 */
package com.norvetra.lanviria.home.presenter;

import android.view.View;

import com.hyphenate.chat.EMMessage;

final class ChatMessageTask implements Runnable {
    private final GroupChatPresenter presenter;
    /**
     * Passed through unchanged; its meaning is decided by the receiving method.
     */
    private final boolean flag;
    private final EMMessage message;
    private final View view;

    private ChatMessageTask(GroupChatPresenter presenter, boolean flag, EMMessage message, View view) {
        this.presenter = presenter;
        this.flag = flag;
        this.message = message;
        this.view = view;
    }

    public static Runnable create(GroupChatPresenter presenter, boolean flag, EMMessage message, View view) {
        return new ChatMessageTask(presenter, flag, message, view);
    }

    @Override
    public void run() {
        GroupChatPresenter.access$11900(presenter, flag, message, view);
    }
}

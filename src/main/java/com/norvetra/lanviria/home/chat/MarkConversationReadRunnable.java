/*
 * Marks a conversation as read and then marks every conversation in the chat manager as read, on a
 * pool thread.
 */
package com.norvetra.lanviria.home.chat;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

/**
 * 标记此消息列表为已读状态
 */
final class MarkConversationReadRunnable implements Runnable {
    private final EMConversation conversation;

    private MarkConversationReadRunnable(EMConversation conversation) {
        this.conversation = conversation;
    }

    public static Runnable create(EMConversation unreadMessages) {
        return new MarkConversationReadRunnable(unreadMessages);
    }

    @Override
    public void run() {
        // The conversation must not be null. ChatManager2.markConversationRead ensures this before
        // queuing the task.
        conversation.markAllMessagesAsRead();
        EMClient.getInstance().chatManager().markAllConversationsAsRead();
    }
}

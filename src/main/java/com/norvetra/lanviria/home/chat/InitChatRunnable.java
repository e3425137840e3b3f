/*
 * Loads all groups and conversations from the Hyphenate client, then records in
 * ChatConstant.IS_ALL_MESSAGES_READ whether the current group conversation has unread messages. It
 * then calls the optional callback. ChatManager2.initChat queues it, so the callback runs on the
 * pool thread.
 */
package com.norvetra.lanviria.home.chat;

import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

final class InitChatRunnable implements Runnable {

    private final SimpleCallback callback;

    private InitChatRunnable(SimpleCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(SimpleCallback callback) {
        return new InitChatRunnable(callback);
    }

    @Override
    public void run() {
        //加载群列表
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();

        // The false argument asks the chat manager not to create the conversation, so it can be
        // null when none exists yet.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(ChatTool.getGroupId(), EMConversation.EMConversationType.GroupChat, false);
        Log.e(ChatManager2.LOG_TAG, "initChat: conversation == null" + (conversation == null));
        //判断是否是所有未读消息已读
        if (conversation != null && conversation.getUnreadMsgCount() > 0) {//有未读消息
            Log.e(ChatManager2.LOG_TAG, "initChat: ChatConstant.IS_ALL_MESSAGES_READ=false ");
            // Any unread count above zero sets the flag to false. For example, 3 unread gives
            // false, while 0 unread or a missing conversation gives true.
            ChatConstant.IS_ALL_MESSAGES_READ = false;
        } else {
            ChatConstant.IS_ALL_MESSAGES_READ = true;
        }

        // The callback is optional and fires after the flag is written, so code in onComplete can
        // read the updated value.
        if (callback != null) {
            callback.onComplete();
        }
    }
}

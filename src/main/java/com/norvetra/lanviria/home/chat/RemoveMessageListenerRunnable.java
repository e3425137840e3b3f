/*
 * Unregisters a message listener from the Hyphenate chat manager on a pool thread, the counterpart
 * of AddMessageListenerRunnable.
 */
package com.norvetra.lanviria.home.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;

/**
 * 注销消息监听
 */
final class RemoveMessageListenerRunnable implements Runnable {
    private final EMMessageListener messageListener;

    private RemoveMessageListenerRunnable(EMMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Queued by ChatManager2.removeMessageListener, which drops null listeners before this point.
     */
    public static Runnable create(EMMessageListener messageListener) {
        return new RemoveMessageListenerRunnable(messageListener);
    }

    @Override
    public void run() {
        try {
            // Unlike the add task, any exception here is caught and printed, so a failed removal
            // does not end the pool thread.
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

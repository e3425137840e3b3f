/*
 * Registers a message listener with the chat client's chat manager when it runs, so the
 * registration happens on whatever pool thread executes it rather than on the caller's thread.
 */
package com.norvetra.lanviria.home.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;

/**
 * 注册消息监听
 */
final class AddMessageListenerRunnable implements Runnable {
    private final EMMessageListener messageListener;

    private AddMessageListenerRunnable(EMMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Queued by ChatManager2.addMessageListener, which drops null listeners before this point.
     */
    public static Runnable create(EMMessageListener messageListener) {
        return new AddMessageListenerRunnable(messageListener);
    }

    @Override
    public void run() {
        // The listener is added here with no try/catch, so an exception from the chat manager goes
        // to the executing pool thread.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }
}

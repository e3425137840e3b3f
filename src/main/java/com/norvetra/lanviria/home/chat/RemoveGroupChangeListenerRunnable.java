/*
 * Unregisters a group change listener from the Hyphenate group manager on a pool thread.
 */
package com.norvetra.lanviria.home.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMClient;

/**
 * 注销群信息监听
 */
final class RemoveGroupChangeListenerRunnable implements Runnable {
    private final EMGroupChangeListener groupChangeListener;

    private RemoveGroupChangeListenerRunnable(EMGroupChangeListener groupChangeListener) {
        this.groupChangeListener = groupChangeListener;
    }

    public static Runnable create(EMGroupChangeListener groupChangeListener) {
        return new RemoveGroupChangeListenerRunnable(groupChangeListener);
    }

    @Override
    public void run() {
        // The call has no try/catch, so an exception here ends on the executing pool thread.
        EMClient.getInstance().groupManager().removeGroupChangeListener(groupChangeListener);
    }
}

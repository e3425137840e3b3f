/*
 * Asks the Hyphenate group manager for one page of a group's muted members on a background thread.
 * The three values fixed at creation are passed unchanged.
 */
package com.norvetra.lanviria.home.chat;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 获取禁言列表
 */
final class FetchGroupMuteListRunnable implements Runnable {
    private final String groupId;
    private final int pageNum;
    private final int pageSize;

    private FetchGroupMuteListRunnable(String groupId, int pageNum, int pageSize) {
        this.groupId = groupId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    /**
     * Queued by ChatManager2.fetchGroupMuteList on the primary pool.
     */
    public static Runnable create(String groupId, int pageNum, int pageSize) {
        return new FetchGroupMuteListRunnable(groupId, pageNum, pageSize);
    }

    @Override
    public void run() {
        try {
            // The returned list is not used, and a HyphenateException is only printed, so nothing
            // about the outcome reaches the caller or any listener.
            EMClient.getInstance().groupManager().fetchGroupMuteList(groupId, pageNum, pageSize);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }
}

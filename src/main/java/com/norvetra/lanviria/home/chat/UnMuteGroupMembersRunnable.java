/*
 * Lifts the mute on a list of members in a Hyphenate group, on a background thread. Errors are
 * printed rather than returned, since the task runs detached from the caller.
 */
package com.norvetra.lanviria.home.chat;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * 取消禁言
 */
final class UnMuteGroupMembersRunnable implements Runnable {
    private final String groupId;
    private final List members;

    private UnMuteGroupMembersRunnable(String groupId, List members) {
        this.groupId = groupId;
        this.members = members;
    }

    /**
     * Queued by ChatManager2.unMuteGroupMembers, so the caller gets no result.
     */
    public static Runnable create(String groupId, List members) {
        return new UnMuteGroupMembersRunnable(groupId, members);
    }

    @Override
    public void run() {
        try {
            // The raw member list goes to the SDK unchecked, and a failure leaves the members
            // muted with only a printed stack trace.
            EMClient.getInstance().groupManager().unMuteGroupMembers(groupId, members);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }
}

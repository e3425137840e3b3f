/*
 * Mutes a list of members in a Hyphenate group for a given duration, on a background thread, and
 * passes all three values unchanged to the group manager.
 */
package com.norvetra.lanviria.home.chat;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * 禁言群成员
 */
final class MuteGroupMembersRunnable implements Runnable {
    private final String groupId;
    /**
     * A raw List is passed straight to the SDK, so its element type is not checked here.
     */
    private final List members;
    private final long muteDuration;

    private MuteGroupMembersRunnable(String groupId, List members, long muteDuration) {
        this.groupId = groupId;
        this.members = members;
        this.muteDuration = muteDuration;
    }

    /**
     * Queued by ChatManager2.muteGroupMembers, so the caller gets no result or error.
     */
    public static Runnable create(String groupId, List members, long muteDuration) {
        return new MuteGroupMembersRunnable(groupId, members, muteDuration);
    }

    @Override
    public void run() {
        try {
            // A HyphenateException is only printed. A failed mute leaves no trace beyond the stack
            // trace.
            EMClient.getInstance().groupManager().muteGroupMembers(groupId, members, muteDuration);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }
}

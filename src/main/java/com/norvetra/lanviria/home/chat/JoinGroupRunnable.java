/*
 * Joins a Hyphenate group on a background thread and logs the outcome. Failures go to the bug
 * reporter only when the caller asked for it through the varargs flag.
 */
package com.norvetra.lanviria.home.chat;

import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.norvetra.util.common.BugtagsReporter;

/**
 * 加入群组
 */
final class JoinGroupRunnable implements Runnable {
    private final String groupId;
    /**
     * This is the varargs array from joinGroup, so it is empty when the caller passed no flag.
     */
    private final boolean[] showErrors;

    private JoinGroupRunnable(String groupId, boolean[] showErrors) {
        this.groupId = groupId;
        this.showErrors = showErrors;
    }

    public static Runnable create(String groupId, boolean[] showErrors) {
        return new JoinGroupRunnable(groupId, showErrors);
    }

    @Override
    public void run() {
        try {
            EMClient.getInstance().groupManager().joinGroup(groupId);
            Log.e(ChatManager2.LOG_TAG, "joinGroup: " + groupId);
        } catch (HyphenateException e) {
            Log.e(ChatManager2.LOG_TAG, "joinGroup: " + e);
            // Reports only when exactly one flag was passed and it is true. joinGroup(id) passes
            // an empty array and is not reported, joinGroup(id, true) is reported, and
            // joinGroup(id, true, true) has length 2 and is not reported.
            if (showErrors.length == 1 && showErrors[0]) {
                BugtagsReporter.reportException(e);
            }
        }
    }
}

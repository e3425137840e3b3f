// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// Every group operation needs the IM server, which is not available here: each throws HyphenateException. No group is held locally
// and no group change is reported.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    private final List<EMGroupChangeListener> groupChangeListeners = new CopyOnWriteArrayList<>();

    EMGroupManager() {
    }

    private static HyphenateException serverNotAvailable() {
        return new HyphenateException(EMError.SERVER_NOT_REACHABLE, EMClient.SERVER_NOT_AVAILABLE);
    }

    /** There is no local database to load groups from. */
    public void loadAllGroups() {
    }

    /** No group is held locally (joining needs the server), so there is none to return. */
    public EMGroup getGroup(String groupId) {
        return null;
    }

    public void joinGroup(String groupId) throws HyphenateException {
        throw serverNotAvailable();
    }

    public void changeGroupDescription(String groupId, String description) throws HyphenateException {
        throw serverNotAvailable();
    }

    public void muteGroupMembers(String groupId, List<String> members, long duration) throws HyphenateException {
        throw serverNotAvailable();
    }

    public void unMuteGroupMembers(String groupId, List<String> members) throws HyphenateException {
        throw serverNotAvailable();
    }

    public Map<String, Long> fetchGroupMuteList(String groupId, int pageNum, int pageSize) throws HyphenateException {
        throw serverNotAvailable();
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        groupChangeListeners.remove(listener);
    }
}

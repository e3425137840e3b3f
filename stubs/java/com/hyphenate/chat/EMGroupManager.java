// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// Groups kept in memory on this device: joinGroup adds the current user to the group (made on first join), getGroup returns a
// group the current user has joined, and a joined group keeps its description and mute list. A call before login, or on a group
// not joined, throws HyphenateException. No one else is here, so no group change is reported.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    private final EMClient client;
    private final Map<String, EMGroup> groups = new HashMap<>();
    private final List<EMGroupChangeListener> groupChangeListeners = new CopyOnWriteArrayList<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** The groups are those of this run; there is no local database to load more from. */
    public void loadAllGroups() {
    }

    public synchronized EMGroup getGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        return group != null && group.members.contains(client.currentUser()) ? group : null;
    }

    public synchronized void joinGroup(String groupId) throws HyphenateException {
        String user = client.currentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup();
            groups.put(groupId, group);
        }
        group.members.add(user);
    }

    private EMGroup joinedGroup(String groupId) throws HyphenateException {
        EMGroup group = getGroup(groupId);
        if (group == null) {
            throw new HyphenateException(EMError.GROUP_NOT_JOINED, "not a member of group " + groupId);
        }
        return group;
    }

    public synchronized void changeGroupDescription(String groupId, String description) throws HyphenateException {
        joinedGroup(groupId).description = description;
    }

    /** Mutes the members for duration milliseconds. */
    public synchronized void muteGroupMembers(String groupId, List<String> members, long duration) throws HyphenateException {
        EMGroup group = joinedGroup(groupId);
        long end = System.currentTimeMillis() + duration;
        for (String member : members) {
            group.muteList.put(member, end);
        }
    }

    public synchronized void unMuteGroupMembers(String groupId, List<String> members) throws HyphenateException {
        joinedGroup(groupId).muteList.keySet().removeAll(members);
    }

    /** Page pageNum (from 1) of the members still muted, each with the time (ms) its mute ends. */
    public synchronized Map<String, Long> fetchGroupMuteList(String groupId, int pageNum, int pageSize) throws HyphenateException {
        EMGroup group = joinedGroup(groupId);
        long now = System.currentTimeMillis();
        for (Iterator<Long> ends = group.muteList.values().iterator(); ends.hasNext(); ) {
            if (ends.next() <= now) {
                ends.remove();
            }
        }
        List<Map.Entry<String, Long>> muted = new ArrayList<>(group.muteList.entrySet());
        int from = Math.min(muted.size(), Math.max(0, (pageNum - 1) * pageSize));
        Map<String, Long> page = new LinkedHashMap<>();
        for (Map.Entry<String, Long> entry : muted.subList(from, Math.min(muted.size(), from + pageSize))) {
            page.put(entry.getKey(), entry.getValue());
        }
        return page;
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        groupChangeListeners.remove(listener);
    }
}

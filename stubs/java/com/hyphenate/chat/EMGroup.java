// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// A group as kept in memory on this device by EMGroupManager: its members, description and mute list. There is no server to give
// it a name, so the name is empty.
package com.hyphenate.chat;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class EMGroup {
    final Set<String> members = new HashSet<>();
    /** Muted member → the time (ms) the mute ends. */
    final Map<String, Long> muteList = new LinkedHashMap<>();
    String description = "";

    EMGroup() {
    }

    public String getGroupName() {
        return "";
    }
}

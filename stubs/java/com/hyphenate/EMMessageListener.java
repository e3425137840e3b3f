// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// Listener for incoming messages. No IM server is reachable here, so no message ever arrives and it is never called.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    /**
     * Only this method is declared here; the SDK's listener also declares onCmdMessageReceived,
     * onMessageRead, onMessageDelivered and others.
     */
    void onMessageReceived(List<EMMessage> messages);
}

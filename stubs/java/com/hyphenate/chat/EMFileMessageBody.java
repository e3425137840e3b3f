// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// A body backed by a file: the local path it was made from, and the remote URL its file is served at once the send has stored it
// in the IM server's file store (FileServer); empty until then.
package com.hyphenate.chat;

import java.io.IOException;

public abstract class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;
    private volatile String remoteUrl = "";

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /** Stores the body's file in the IM server's file store and takes the URL it is served at. */
    void upload(FileServer server) throws IOException {
        remoteUrl = server.put(localUrl);
    }
}

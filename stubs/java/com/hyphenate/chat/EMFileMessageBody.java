// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// A body backed by a file: the local path it was made from, and the remote URL it would have once uploaded. Nothing is uploaded
// here (no IM server), so the remote URL stays empty.
package com.hyphenate.chat;

public abstract class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return "";
    }
}

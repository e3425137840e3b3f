// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// A video: its local file and local thumbnail. The thumbnail's remote URL stays empty, as nothing is uploaded here.
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String localThumb;

    EMVideoMessageBody(String localUrl, String localThumb) {
        super(localUrl);
        this.localThumb = localThumb;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return "";
    }
}

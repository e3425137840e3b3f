// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// A video: its local file and local thumbnail; a sent video stores both, and then has the URLs they are served at.
package com.hyphenate.chat;

import java.io.IOException;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String localThumb;
    private volatile String thumbnailUrl = "";

    EMVideoMessageBody(String localUrl, String localThumb) {
        super(localUrl);
        this.localThumb = localThumb;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /** Stores the thumbnail (when there is one) along with the video. */
    @Override
    void upload(FileServer server) throws IOException {
        String thumb = localThumb == null || localThumb.isEmpty() ? "" : server.put(localThumb);
        super.upload(server);
        thumbnailUrl = thumb;
    }
}

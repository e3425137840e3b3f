// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// The content of a message: text, file (image, voice, video) or command.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}

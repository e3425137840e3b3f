// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// The options EMClient.init takes; the app sets none, so it holds nothing.
package com.hyphenate.chat;

public class EMOptions {
}

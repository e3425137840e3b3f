// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// Listener for group changes. No IM server is reachable here, so no group change is ever reported.
package com.hyphenate;

/**
 * Empty here, whereas the SDK's interface declares group callbacks such as onInvitationReceived
 * and onGroupDestroyed.
 */
public interface EMGroupChangeListener {
}

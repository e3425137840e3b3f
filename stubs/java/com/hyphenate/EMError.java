// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// The SDK's error codes, as given to EMCallBack.onError and HyphenateException.
package com.hyphenate;

public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_NOT_LOGIN = 201;
    public static final int SERVER_NOT_REACHABLE = 300;
    /** The file of a sent message can't be read. */
    public static final int FILE_NOT_FOUND = 400;
    /** Not a member of the group (the app's EaseCallBack reads 602 so). */
    public static final int GROUP_NOT_JOINED = 602;
}

// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// The client. There is no IM server here: login ends through the callback's onError (no account is made up), so it is never
// connected; group calls throw and sent messages fail (see EMGroupManager, EMChatManager). Callbacks come later on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

public class EMClient {
    static final String SERVER_NOT_AVAILABLE = "the Easemob IM server is not available here";

    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private Handler mainHandler;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public boolean isConnected() {
        return false;
    }

    /** Login never succeeds here, so no earlier session is kept. */
    public boolean isLoggedInBefore() {
        return false;
    }

    public void login(String username, String password, final EMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(EMError.SERVER_NOT_REACHABLE, SERVER_NOT_AVAILABLE);
            }
        });
    }

    synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}

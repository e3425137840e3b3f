// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// The client of an IM kept in memory on this one device (there is no IM server here). Login with a non-empty name and password
// makes that name the current user; an empty one ends in onError. From init on, the current user is also kept in the app's storage
// (SharedPreferences of the context given), so init at a later start logs that user in again (the app never logs out of it). Groups
// and messages are kept by EMGroupManager and EMChatManager. Callbacks come later on the main thread.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private Handler mainHandler;
    private volatile String currentUser;
    private SharedPreferences storage;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Starts the client for the application: the user logged in at an earlier start, if any, is the current user again. */
    public synchronized void init(Context context, EMOptions options) {
        storage = context.getSharedPreferences("em_client", Context.MODE_PRIVATE);
        currentUser = storage.getString("user", null);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /** The logged-in user's name, or null before login. */
    String currentUser() {
        return currentUser;
    }

    /**
     * This is the same as being logged in here; in the SDK it reports the live server connection,
     * which can drop while the login stays.
     */
    public boolean isConnected() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        // The callback runs on the main thread here, whereas the SDK calls login callbacks on a
        // background thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (username == null || username.isEmpty()) {
                    callback.onError(EMError.INVALID_USER_NAME, "no user name");
                } else if (password == null || password.isEmpty()) {
                    callback.onError(EMError.INVALID_PASSWORD, "no password");
                } else {
                    keep(username);
                    callback.onSuccess();
                }
            }
        });
    }

    private synchronized void keep(String user) {
        currentUser = user;
        if (storage != null) {
            storage.edit().putString("user", user).apply();
        }
    }

    synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}

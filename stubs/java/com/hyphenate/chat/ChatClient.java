// Stand-in for the Easemob customer-service (kefu) SDK's ChatClient (com.hyphenate.chat), which no registry serves. There is no kefu
// server behind it; the session is kept on this device: login with a non-empty name and password (those the app's server hands out)
// succeeds and makes that name the current user, so isLoggedInBefore() is true until logout; an empty name or password ends through
// Callback.onError. From init on, the current user is also kept in the app's storage (SharedPreferences of the context given), so
// init at a later start logs that user in again. Logout forgets the session, there too, and succeeds.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMError;
import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private final ChatManager chatManager = new ChatManager(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String currentUser;
    private SharedPreferences storage;

    /** The options init takes; the app sets none. */
    public static class Options {
    }

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /** Starts the client for the application: the user logged in at an earlier start, if any, is the current user again. */
    public synchronized void init(Context context, Options options) {
        storage = context.getSharedPreferences("kefu_client", Context.MODE_PRIVATE);
        currentUser = storage.getString("user", null);
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    /** The older name of chatManager(). */
    public ChatManager getChat() {
        return chatManager;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    String currentUserName() {
        return currentUser;
    }

    public void login(final String username, final String password, final Callback callback) {
        // The callback runs on the main thread here, whereas the SDK calls it on a background
        // thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
                    if (callback != null) {
                        callback.onError(EMError.USER_NOT_LOGIN, "login needs a user name and a password");
                    }
                    return;
                }
                keep(username);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void logout(boolean unbindToken, final Callback callback) {
        keep(null);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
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
}

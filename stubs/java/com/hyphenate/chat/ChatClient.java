// Stand-in for the Easemob customer-service (kefu) SDK's ChatClient (com.hyphenate.chat), which no registry serves. There is no kefu
// server behind it: login ends through Callback.onError (no account is made up), so isLoggedInBefore() stays false until a login
// succeeds, which here it never does; logout only forgets the local session and succeeds.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMError;
import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private final ChatManager chatManager = new ChatManager(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String currentUser;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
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

    public void login(final String username, String password, final Callback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(EMError.SERVER_NOT_REACHABLE, "customer-service server not reachable: " + username + " not logged in");
                }
            }
        });
    }

    public void logout(boolean unbindToken, final Callback callback) {
        currentUser = null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}

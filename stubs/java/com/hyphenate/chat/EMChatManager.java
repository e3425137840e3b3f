// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// Conversations are kept in memory. A sent message is kept in its conversation with the current user as sender, goes to
// INPROGRESS and then ends SUCCESS with its status callback's onSuccess, an image, voice or video once its files are stored in the IM
// server's file store (FileServer), which gives the body its URLs; sent before login, or with a file that can't be read, it ends
// FAIL with onError. There is no one else here, so no message arrives and the message listeners are never called.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * The type argument is ignored here: conversations are keyed by id alone and created without a
     * type, while the SDK creates one of the type given.
     */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** There is no local database to load from; the conversations held are those of this run. */
    public void loadAllConversations() {
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : conversations.values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public void importMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            getConversation(message.conversationId(), null, true).addMessage(message);
        }
    }

    public void sendMessage(final EMMessage message) {
        final String from = client.currentUser();
        if (from != null) {
            message.setFrom(from);
        }
        getConversation(message.conversationId(), null, true).addMessage(message);
        message.setStatus(EMMessage.Status.INPROGRESS);
        // The outcome and the message's status callback come on the main thread here, whereas the
        // SDK reports them on a background thread.
        client.post(new Runnable() {
            @Override
            public void run() {
                if (from == null) {
                    message.fail(EMError.USER_NOT_LOGIN, "not logged in");
                    return;
                }
                try {
                    if (message.getBody() instanceof EMFileMessageBody) {
                        ((EMFileMessageBody) message.getBody()).upload(FileServer.get());
                    }
                    message.succeed();
                } catch (IOException e) {
                    message.fail(EMError.FILE_NOT_FOUND, "file not sent: " + e);
                }
            }
        });
    }

    public void setVoiceMessageListened(EMMessage message) {
        message.setListened(true);
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }
}

// Stand-in for the Easemob customer-service (kefu) SDK's ChatManager (com.hyphenate.chat), which no registry serves. Messages are
// kept in in-memory conversations on this device. A message sent after ChatClient's login goes INPROGRESS -> SUCCESS and its status
// callback gets onSuccess; sent before login it goes to FAIL and gets onError. There is no kefu server, so no message ever arrives.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {
    private final ChatClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Conversation> conversations = new HashMap<>();

    ChatManager(ChatClient client) {
        this.client = client;
    }

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized Conversation getConversation(String id) {
        Conversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new Conversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public void saveMessage(Message message) {
        getConversation(message.conversationId()).addMessage(message);
    }

    public void sendMessage(final Message message) {
        saveMessage(message);
        message.setStatus(Message.Status.INPROGRESS, 0, null);
        // The status update and the listener calls run on the main thread here, not on a
        // background thread as in the SDK.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean sent = client.isLoggedInBefore();
                if (sent) {
                    message.setStatus(Message.Status.SUCCESS, 0, null);
                } else {
                    message.setStatus(Message.Status.FAIL, EMError.USER_NOT_LOGIN, "not logged in to the customer-service server");
                }
                for (MessageListener listener : listeners) {
                    listener.onMessageStatusUpdate();
                    if (sent) {
                        listener.onMessageSent();
                    }
                }
            }
        });
    }

    public void reSendMessage(Message message) {
        sendMessage(message);
    }
}

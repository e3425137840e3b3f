// Stand-in for the Easemob customer-service (kefu) SDK's Conversation (com.hyphenate.chat), which no registry serves: the messages
// with one service number, kept in memory for this run.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final String id;
    private final List<Message> messages = new ArrayList<>();

    Conversation(String id) {
        this.id = id;
    }

    synchronized void addMessage(Message message) {
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }

    public synchronized void removeMessage(String msgId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                messages.remove(i);
            }
        }
    }

    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }
}

/*
 * Callback for an action on a chat list item, passing the action code, the adapter position, the
 * message and its MessageViewHolder.
 */
package com.norvetra.lanviria.home.chat;

import com.hyphenate.chat.EMMessage;
import com.norvetra.lanviria.home.ChatMessageAdapter.MessageViewHolder;

public interface MessageCallback {
    void onMessageAction(int action, int position, EMMessage msg, MessageViewHolder holder);
}

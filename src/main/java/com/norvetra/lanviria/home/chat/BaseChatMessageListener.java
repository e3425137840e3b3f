/*
 * Passes each incoming batch through ChatTool.filterMessages in place, then logs its size.
 * Subclasses call super first so that they see the filtered list.
 */
package com.norvetra.lanviria.home.chat;

import android.util.Log;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Base for the app's chat message listeners. Messages that belong to another group than the current
 * one (ChatTool.getGroupId) are dropped from the list before subclasses look at it.
 */
public abstract class BaseChatMessageListener implements EMMessageListener {

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        ChatTool.filterMessages(list);
        Log.d("BaseChatMessageListener", "onMessageReceived: " + (list == null ? 0 : list.size()));
    }
}

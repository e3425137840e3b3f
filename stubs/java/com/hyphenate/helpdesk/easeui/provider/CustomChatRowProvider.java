// Stand-in for the Easemob customer-service (kefu) UI module's CustomChatRowProvider (com.hyphenate.helpdesk.easeui.provider), which
// no registry serves: lets a ChatFragment subclass show some messages with its own ChatRow classes (ChatFragment
// .onSetCustomChatRowProvider). Types run from 1 to getCustomChatRowTypeCount(); 0 or less means "not mine".
package com.hyphenate.helpdesk.easeui.provider;

import android.widget.BaseAdapter;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

public interface CustomChatRowProvider {
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(Message message);

    ChatRow getCustomChatRow(Message message, int position, BaseAdapter adapter);
}

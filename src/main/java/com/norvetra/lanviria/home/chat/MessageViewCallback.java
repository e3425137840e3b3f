/*
 * Callback for an item view event that reports whether the item is the left-side view, along with
 * its message.
 */
package com.norvetra.lanviria.home.chat;

import android.view.View;

import com.hyphenate.chat.EMMessage;

public interface MessageViewCallback {
    void onItemAction(boolean isLeftView, EMMessage message, View itemView);
}

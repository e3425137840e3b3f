/*
 * Extends the helpdesk chat screen in two ways: a row provider that sorts each message into order,
 * track or form rows or none, and an onActivityResult that copies a text message when the context
 * menu reports its copy result. getCustomChatRow calls getCustomChatRowType, so the two always
 * agree on a message's row kind.
 */
package com.norvetra.lanviria.store;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.model.MessageHelper;

import org.json.JSONObject;

/**
 * The customer-service chat of ChatActivity: the helpdesk ChatFragment with the shop's own rows
 * for order cards, goods tracks and form messages, and the copy action of the long-press menu.
 */
public class ChatServiceFragment extends ChatFragment {

    /**
     * Request code the chat rows use for ContextMenuActivity.
     */
    public static final int REQUEST_CODE_CONTEXT_MENU = 13;

    /**
     * Row kinds start at 1 because getCustomChatRowType returns 0 for a message that needs no
     * custom row; the count of 3 returned below must match the number of these kinds.
     */
    private static final int TYPE_ORDER = 1;
    private static final int TYPE_TRACK = 2;
    private static final int TYPE_FORM = 3;

    @Override
    protected CustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider() {
            @Override
            public int getCustomChatRowTypeCount() {
                return 3;
            }

            @Override
            public int getCustomChatRowType(Message message) {
                // Checked in this order, so a message carrying both order info and a visitor track
                // is shown as an order row.
                if (MessageHelper.getOrderInfo(message) != null) {
                    return TYPE_ORDER;
                }
                if (MessageHelper.getVisitorTrack(message) != null) {
                    return TYPE_TRACK;
                }
                if (isForm(message)) {
                    return TYPE_FORM;
                }
                return 0;
            }

            @Override
            public ChatRow getCustomChatRow(Message message, int position, BaseAdapter adapter) {
                switch (getCustomChatRowType(message)) {
                    case TYPE_ORDER:
                        return new ChatRowOrder(getActivity(), message, position, adapter);
                    case TYPE_TRACK:
                        return new ChatRowTrack(getActivity(), message, position, adapter);
                    case TYPE_FORM:
                        return new ChatRowForm(getActivity(), message, position, adapter);
                    default:
                        return null;
                }
            }
        };
    }

    /**
     * A form message carries an "html" part in its msgtype attribute.
     */
    private static boolean isForm(Message message) {
        try {
            // A null attribute and any HyphenateException from reading it both count as not a
            // form.
            JSONObject msgType = message.getJSONObjectAttribute("msgtype");
            return msgType != null && msgType.has("html");
        } catch (HyphenateException e) {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first for every result; only the copy result from the context menu is handled
        // here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CONTEXT_MENU && resultCode == ContextMenuActivity.RESULT_CODE_COPY && data != null) {
            // A missing extra yields -1, which fails the range check below, as does any index at
            // or past the adapter's current count.
            int position = data.getIntExtra("position", -1);
            if (position < 0 || position >= messageAdapter.getCount()) {
                return;
            }
            Message message = messageAdapter.getItem(position);
            // Only text bodies are copied; other bodies are ignored, and the clip's label is null.
            if (message.getBody() instanceof EMTextMessageBody) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) message.getBody()).getMessage()));
            }
        }
    }
}

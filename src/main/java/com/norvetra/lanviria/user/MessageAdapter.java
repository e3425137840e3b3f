/*
 * Runs in one of two modes, fixed by whether targetName is null: list mode shows one row per
 * message, and chat mode puts a loading header at position 0 above the messages. Every position
 * count goes through isChat: getItemCount adds one for the header, getItemViewType puts the header
 * first, onBindViewHolder moves the message index back by one, and MessageHolder picks its view
 * ids by the same test. setFooterState feeds the header's text and spinner, and taps report the
 * message's index in the list, not the adapter position.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Message;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;

/**
 * Messages of the old message screens. Built with a message type (UserMessageActivity) it lists
 * one row per message and reports taps; built with the name of the other side (FeedbackActivity)
 * it shows a conversation, that side's messages on the left and the user's on the right, under a
 * header row that shows the state of loading older messages.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only chat mode uses HEADER; in list mode every position is an ITEM.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private final Context context;
    private final List<Message> messages;
    /** null in list mode. */
    private final String targetName;
    /** 0: more older messages, 1: loading, 2: no more. */
    private int footerState = 0;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public MessageAdapter(Context context, List<Message> messages, int messageType) {
        this.context = context;
        this.messages = messages;
        this.targetName = null;
    }

    public MessageAdapter(Context context, List<Message> messages, String targetName) {
        this.context = context;
        this.messages = messages;
        this.targetName = targetName;
    }

    /**
     * Rebinds the whole list, because only the header needs new text and there is no single-item
     * refresh here.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * targetName is final, so the mode never changes after construction.
     */
    private boolean isChat() {
        return targetName != null;
    }

    @Override
    public int getItemViewType(int position) {
        // In list mode position 0 is an ordinary message row.
        return isChat() && position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.recycler_load_more_layout, parent, false));
        }
        // The layout chosen here must match the ids MessageHolder looks up for the same mode.
        return new MessageHolder(inflater.inflate(isChat() ? R.layout.item_chat_txt : R.layout.item_user_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder header = (HeaderHolder) holder;
            // The spinner shows only while loading (state 1).
            header.progress.setVisibility(footerState == 1 ? View.VISIBLE : View.GONE);
            // State 1 gives the loading text, state 2 the no-more text, and any other value the
            // prompt to swipe for older messages.
            header.text.setText(footerState == 1 ? "正在加载..." : footerState == 2 ? "没有更多消息了" : "上滑查看更早的消息");
            return;
        }
        // In chat mode adapter position 3 reads messages.get(2), because the header takes position
        // 0; in list mode position 3 reads messages.get(3).
        final int index = isChat() ? position - 1 : position;
        Message message = messages.get(index);
        if (isChat()) {
            bindChat((MessageHolder) holder, message);
        } else {
            bindItem((MessageHolder) holder, message);
        }
        // A new listener is set on every bind, so recycled rows report the index of the message
        // they now show.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, index);
                }
            }
        });
    }

    private void bindItem(MessageHolder holder, Message message) {
        // List-mode rows fill only the left-side views; the right-side fields are null in this
        // mode.
        ImageLoaderHelper.displayCircle(context, message.avatar, ImageLoaderHelper.getPlaceholderResId(2), holder.avatar);
        holder.name.setText(message.username);
        // Comment and friend notes carry their text in note; private messages may only have a
        // subject.
        holder.content.setText(message.note != null ? message.note : message.subject);
        holder.time.setText(message.dateline);
    }

    private void bindChat(MessageHolder holder, Message message) {
        // The other side's messages carry its name; everything else was sent by the user.
        boolean fromTarget = targetName.equals(message.username);
        // Each side's bubble holds its avatar, name and text, so hiding a bubble hides them all.
        holder.bubble.setVisibility(fromTarget ? View.VISIBLE : View.GONE);
        holder.bubbleRight.setVisibility(fromTarget ? View.GONE : View.VISIBLE);
        // The avatar, name and text go into the visible side's views; the hidden side keeps
        // whatever an earlier bind left there.
        ImageLoaderHelper.displayCircle(context, message.avatar, ImageLoaderHelper.getPlaceholderResId(2), fromTarget ? holder.avatar : holder.avatarRight);
        (fromTarget ? holder.name : holder.nameRight).setText(message.username);
        (fromTarget ? holder.content : holder.contentRight).setText(message.note != null ? message.note : message.subject);
        // Both sides share one time view.
        holder.time.setText(message.dateline);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; in chat mode that still gives one row, the header.
        int count = messages == null ? 0 : messages.size();
        return isChat() ? count + 1 : count;
    }

    /**
     * position is the index into the message list, already adjusted for the chat header.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        ImageView avatarRight;
        TextView name;
        TextView nameRight;
        TextView content;
        TextView contentRight;
        TextView time;
        View bubble;
        View bubbleRight;

        /**
         * An inner class, because the choice of view ids depends on the adapter's mode; list-mode
         * holders leave the right-side and bubble fields null.
         */
        MessageHolder(View itemView) {
            super(itemView);
            if (isChat()) {
                avatar = (ImageView) itemView.findViewById(R.id.chat_avatar);
                avatarRight = (ImageView) itemView.findViewById(R.id.chat_avatar_right);
                name = (TextView) itemView.findViewById(R.id.chat_title_name);
                nameRight = (TextView) itemView.findViewById(R.id.chat_title_name_right);
                content = (TextView) itemView.findViewById(R.id.chat_txt_message_tv);
                contentRight = (TextView) itemView.findViewById(R.id.chat_txt_message_tv_right);
                bubble = itemView.findViewById(R.id.item_chat_txt);
                bubbleRight = itemView.findViewById(R.id.item_chat_txt_right);
                time = (TextView) itemView.findViewById(R.id.chat_item_time_tv);
            } else {
                avatar = (ImageView) itemView.findViewById(R.id.item_iv);
                name = (TextView) itemView.findViewById(R.id.item_name);
                content = (TextView) itemView.findViewById(R.id.item_content);
                time = (TextView) itemView.findViewById(R.id.action_time);
            }
        }
    }

    /**
     * Static, since it needs nothing from the adapter; its text and spinner are set from
     * footerState in onBindViewHolder.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final ProgressBar progress;

        HeaderHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            progress = (ProgressBar) itemView.findViewById(R.id.foot_view_pb);
        }
    }
}

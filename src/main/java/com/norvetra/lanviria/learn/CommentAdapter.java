/*
 * Feeds a ListView with Changyan comments, keeping every loaded page in one list and showing a
 * single placeholder row when the list is empty. addComments changes the list and notifies.
 * getCount, getItemViewType and getView all branch on the same emptiness test, so placeholder rows
 * and comment rows never trade recycled views. A tap on a comment row writes replyId and changes
 * the shared EditText, so the adapter and the comment box stay in step without help from the
 * screen.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;

import java.util.ArrayList;

/**
 * The Changyan comments of an article, page after page. With no comment a single "暂无评论" row is
 * shown. Tapping a comment makes it the reply target: its id is kept (getReplyId, 0 for a
 * top-level comment) and the comment box asks for the reply.
 */
public class CommentAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The screen's own input box, passed in by the caller; rows only change its hint and focus.
     */
    private final EditText commentEdit;
    private final ArrayList<Comment> comments = new ArrayList<>();
    /**
     * Starts at 0. Only a row tap or setReplyId changes it, and clearing the list with
     * addComments(null) leaves it as it was.
     */
    private long replyId;

    public CommentAdapter(Context context, EditText commentEdit) {
        this.context = context;
        this.commentEdit = commentEdit;
    }

    public long getReplyId() {
        return replyId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    /**
     * Appends a loaded page; null clears the list (a reload starts from page 1).
     */
    public void addComments(TopicCommentsResp resp) {
        if (resp == null) {
            comments.clear();
        } else if (resp.comments != null) {
            // A response whose comments field is null leaves the list as it was, but the notify
            // below still runs.
            comments.addAll(resp.comments);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no comments the count is 1, so the placeholder takes position 0: 0 comments gives 1
        // row, 5 comments give 5 rows.
        return comments.isEmpty() ? 1 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        // The placeholder position returns null, so callers of getItem must allow for it.
        return comments.isEmpty() ? null : comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the placeholder and type 0 a comment row. With two types declared, the
        // ListView hands a comment row's view only to another comment row.
        return comments.isEmpty() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (comments.isEmpty()) {
            // A recycled view is reused only when it is already a TextView, which is what the
            // placeholder branch returns.
            TextView emptyView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            emptyView.setText("暂无评论");
            // 16dp in pixels: at density 2.0 the padding is 32px on every side.
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            emptyView.setPadding(padding, padding, padding, padding);
            return emptyView;
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_me, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Comment comment = comments.get(position);
        // A comment with no passport gets an empty nickname, so a tap on it sets the hint to "回复
        // :".
        final String nickname = comment.passport != null ? comment.passport.nickname : "";
        ImageLoaderProxy.getInstance().displayWithPlaceholder(holder.avatar,
                comment.passport != null ? comment.passport.img_url : null, R.drawable.the_default_avatar, context);
        holder.name.setText(nickname);
        holder.time.setText(CommonUtils.formatTime(comment.create_time));
        holder.message.setText(comment.content);
        // Counts the nested replies that came with this comment. Null gives the bare label "回复",
        // and 3 replies give "回复(3)".
        int replies = comment.comments == null ? 0 : comment.comments.size();
        holder.replies.setText(replies > 0 ? "回复(" + replies + ")" : "回复");
        // A new listener is set on every bind, so a recycled row always targets the comment it
        // shows now. The comment and nickname it uses are captured as finals.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyId = comment.comment_id;
                commentEdit.setHint("回复 " + nickname + ":");
                commentEdit.requestFocus();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView time;
        final TextView message;
        final TextView replies;

        ViewHolder(View itemView) {
            avatar = (ImageView) itemView.findViewById(R.id.item_iv);
            name = (TextView) itemView.findViewById(R.id.item_name);
            time = (TextView) itemView.findViewById(R.id.action_time);
            message = (TextView) itemView.findViewById(R.id.item_message);
            replies = (TextView) itemView.findViewById(R.id.action_comments);
        }
    }
}

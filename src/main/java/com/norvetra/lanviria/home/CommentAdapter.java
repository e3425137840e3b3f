/*
 * Backs a ListView from one list of Post rows, using two view types so the single placeholder row
 * and real rows never reuse each other's views. Data comes in through addComments and addComment,
 * each followed by notifyDataSetChanged, while clear does not notify. The reply target is kept in
 * replyTo: a row click sets it, and the screen reads it back through getReplyTo. The same click
 * gives the shared EditText a hint and focus.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Post;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies of a thread (old ThreadDetailActivity), page after page. With no reply a single
 * "暂无评论" row is shown. Tapping a reply makes it the reply target: its pid is kept (getReplyTo,
 * 0 for none) and the comment box asks for the reply.
 */
public class CommentAdapter extends BaseAdapter {

    private final Context context;
    private final EditText commentEdit;
    private final ArrayList<Post> posts = new ArrayList<>();
    /**
     * This is the pid of the last tapped post. It keeps that value until a click or setReplyTo
     * changes it.
     */
    private int replyTo;

    public CommentAdapter(Context context, EditText commentEdit) {
        this.context = context;
        this.commentEdit = commentEdit;
    }

    public int getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(int replyTo) {
        this.replyTo = replyTo;
    }

    /**
     * Does not call notifyDataSetChanged, so the view keeps showing the old rows until an add call
     * or an explicit notify follows.
     */
    public void clear() {
        posts.clear();
    }

    /**
     * Appends a loaded page; null clears the list (a reload starts from page 1).
     */
    public void addComments(List<Post> page, String formHash) {
        if (page == null) {
            posts.clear();
        } else {
            posts.addAll(page);
        }
        notifyDataSetChanged();
    }

    public void addComment(Post post) {
        posts.add(post);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list still reports one row, the placeholder. For example, 0 posts gives a count
        // of 1, and 3 posts gives 3.
        return posts.isEmpty() ? 1 : posts.size();
    }

    @Override
    public Object getItem(int position) {
        // The placeholder row has no item behind it, so callers get null for it.
        return posts.isEmpty() ? null : posts.get(position);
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
        // Type 1 is the placeholder and type 0 is a post row. Every position gets the same type,
        // because the list is either the lone placeholder or all posts.
        return posts.isEmpty() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (posts.isEmpty()) {
            // Reuses a recycled view only if it is a TextView. The type split means a post row's
            // view is not handed in here.
            TextView emptyView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            emptyView.setText("暂无评论");
            // Converts 16 dp to pixels. At density 2.0 this gives 32 px on every side.
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            emptyView.setPadding(padding, padding, padding, padding);
            return emptyView;
        }
        ViewHolder holder;
        // The inflated row keeps its looked-up child views in its tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_me, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Post post = posts.get(position);
        ImageLoaderProxy.getInstance().displayWithPlaceholder(holder.avatar, post.avatar, R.drawable.the_default_avatar, context);
        holder.name.setText(post.author);
        holder.time.setText(post.dateline);
        holder.message.setText(post.message);
        // The floor label is the position plus a suffix, and it is empty when the post has no
        // position.
        holder.floor.setText(post.position == null ? "" : post.position + "楼");
        // A new listener is set on every bind and captures this row's post. A recycled view
        // therefore replies to the post it currently shows, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A pid that is not a number returns early and leaves replyTo and the hint
                    // unchanged. For example, "42" sets replyTo to 42, while "abc" changes
                    // nothing.
                    replyTo = Integer.parseInt(post.pid);
                } catch (NumberFormatException e) {
                    return;
                }
                commentEdit.setHint("回复 " + post.author + ":");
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
        final TextView floor;

        ViewHolder(View itemView) {
            avatar = (ImageView) itemView.findViewById(R.id.item_iv);
            name = (TextView) itemView.findViewById(R.id.item_name);
            time = (TextView) itemView.findViewById(R.id.action_time);
            message = (TextView) itemView.findViewById(R.id.item_message);
            floor = (TextView) itemView.findViewById(R.id.action_comments);
        }
    }
}

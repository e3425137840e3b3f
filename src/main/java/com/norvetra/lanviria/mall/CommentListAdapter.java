/*
 * ListView adapter over a comment list that the caller owns. Each row is inflated from
 * item_mall_comment, with its views and its own picture adapter cached in a ViewHolder. getView
 * fills every field again on each call, including an avatar tap that opens UserFriendActivity for
 * the author.
 */
package com.norvetra.lanviria.mall;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Comment;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.norvetra.ui.customview.PicGridView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;

/**
 * The comments shown on an old spot or shop detail screen: avatar (opens the author's space),
 * name, level, score, text, time and the comment's pictures. The list is the screen's own, so a
 * comment it prepends shows after notifyDataSetChanged.
 */
public class CommentListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Comment> comments;

    /**
     * The form hash, the kind and the id of the spot or shop come with the detail response; a row
     * needs none of them.
     */
    public CommentListAdapter(Context context, List<Comment> comments, String formHash, boolean isShop, long shopId) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // A null list gives no rows, so getItem and getView, which assume a list, are never asked
        // for a position.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mall_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Comment comment = comments.get(position);
        ImageLoaderHelper.displayCircle(context, comment.avatar, ImageLoaderHelper.getPlaceholderResId(3), holder.avatar);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserFriendActivity.class);
                // NEW_TASK lets the start succeed when the adapter's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The author's numeric id is sent as a string under "Uid": m_id 42 becomes "42".
                intent.putExtra("Uid", String.valueOf(comment.m_id));
                context.startActivity(intent);
            }
        });
        holder.name.setText(comment.username);
        // A user_level of 3 shows as "LV.3".
        holder.level.setText("LV." + comment.user_level);
        holder.content.setText(comment.comment);
        holder.time.setText(comment.addtime);
        // Scores run to 10 and the bar has five stars, so "7" shows 3.5.
        holder.ratingBar.setRating(CommonUtils.isNotEmpty(comment.score) ? Float.parseFloat(comment.score) / 2 : 0);
        // The grid's visibility is set on both branches because rows are recycled. The adapter is
        // set again after setData, so the grid builds its cells from the new data.
        if (comment.smallUrlArray != null && comment.smallUrlArray.size() > 0) {
            holder.picGrid.setVisibility(View.VISIBLE);
            holder.imageAdapter.setLimitEnabled(true);
            holder.imageAdapter.setData(comment.smallUrlArray, CommonUtils.toPictureList(comment.bigUrlArray));
            holder.picGrid.setAdapter(holder.imageAdapter);
        } else {
            holder.picGrid.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView level;
        final TextView content;
        final TextView time;
        final RatingBar ratingBar;
        final PicGridView picGrid;
        /**
         * Each holder creates its own GridViewAdapter with itself, so recycled rows reuse their
         * adapter and no two rows share picture data.
         */
        final GridViewAdapter imageAdapter = new GridViewAdapter(context);

        ViewHolder(View itemView) {
            avatar = (ImageView) itemView.findViewById(R.id.item_iv);
            name = (TextView) itemView.findViewById(R.id.item_name);
            level = (TextView) itemView.findViewById(R.id.author_level);
            content = (TextView) itemView.findViewById(R.id.item_content);
            time = (TextView) itemView.findViewById(R.id.item_time);
            ratingBar = (RatingBar) itemView.findViewById(R.id.comment_item_rating);
            picGrid = (PicGridView) itemView.findViewById(R.id.mall_comment_pgv);
        }
    }
}

/*
 * Shows a user's comments in a RecyclerView: a rating bar, text, name, time, an audit-status badge
 * and up to three thumbnails per comment. Each row binds from the Comment list passed to the
 * constructor. A tap on a row reads that comment's tid and opens MallDetailActivity, and mode
 * decides the flag passed with it. The view holder keeps image1's layout params from the inflated
 * layout, so onBindViewHolder can restore them after the single-image case has swapped in
 * full-width params.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Comment;
import com.norvetra.lanviria.mall.activity.MallDetailActivity;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<Comment> comments;
    /**
     * Full width by the icon_post_height dimension, built once from resources. It is applied only
     * to image1, and only when a comment has exactly one image.
     */
    private final LinearLayout.LayoutParams imageLayoutParams;
    private CommentClickListener listener = null;
    /**
     * Row taps pass true to MallDetailActivity for any mode other than 1, and false for 1.
     */
    private int mode = 1;

    public CommentAdapter(Context context, List<Comment> comments, int mode) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.comments = comments;
        this.mode = mode;
        imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) this.context.getResources().getDimension(R.dimen.icon_post_height));
    }

    @Override
    public  CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_user_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        final Comment comment = comments.get(position);
        // The score string is parsed and halved for the bar: "8" gives 4.0 stars and "7" gives
        // 3.5. The string must be numeric.
        holder.ratingBar.setRating(Float.parseFloat(comment.score) / 2);
        holder.contentText.setText(comment.comment);
        holder.nameText.setText(comment.name);
        holder.timeText.setText(comment.addtime);
        // status must be non-null. "0" shows the auditing badge in white and "2" the not-passed
        // badge in red. Any other value hides the badge, so a recycled row drops an older one.
        if(comment.status.equals("0")){
            holder.auditStatusText.setVisibility(View.VISIBLE);
            holder.auditStatusText.setBackgroundResource(R.drawable.auditing);
            holder.auditStatusText.setText("审核中");
            holder.auditStatusText.setTextColor(Color.WHITE);
        }else if(comment.status.equals("2")){
            holder.auditStatusText.setVisibility(View.VISIBLE);
            holder.auditStatusText.setBackgroundResource(R.drawable.not_pass);
            holder.auditStatusText.setText("未通过");
            holder.auditStatusText.setTextColor(Color.RED);
        }else{
            holder.auditStatusText.setVisibility(View.GONE);
        }
        // A null or empty list hides the image row.
        if (comment.smallUrlArray != null) {
            holder.urlLayout.setVisibility(View.VISIBLE);
            if (comment.smallUrlArray.size() == 0) {
                holder.urlLayout.setVisibility(View.GONE);
            }
            // All three images are hidden and image1's original params restored before the size
            // branches. Each branch then only turns on what it needs, and a recycled row cannot
            // keep a wide image1 or a stale second or third image.
            holder.image1.setVisibility(View.GONE);
            holder.image2.setVisibility(View.GONE);
            holder.image3.setVisibility(View.GONE);
            holder.image1.setLayoutParams(holder.image1LayoutParams);
            // One image shows image1 alone at full width. Two show image1 and image2 at their
            // layout sizes.
            if (comment.smallUrlArray.size() == 1) {
                holder.image1.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayWithPlaceholder(context, comment.smallUrlArray.get(0), holder.image1,
                        ImageLoaderHelper.getPlaceholderResId(2));
                if (comment.smallUrlArray.size() == 1) {
                    holder.image1.setLayoutParams(imageLayoutParams);
                }
            } else if (comment.smallUrlArray.size() == 2) {
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayWithPlaceholder(context, comment.smallUrlArray.get(0), holder.image1,
                        ImageLoaderHelper.getPlaceholderResId(2));
                ImageLoaderHelper.displayWithPlaceholder(context, comment.smallUrlArray.get(1), holder.image2,
                        ImageLoaderHelper.getPlaceholderResId(2));
            } else if (comment.smallUrlArray.size() >= 3) {
                //大于3只显示前3个
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayWithPlaceholder(context, comment.smallUrlArray.get(0), holder.image1,
                        ImageLoaderHelper.getPlaceholderResId(2));
                ImageLoaderHelper.displayWithPlaceholder(context, comment.smallUrlArray.get(1), holder.image2,
                        ImageLoaderHelper.getPlaceholderResId(2));
                ImageLoaderHelper.displayWithPlaceholder(context, comment.smallUrlArray.get(2), holder.image3,
                        ImageLoaderHelper.getPlaceholderResId(2));
            }
        } else {
            holder.urlLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // comments must be non-null. The list is read live, so a caller that changes it must then
        // notify the adapter.
        return comments.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        RatingBar ratingBar;
        TextView nameText;
        TextView contentText;
        TextView timeText;
        ImageView image1;
        /**
         * Captured when the holder is built, before any bind has changed image1, so it always
         * holds the layout's own params.
         */
        ViewGroup.LayoutParams image1LayoutParams;
        ImageView image2;
        ImageView image3;
        View replyLayout;
        LinearLayout urlLayout;
        TextView auditStatusText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ratingBar = itemView.findViewById(R.id.item_rating);
            timeText = itemView.findViewById(R.id.action_time);
            nameText = itemView.findViewById(R.id.item_message);
            replyLayout = itemView.findViewById(R.id.item_reply_layout);
            urlLayout = itemView.findViewById(R.id.comment_url_ll);
            contentText = itemView.findViewById(R.id.item_content);
            image1 = itemView.findViewById(R.id.item_image1_iv);
            image1LayoutParams = image1.getLayoutParams();
            image2 = itemView.findViewById(R.id.item_image2_iv);
            image3 = itemView.findViewById(R.id.item_image3_iv);
            auditStatusText= itemView.findViewById(R.id.comment_audit_status);

            // The position is read at tap time, so the tid comes from the row's current item
            // rather than the one it was bound to. tid must parse as a long.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isFish = (mode != 1 ? true : false);
                    MallDetailActivity.start(context, Long.parseLong(comments.get(getLayoutPosition()).tid), isFish);
                }
            });
        }
    }

    public interface CommentClickListener {
        void onItemClick(View view, int position);
    }

    public void setListener(CommentClickListener listener) {
        this.listener = listener;
    }

}

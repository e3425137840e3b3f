/*
 * Lists mall comments in a RecyclerView, followed by one footer row that shows the paging state.
 * getItemCount reports the comment count plus one, and getItemViewType marks the last position as
 * the footer. onCreateViewHolder inflates the item or footer layout to match, and onBindViewHolder
 * fills the row through bindComment or from loadState. Callers append pages with addComments and
 * move the footer between idle, loading and finished with setLoadState. Both of those calls redraw
 * the whole list.
 */
package com.norvetra.lanviria.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.model.MallCommentModel;
import com.norvetra.lanviria.user.SmSLoginActivity;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.norvetra.ui.customview.PicGridView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MallCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer states accepted by setLoadState. onBindViewHolder maps each one to a footer text and
     * a visibility for the progress bar.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FINISH = 2;

    /**
     * Values returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER = 1;

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference, so addComments appends into the caller's own list instance.
     */
    private List<MallCommentModel.ListBean> comments;
    private String sourceTag;
    /**
     * Footer state shown on the next bind. It starts idle until setLoadState changes it.
     */
    private int loadState = STATE_IDLE;
    private List<String> pictureUrls = null;
    private final boolean loadMoreEnabled;

    public MallCommentAdapter(Context context, List<MallCommentModel.ListBean> comments, String sourceTag, boolean loadMoreEnabled) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.comments = comments;
        this.sourceTag = sourceTag;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /**
     * Appends the page and rebinds every row. The list given to the constructor must support
     * addAll: a fixed-size list such as one from Arrays.asList throws
     * UnsupportedOperationException, and a null list throws NullPointerException.
     */
    public void addComments(List<MallCommentModel.ListBean> list) {
        comments.addAll(list);
        notifyDataSetChanged();
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.item_mall_comment, parent, false);
            holder = new CommentViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View footerView = inflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            holder = new FooterViewHolder(footerView);
        } else {
            holder = null;
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions 0 to size-1 index the comment list directly, because the footer is always the
        // single extra row at the end.
        if (holder instanceof CommentViewHolder) {
            bindComment((CommentViewHolder) holder, comments.get(position));
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // A state other than the three constants leaves the footer text and progress bar as
            // they were last bound.
            switch (loadState) {
                case STATE_IDLE:
                    footerHolder.footerText.setText("上拉加载更多点评...");
                    footerHolder.loadingProgress.setVisibility(View.GONE);
                    break;
                case STATE_LOADING:
                    footerHolder.footerText.setText("正在加载更多点评...");
                    footerHolder.loadingProgress.setVisibility(View.VISIBLE);
                    break;
                case STATE_FINISH:
                    footerHolder.footerText.setText("没有更多点评了");
                    footerHolder.loadingProgress.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Fills a recycled comment row. The score string is parsed and halved for the rating bar, so
     * "8" shows 4 stars, and a non-numeric score throws NumberFormatException. Tapping the avatar
     * opens UserFriendActivity with the comment's m_id under "Uid". FLAG_ACTIVITY_NEW_TASK lets
     * this start even when the context is not an Activity.
     */
    private void bindComment(CommentViewHolder holder, final MallCommentModel.ListBean comment) {
        //头像
        ImageLoaderHelper.displayCircle(context, comment.getAvatar(), ImageLoaderHelper.getPlaceholderResId(3), holder.avatar);
        holder.avatar.setOnClickListener(new View.OnClickListener() {    //点击头像回调
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserFriendActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Uid", comment.getM_id());
                context.startActivity(intent);
            }
        });
        //用户名
        holder.name.setText(comment.getUsername());
        //点评内容
        holder.content.setText(comment.getComment());
        //时间
        holder.time.setText(comment.getAddtime());
        //级别
        holder.level.setText("LV." + comment.getUser_level());
        //评分
        holder.ratingBar.setRating(Float.parseFloat(comment.getScore()) / 2);
        Log.e("comment.score", "setData: " + comment.getScore() + "!!!");
        //图片网格
        List<MallCommentModel.ListBean.ImgsBean> imgs = comment.getImgs();
        // Parallel lists built in the same order, so index i holds the small and big URL of the
        // same image. A null image list leaves both lists empty.
        ArrayList<String> picUrls = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();
        if (imgs != null) {
            for (MallCommentModel.ListBean.ImgsBean bean : imgs) {
                picUrls.add(bean.getSmall());
                urls.add(bean.getBig());
            }
        }

        // The grid is hidden whenever there are no images. Holders are recycled, so without this a
        // grid filled for an earlier comment would stay visible on this row.
        if (picUrls != null && picUrls.size() > 0) {
            holder.picGrid.setVisibility(View.VISIBLE);
            holder.picGrid.setFocusable(false);
            // The big URLs become Picture objects for the grid adapter, and the small URLs are
            // passed as the thumbnails.
            ArrayList<Picture> pictures = CommonUtils.toPictures(urls);
            holder.imageAdapter.setLimitEnabled(true);
            holder.imageAdapter.setData(picUrls, pictures);
            holder.picGrid.setAdapter(holder.imageAdapter);

        } else {
            holder.picGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Opens PictureActivity on the picture at position. The list travels under "PICTURE_LIST" and
     * the start index under "POSITION".
     */
    private void openPictureActivity(ArrayList<Picture> pictures, int position) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 3 comments the count is 4, so position 3 is the
        // footer and positions 0 to 2 are comments.
        if (position + 1 == getItemCount()) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Shows a toast and starts SmSLoginActivity for result with request code 102. It casts context
     * to Activity, so it throws ClassCastException if the adapter was built with any other kind of
     * context.
     */
    private void requireLogin() {
        CommonUtils.showToast("请先登录");
        Intent intent = new Intent(context, SmSLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((Activity) context).startActivityForResult(intent, 102);
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even a footer. An empty list gives one row, the
        // footer alone.
        return comments != null ? comments.size() + 1 : 0;
    }

    /**
     * Triggers a full rebind, not only of the footer row.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    /**
     * Declared as an inner class so that it can build its GridViewAdapter from the adapter's
     * context.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView name;
        private TextView level;
        private TextView content;
        private TextView time;
        private RatingBar ratingBar;
        private PicGridView picGrid;
        /**
         * One grid adapter per holder, refilled with new data each time the holder is bound again.
         */
        private GridViewAdapter imageAdapter = new GridViewAdapter(context);

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.item_iv);
            name = (TextView) itemView.findViewById(R.id.item_name);
            level = (TextView) itemView.findViewById(R.id.author_level);
            content = (TextView) itemView.findViewById(R.id.item_content);
            time = (TextView) itemView.findViewById(R.id.item_time);
            ratingBar = (RatingBar) itemView.findViewById(R.id.comment_item_rating);
            picGrid = (PicGridView) itemView.findViewById(R.id.mall_comment_pgv);
        }
    }

    /**
     * Declared static because it needs no adapter state. onBindViewHolder sets its text and
     * progress bar directly.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView footerText;
        private ProgressBar loadingProgress;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerText = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            loadingProgress = (ProgressBar) itemView.findViewById(R.id.foot_view_pb);
        }
    }
}

/*
 * Shows a user's threads as a list with one extra footer row that reports paging state. Each
 * thread row shows its title, its text or up to three thumbnails, author data, counts and
 * moderation state. getItemViewType maps the last position to the footer, onCreateViewHolder picks
 * the layout for each type, and onBindViewHolder sends thread rows to bindThread and draws the
 * footer from footerState, which setFooterState changes. Taps on a row or its comment views open
 * ThreadHtmlActivity, and taps on the like views call likeThread. The list given to the
 * constructor is kept by reference, so the caller's later changes appear after a notify.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.MyThreadBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.SmSLoginActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

public class ThreadListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private ArrayList<MyThreadBean.DataBean.ThreadListBean> threads;
    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder.
     */
    private int TYPE_FOOTER = 0;
    private int TYPE_ITEM = 1;//正常的条目类型
    /**
     * Values for footerState; they arrive through setFooterState and are read only when the footer
     * is bound.
     */
    public static final int STATE_IDLE = 0; //等待拉动
    public static final int STATE_LOADING = 1;//正在加载
    public static final int STATE_NO_MORE = 2;//加载到底
    /**
     * Starts at STATE_IDLE (0).
     */
    private int footerState = 0;

    public ThreadListAdapter2(Context context, ArrayList<MyThreadBean.DataBean.ThreadListBean> threads) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.threads = threads;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position. With 3 threads getItemCount is 4, so position 3
        // gives TYPE_FOOTER and positions 0 to 2 give TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == TYPE_ITEM) {
            view = inflater.inflate(R.layout.item_user_thread, parent, false);
            viewHolder = new ThreadViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            view = inflater.inflate(R.layout.recycler_load_more_layout, parent, false);
            viewHolder = new LoadMoreViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThreadViewHolder) {
            bindThread((ThreadViewHolder) holder, position);
        } else if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            // With an empty list the footer is the only row, and both its text and its bar are
            // hidden.
            if (threads == null || threads.size() == 0) {
                loadMoreViewHolder.loadingText.setVisibility(View.GONE);
                loadMoreViewHolder.loadingBar.setVisibility(View.GONE);
            } else {
                // Both views are made visible first, then every state except STATE_LOADING hides
                // the bar again. A footerState value outside the three constants matches no case,
                // so the text from the last bind stays and the bar stays visible.
                loadMoreViewHolder.loadingText.setVisibility(View.VISIBLE);
                loadMoreViewHolder.loadingBar.setVisibility(View.VISIBLE);
                switch (footerState) {
                    case STATE_IDLE:
                        loadMoreViewHolder.loadingText.setText("上拉加载更多数据...");
                        loadMoreViewHolder.loadingBar.setVisibility(View.GONE);
                        break;
                    case STATE_LOADING:
                        loadMoreViewHolder.loadingText.setText("正在加载更多数据...");
                        loadMoreViewHolder.loadingBar.setVisibility(View.VISIBLE);
                        break;
                    case STATE_NO_MORE:
                        loadMoreViewHolder.loadingText.setText("没有更多数据了");
                        loadMoreViewHolder.loadingBar.setVisibility(View.GONE);
                        break;
                }
            }


        }
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private TextView loadingText;
        private ProgressBar loadingBar;

        public LoadMoreViewHolder(View view) {
            super(view);
            loadingText = (TextView) view.findViewById(R.id.foot_view_item_tv);
            loadingBar = (ProgressBar) view.findViewById(R.id.foot_view_pb);
        }
    }

    private void bindThread(final ThreadViewHolder holder, final int position) {
        // position can index threads directly because the footer is last, so rows 0 to size-1
        // match list indices.
        final MyThreadBean.DataBean.ThreadListBean thread = threads.get(position);

        // Holders are recycled, so the text view, all three images and their margins are reset
        // before this thread's data decides what to show.
        holder.content.setVisibility(View.GONE);
        holder.image1.setVisibility(View.GONE);
        holder.image2.setVisibility(View.GONE);
        holder.image3.setVisibility(View.GONE);
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.image1.getLayoutParams();

        params.setMargins(0, 0, 0, 0);
        holder.image1.setLayoutParams(params);
        params.setMargins(0, 0, 0, 0);
        holder.image2.setLayoutParams(params);
        params.setMargins(0, 0, 0, 0);
        holder.image3.setLayoutParams(params);

        // Chooses the body by image count. A null list shows the message parsed as HTML, an empty
        // list shows the raw message, one image fills image1, two fill image1 and image2 with a 1
        // dp right margin on image1, and three or more show only the first three. The text stays
        // hidden whenever at least one image exists.
        if (thread.getImages_list() != null) {

            if (thread.getImages_list().size() == 0) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(thread.getMessage());
            }

            if (thread.getImages_list().size() == 1) {
                holder.image1.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayWithPlaceholder(context, thread.getImages_list().get(0).getSmall_image_url(), holder.image1, ImageLoaderHelper.getPlaceholderResId(2));

            }

            if (thread.getImages_list().size() == 2) {
                holder.image1.setVisibility(View.VISIBLE);
                params.setMargins(0, 0, CommonUtils.dpToPx(AppContext.application, 1), 0);
                holder.image1.setLayoutParams(params);
                ImageLoaderHelper.displayWithPlaceholder(context, thread.getImages_list().get(0).getSmall_image_url(), holder.image1, ImageLoaderHelper.getPlaceholderResId(2));

                holder.image2.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayWithPlaceholder(context, thread.getImages_list().get(1).getSmall_image_url(), holder.image2, ImageLoaderHelper.getPlaceholderResId(2));

            }
            if (thread.getImages_list().size() >= 3) {
                holder.image1.setVisibility(View.VISIBLE);
                params.setMargins(0, 0, CommonUtils.dpToPx(AppContext.application, 1), 0);
                holder.image1.setLayoutParams(params);
                ImageLoaderHelper.displayWithPlaceholder(context, thread.getImages_list().get(0).getSmall_image_url(), holder.image1, ImageLoaderHelper.getPlaceholderResId(2));

                holder.image2.setVisibility(View.VISIBLE);
                holder.image2.setLayoutParams(params);
                ImageLoaderHelper.displayWithPlaceholder(context, thread.getImages_list().get(1).getSmall_image_url(), holder.image2, ImageLoaderHelper.getPlaceholderResId(2));

                holder.image3.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayWithPlaceholder(context, thread.getImages_list().get(2).getSmall_image_url(), holder.image3, ImageLoaderHelper.getPlaceholderResId(2));

            }
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(Html.fromHtml(thread.getMessage()));
        }

        if (thread.getStyle().equals("video")) {
            holder.videoIcon.setVisibility(View.GONE);
        }

        holder.title.setText(Html.fromHtml(thread.getSubject()));

        ImageLoaderHelper.displayCircle(context, thread.getAvatar(), ImageLoaderHelper.getPlaceholderResId(2), holder.userAvatar);

        holder.userName.setText(thread.getAuthor());
        holder.postDate.setText(thread.getDateline());
        holder.commentCount.setText(thread.getReplies());
        holder.likeCount.setText(thread.getRecommend_add());
        // The city shows only for a non-empty location and is hidden otherwise, so a recycled row
        // never keeps another thread's city.
        if (CommonUtils.isNotEmpty(thread.getLocation())) {
            holder.userCity.setVisibility(View.VISIBLE);
            holder.userCity.setText(thread.getLocation());
        } else {
            holder.userCity.setVisibility(View.GONE);
        }

        // An is_support of "1" means the thread is already liked: the filled icon shows and both
        // like views are disabled. Otherwise both like views get click listeners that call
        // likeThread with this holder, the thread and the position at bind time.
        if (thread.getIs_support() != null && thread.getIs_support().equals("1")) {
            holder.likeIcon.setImageResource(R.drawable.dianzanon);
            holder.likeIcon.setEnabled(false);
            holder.likeCount.setEnabled(false);
        } else {
            holder.likeIcon.setImageResource(R.drawable.dianzan);
            holder.likeIcon.setEnabled(true);
            holder.likeCount.setEnabled(true);
            holder.likeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeThread(holder, thread, position);
                }
            });
            holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeThread(holder, thread, position);
                }
            });
        }

        // A displayorder of "-1" marks a deleted thread: the state bar shows, with the deletion
        // reason when one is present. "-2" marks a thread under review. Both disable the row and
        // its like and comment views. Any other value hides the bar and enables the views again,
        // the like views only when is_support isn't "1". A recycled holder needs that step after
        // it has shown a deleted or reviewed row.
        if ("-1".equals(thread.getDisplayorder())) {
            holder.bottomBar.setVisibility(View.VISIBLE);
            if (CommonUtils.isNotEmpty(thread.getReason())) {
                holder.reasonText.setVisibility(View.VISIBLE);
                holder.reasonText.setText("删除原因："+thread.getReason());
            } else {
                holder.reasonText.setVisibility(View.GONE);
            }
            holder.stateText.setText("已删除");
            Drawable drawable = context.getResources().getDrawable(R.drawable.state_nopass);
            // setCompoundDrawables draws only within the bounds the drawable already has, so they
            // are set here to a 17 dp square.
            drawable.setBounds(0, 0, CommonUtils.dpToPx(AppContext.application, 17), CommonUtils.dpToPx(AppContext.application, 17));
            holder.stateText.setCompoundDrawables(drawable, null, null, null);

            holder.itemLayout.setEnabled(false);
            holder.likeIcon.setEnabled(false);
            holder.likeCount.setEnabled(false);
            holder.commentIcon.setEnabled(false);
            holder.commentCount.setEnabled(false);
        } else if ("-2".equals(thread.getDisplayorder())) {
            holder.bottomBar.setVisibility(View.VISIBLE);
            holder.reasonText.setVisibility(View.GONE);
            holder.stateText.setText("审核中");
            Drawable drawable = context.getResources().getDrawable(R.drawable.state_pass);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(AppContext.application, 17), CommonUtils.dpToPx(AppContext.application, 17));
            holder.stateText.setCompoundDrawables(drawable, null, null, null);

            holder.itemLayout.setEnabled(false);
            holder.likeIcon.setEnabled(false);
            holder.likeCount.setEnabled(false);
            holder.commentIcon.setEnabled(false);
            holder.commentCount.setEnabled(false);
        } else {
            holder.bottomBar.setVisibility(View.GONE);
            holder.itemLayout.setEnabled(true);
            holder.likeIcon.setEnabled(!"1".equals(thread.getIs_support()));
            holder.likeCount.setEnabled(!"1".equals(thread.getIs_support()));
            holder.commentIcon.setEnabled(true);
            holder.commentCount.setEnabled(true);
        }
    }

    /**
     * Holder for one thread row. It handles clicks on the row body and on the comment views
     * itself; the like views get their working listeners in bindThread.
     */
    public class ThreadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        CircleImageView userAvatar;
        TextView userName;
        TextView postDate;
        TextView userCity;
        TextView commentCount;
        TextView likeCount;
        ImageView likeIcon;
        private ImageView commentIcon;
        ImageView videoIcon;
        TextView content;
        private View postLayout;
        private View itemLayout;

        private View bottomBar;
        private TextView reasonText;
        private TextViewPlus stateText;

        public ThreadViewHolder(View view) {
            super(view);
            initViews(view);
        }

        private void initViews(View view) {
            bottomBar = view.findViewById(R.id.thread_bottom_rl);
            postLayout = view.findViewById(R.id.item_home_postLL);
            itemLayout = view.findViewById(R.id.item_homePost_layout);
            itemLayout.setOnClickListener(this);
            title = (TextView) view.findViewById(R.id.item_title);
            image1 = (ImageView) view.findViewById(R.id.item_image1_iv);
            image2 = (ImageView) view.findViewById(R.id.item_image2_iv);
            image3 = (ImageView) view.findViewById(R.id.item_image3_iv);
            userAvatar = (CircleImageView) view.findViewById(R.id.item_user_iv);
            userName = (TextView) view.findViewById(R.id.item_user_name_tv);
            postDate = (TextView) view.findViewById(R.id.item_user_date_tv);
            userCity = (TextView) view.findViewById(R.id.item_user_city_tv);
            commentCount = (TextView) view.findViewById(R.id.item_comment_tv);
            commentCount.setOnClickListener(this);
            likeCount = (TextView) view.findViewById(R.id.item_like_tv);
            likeCount.setOnClickListener(this);
            commentIcon = (ImageView) view.findViewById(R.id.item_comment_iv);
            commentIcon.setOnClickListener(this);
            likeIcon = (ImageView) view.findViewById(R.id.item_like_iv);
            videoIcon = (ImageView) view.findViewById(R.id.item_video);
            content = (TextView) view.findViewById(R.id.item_content);

            stateText = (TextViewPlus) view.findViewById(R.id.thread_state_tvp);
            reasonText = (TextView) view.findViewById(R.id.thread_reason_tv);
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            // The row body opens ThreadHtmlActivity with the thread's tid under ARTICLE_ID. The
            // comment count and icon do the same and also set EDIT_FLAG to true. getLayoutPosition
            // reads the holder's row at tap time.
            switch (v.getId()) {
                case R.id.item_homePost_layout:
                    intent = new Intent(context, ThreadHtmlActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context given to the
                    // adapter is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("ARTICLE_ID", threads.get(getLayoutPosition()).getTid());
                    context.startActivity(intent);
                    break;
                case R.id.item_comment_tv:
                case R.id.item_comment_iv:
                    intent = new Intent(context, ThreadHtmlActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("EDIT_FLAG", true);
                    intent.putExtra("ARTICLE_ID", threads.get(getLayoutPosition()).getTid());
                    context.startActivity(intent);
                    break;
            }

        }
    }

    /**
     * Shows a toast and opens SmSLoginActivity; likeThread calls it when no user is logged in.
     */
    private void gotoLogin() {
        CommonUtils.showToast("请先登录");
        Intent intent = new Intent(context, SmSLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends the recommend request only when DataModel has a user. On a 200 reply it sets
     * is_support to "1" on the list entry at the bind-time position, shows the count plus one and
     * switches the like views to the disabled, liked look. For example, a recommend_add of "12"
     * shows as 13. The server message is toasted for every reply that reaches onNext, whatever its
     * code.
     */
    private void likeThread(final ThreadViewHolder holder, final MyThreadBean.DataBean.ThreadListBean thread, final int position) {
        if (DataModel.getInstance().getUser() == null) {
            gotoLogin();
        } else {
            ApiRequests.recommendThread(thread.getTid()).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object o) {
                    handleResult((HttpResult) o);
                }

                public void handleResult(@NonNull HttpResult result) {
                    if (result.getCode() == 200) {
                        try {
                            // A null count is stored as "0" so that parseLong below gets a number;
                            // the shown count then becomes 1.
                            if (thread.getRecommend_add() == null) {
                                thread.setRecommend_add("0");
                            }
                            threads.get(position).setIs_support("1");
                            holder.likeCount.setText("" + (Long.parseLong(thread.getRecommend_add()) + 1));
                            holder.likeIcon.setImageResource(R.drawable.dianzanon);
                            holder.likeIcon.setEnabled(false);
                            holder.likeCount.setEnabled(false);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    CommonUtils.showToast(result.getMsg());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row is added for the footer; a null list gives no rows at all, not even the footer.
        return threads != null ? threads.size() + 1 : 0;
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Rebinds every row so the footer shows the new state; state should be one of the STATE_
     * constants.
     */
    public void setFooterState(int state) {
        footerState = state;
        this.notifyDataSetChanged();
    }
}

/*
 * RecyclerView adapter for a feed whose row 0 is a header grid of sections, row 1 a title bar with
 * three tabs, and each later row one threadList entry drawn as an ad or a post. Row position p
 * maps to threadList index p - itemOffset, and getItemCount, getItemViewType, binding and the
 * click handlers all depend on that two-row offset. createHolder picks the layout by view type,
 * and PostViewHolder looks up only that layout's views. Likes go through
 * ApiRequests.recommendThread, and title taps report 0, 1 or 2 to OnTabSelectedListener.
 */
package com.norvetra.lanviria.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.home.NewShortVideoActivity;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.model.FellowIndexModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.SmSLoginActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.CustomGridView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class ThreadListAdapter extends RecyclerView.Adapter {
    private static final String STYLE_VIDEO = "video";
    private static final String STYLE_IMG = "img";
    private static final String STYLE_VOTE = "vote";
    private static final String STYLE_SMALL = "small";
    /**
     * Ad rows use view type 3; the head, title and post types below are 0, 1 and 2.
     */
    private static final int TYPE_AD = 3;
    private int TYPE_HEAD = 0;
    private int TYPE_POST = 2;
    private int TYPE_TITLE = 1;
    /**
     * Number of fixed rows (head and title) before the threads, so position 2 is threadList index
     * 0.
     */
    private int itemOffset = 2;
    private List<FellowIndexModel.SectionListBean> sectionList;
    private List<FellowIndexModel.ThreadListBean> threadList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Receives tab indexes from the title row; it may be null, and each click handler checks for
     * that.
     */
    private OnTabSelectedListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter hands out comes from createHolder.
        bindHolder((PostViewHolder) holder, position);
    }

    public ThreadListAdapter(Context context, List<FellowIndexModel.SectionListBean> sectionList, List<FellowIndexModel.ThreadListBean> threadList) {
        this.context = context;
        this.sectionList = sectionList;
        this.threadList = threadList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Any type other than head, title or ad gets the post layout, and the holder constructor looks
     * up views for the same viewType.
     */
    public PostViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == TYPE_HEAD) {
            itemView = inflater.inflate(R.layout.item_fellow_head, parent, false);
        } else if (viewType == TYPE_TITLE) {
            itemView = inflater.inflate(R.layout.item_city_dynamic_title, parent, false);
        } else if (viewType == TYPE_AD) {
            itemView = inflater.inflate(R.layout.item_express_ad_bottom10, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.item_home_post_article, parent, false);
        }
        return new PostViewHolder(itemView, viewType);
    }

    public void bindHolder(PostViewHolder holder, int position) {
        // Positions 0 and 1 are matched directly as head and title; only rows from 2 on are split
        // into ads and posts.
        if (position == 0) {
            bindHead(holder);
        } else if (position == 1) {
            holder.itemView.setVisibility(View.VISIBLE);
        } else if (getItemViewType(position) == TYPE_AD) {
            // Renders the ad view held by the thread entry into the ad container, e.g. position 3
            // uses threadList index 1.
            NativeAdHelper.renderAdView(threadList.get(position - itemOffset).getAdView(), holder.adContainer);
        } else {
            bindThreadItem(holder, position);
        }
    }

    private void bindThreadItem(final PostViewHolder holder, final int position) {
        // Holders are reused, so optional views are reset here before the style decides what to
        // show; the article layout is always hidden.
        final FellowIndexModel.ThreadListBean thread = threadList.get(position - itemOffset);
        holder.imageVideoLayout.setVisibility(View.VISIBLE);
        holder.articleLayout.setVisibility(View.GONE);

        holder.contentView.setVisibility(View.GONE);
        // The title is replaced only when the subject is non-empty, and it is parsed as HTML.
        if (!TextUtils.isEmpty(thread.getSubject())) {
            holder.titleView.setText(Html.fromHtml(thread.getSubject()));
        }
        // Small and video styles use the single cover image; other styles use the row of up to
        // three thumbnails.
        if (thread.getStyle().equals(STYLE_SMALL) || thread.getStyle().equals(STYLE_VIDEO)) {
            //小视频
            holder.smallVideoCover.setVisibility(View.VISIBLE);
            holder.imageRowFrame.setVisibility(View.GONE);
            //加载内容
            if (thread.getImagesList().size() == 0) {
                holder.contentView.setVisibility(View.VISIBLE);
                String content = thread.getMessage();
                holder.contentView.setText(Html.fromHtml(content));
            } else {
                //默认显示第一张图
                com.bumptech.glide.Glide.with(context).load(thread.getImagesList().get(0).big)
                        .placeholder(R.drawable.img_loading)
                        .thumbnail(0.1F)
                        .fitCenter()
                        .dontAnimate()
                        .into(holder.smallVideoCover);
                // Both styles show the video badge when a cover image exists; with no images the
                // message text is shown instead.
                holder.videoIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.smallVideoCover.setVisibility(View.GONE);
            holder.image1.setVisibility(View.GONE);
            holder.image2.setVisibility(View.GONE);
            holder.image3.setVisibility(View.GONE);

            // image1's layout params are cleared and assigned to all three images, so they share
            // one params object and a margin set on it reaches every image that holds it.
            LinearLayout.LayoutParams imgLp = (LinearLayout.LayoutParams) holder.image1.getLayoutParams();
            imgLp.setMargins(0, 0, 0, 0);
            holder.image1.setLayoutParams(imgLp);
            imgLp.setMargins(0, 0, 0, 0);
            holder.image2.setLayoutParams(imgLp);
            imgLp.setMargins(0, 0, 0, 0);
            holder.image3.setLayoutParams(imgLp);
            //加载内容
            //如果没图片,显示文字
            if (thread.getImagesList().size() == 0) {
                holder.imageRowFrame.setVisibility(View.GONE);
                holder.contentView.setVisibility(View.VISIBLE);
                String content = thread.getMessage();
                holder.contentView.setText(Html.fromHtml(content));
            } else {
                holder.imageRowFrame.setVisibility(View.VISIBLE);
                // One image: only image1 shows, with a 5 dp right margin converted to pixels.
                if (thread.getImagesList().size() == 1) {
                    imgLp.setMargins(0, 0, CommonUtils.dip2px(AppContext.context, 5.0F), 0);
                    holder.image1.setLayoutParams(imgLp);
                    holder.image1.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayWithPlaceholder(context, thread.getImagesList().get(0).small, holder.image1, ImageLoaderHelper.getPlaceholderResId(2));
                }
                // Two images: image1 and image2 show the first two small urls, and image3 stays
                // hidden.
                if (thread.getImagesList().size() == 2) {
                    holder.image1.setVisibility(View.VISIBLE);
                    imgLp.setMargins(0, 0, CommonUtils.dip2px(AppContext.context, 5.0F), 0);
                    holder.image1.setLayoutParams(imgLp);
                    ImageLoaderHelper.displayWithPlaceholder(context, thread.getImagesList().get(0).small, holder.image1, ImageLoaderHelper.getPlaceholderResId(2));
                    holder.image2.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayWithPlaceholder(context, thread.getImagesList().get(1).small, holder.image2, ImageLoaderHelper.getPlaceholderResId(2));
                }
                // Three or more: only the first three are shown, e.g. a thread with five images
                // shows indexes 0, 1 and 2.
                if (thread.getImagesList().size() >= 3) {
                    holder.image1.setVisibility(View.VISIBLE);

                    imgLp.setMargins(0, 0, CommonUtils.dip2px(AppContext.context, 5.0F), 0);
                    holder.image1.setLayoutParams(imgLp);
                    ImageLoaderHelper.displayWithPlaceholder(context, thread.getImagesList().get(0).small, holder.image1, ImageLoaderHelper.getPlaceholderResId(2));
                    holder.image2.setVisibility(View.VISIBLE);
                    holder.image2.setLayoutParams(imgLp);
                    ImageLoaderHelper.displayWithPlaceholder(context, thread.getImagesList().get(1).small, holder.image2, ImageLoaderHelper.getPlaceholderResId(2));
                    holder.image3.setVisibility(View.VISIBLE);
                    ImageLoaderHelper.displayWithPlaceholder(context, thread.getImagesList().get(2).small, holder.image3, ImageLoaderHelper.getPlaceholderResId(2));
                }
            }
            if (thread.getStyle().equals(STYLE_VIDEO)) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }
        }

        //加载头像
        ImageLoaderHelper.displayCircle(context, thread.getAvatar(), ImageLoaderHelper.getPlaceholderResId(2), holder.avatar);
        holder.usernameView.setText(thread.getAuthor());
        //加载评论和点赞
        if (thread.getReplies().equals("0")) {
            // A count equal to the string "0" shows as blank text, not as a zero.
            holder.commentCount.setText("");
        } else {
            holder.commentCount.setText(thread.getReplies());
        }
        if (thread.getRecommends().equals("0")) {
            holder.likeCount.setText("");
        } else {
            holder.likeCount.setText(thread.getRecommends());
        }
        // With a location the line reads dateline, two spaces, then the location; otherwise it is
        // just the dateline.
        if (CommonUtils.isNotEmpty(thread.getLocation())) {
            holder.locationView.setText(thread.getDateline() + "  " + thread.getLocation());
        } else {
            holder.locationView.setText(thread.getDateline());
        }

        // An is_support of "1" marks a liked thread: the filled icon shows and both like views are
        // disabled so taps don't like again. Any other value, null included, enables liking.
        if (thread.getIs_support() != null && thread.getIs_support().equals("1")) {//1 点过赞
            holder.likeIcon.setImageResource(R.drawable.comment_liked);
            holder.likeIcon.setEnabled(false);
            holder.likeCount.setEnabled(false);
        } else {
            holder.likeIcon.setImageResource(R.drawable.black_like);
            holder.likeIcon.setEnabled(true);
            holder.likeCount.setEnabled(true);

            // Icon and count share one action: log the analytics event, then send the like.
            holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "home025");
                    likeThread(holder, thread, position);
                }
            });
            holder.likeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "home025");
                    likeThread(holder, thread, position);
                }
            });
        }
    }

    private void likeThread(final PostViewHolder holder, final FellowIndexModel.ThreadListBean thread, final int position) {
        // Without a logged-in user no request is sent; the login screen opens instead.
        if (DataModel.getInstance().getUser() == null) {
            showLoginPrompt();
            return;
        }

        // The subscriber keeps the holder, thread and position from the bind that set the click
        // listener.
        ApiRequests.recommendThread(thread.getTid()).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(@NonNull HttpResult result) {
                // On code 200 the entry is marked liked, so a later rebind shows the liked state.
                // The shown count becomes recommends plus one, e.g. "7" shows as 8, and a
                // non-numeric value makes Long.parseLong throw. Here position - 2 matches position
                // - itemOffset, because itemOffset is 2.
                if (result.getCode() == 200) {
                    threadList.get(position - 2).setIs_support("1");
                    holder.likeCount.setText("" + (Long.parseLong(thread.getRecommends()) + 1));
                    holder.likeIcon.setImageResource(R.drawable.comment_liked);
                    holder.likeIcon.setEnabled(false);
                    holder.likeCount.setEnabled(false);
                }
                // The server message is shown as a toast whatever the result code.
                CommonUtils.showToast(result.getMsg());
            }
        });
    }

    private void showLoginPrompt() {
        // Shows a toast, then opens SmSLoginActivity from the adapter's context.
        CommonUtils.showToast("请先登录");
        Intent intent = new Intent(context, SmSLoginActivity.class);
        context.startActivity(intent);
    }

    private void bindHead(PostViewHolder holder) {
        Log.e("initHead", "initHead: " + sectionList);
        // The grid adapter is set only when sections exist, and it also gets the weather
        // container; a null or empty list leaves the head grid as it was.
        if (sectionList != null) {
            if (sectionList.size() > 0) {
                Log.e("initHead", "initHead: " + sectionList.size());
                holder.headGrid.setAdapter(new FellowIndexAdapter(context, sectionList, holder.weatherContainer));
            }
        }
    }

    @Override
    public int getItemCount() {
        // With threads the count is their number plus the two fixed rows, e.g. 10 threads give 12
        // rows. With no thread list, sections alone give head and title only, and with both null
        // the list is empty.
        if (threadList != null) {
            return threadList.size() + itemOffset;
        } else {
            if (sectionList != null) {
                return itemOffset;
            } else {
                return 0;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == 0) {
            type = TYPE_HEAD;
        } else if (position == 1) {
            type = TYPE_TITLE;
        } else {
            // Rows from 2 on take their type from the thread at position - itemOffset, e.g.
            // position 4 reads threadList index 2 and is an ad row when isAd is true.
            if (!ListUtils.isEmpty(threadList) && threadList.get(position - itemOffset).isAd()) {
                type = TYPE_AD;
            } else type = TYPE_POST;
        }
        return type;
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * One holder class serves all four row types. The constructor fills only the fields of its own
     * type, so the rest stay null and binding code must match the row type.
     */
    class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CustomGridView headGrid;

        //view
        LinearLayout articleRoot;
        TextView locationView;
        TextView usernameView;
        ImageView commentIcon;
        TextView commentCount;
        ImageView likeIcon;
        TextView likeCount;
        CircleImageView avatar;

        //content view
        //img & video_layout
        LinearLayout imageVideoLayout;

        TextView titleView;//图文 title
        ImageView image1;//图文 content
        ImageView image2;
        ImageView image3;
        ImageView videoIcon;
        FrameLayout imageRowFrame;
        LinearLayout imageRow3;
        TextView contentView;//纯文 文字内容
        ImageView smallVideoCover;//小视频封面

        //article_layout
        LinearLayout articleLayout;
        TextView articleTitle;
        TextView articleContent;
        ImageView articleImage;
        TextView shareTab;
        TextView recommendTab;
        ViewGroup adContainer;
        public LinearLayout groupChatLayout;
        public ViewGroup weatherContainer;

        public PostViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == TYPE_HEAD) {
                headGrid = (CustomGridView) itemView.findViewById(R.id.fellow_head_gv);
                weatherContainer = (ViewGroup) itemView.findViewById(R.id.item_head_fellow_new_weather);

            } else if (viewType == TYPE_TITLE) {
                shareTab = (TextView) itemView.findViewById(R.id.item_top_dynamic_share);
                shareTab.setOnClickListener(this);
                recommendTab = (TextView) itemView.findViewById(R.id.item_top_dynamic_recommed);
                recommendTab.setOnClickListener(this);
                // The recommend tab starts highlighted in green and the share tab in grey; the
                // click handler swaps these colours.
                recommendTab.setTextColor(Color.parseColor("#6abd40"));
                shareTab.setTextColor(Color.parseColor("#303030"));

                groupChatLayout = (LinearLayout) itemView.findViewById(R.id.item_top_dynamic_group_chat_ll);
                groupChatLayout.setOnClickListener(this);
            } else if (viewType == TYPE_AD) {
                adContainer = (ViewGroup) itemView.findViewById(R.id.express_ad_container);
            } else {
                articleRoot = (LinearLayout) itemView.findViewById(R.id.root_item_post);
                articleRoot.setOnClickListener(this);
                locationView = (TextView) itemView.findViewById(R.id.tv_article_location);
                usernameView = (TextView) itemView.findViewById(R.id.tv_article_username);
                commentIcon = (ImageView) itemView.findViewById(R.id.iv_article_comment);
                commentCount = (TextView) itemView.findViewById(R.id.tv_article_comment);
                likeIcon = (ImageView) itemView.findViewById(R.id.iv_article_like);
                likeCount = (TextView) itemView.findViewById(R.id.tv_article_like);
                avatar = (CircleImageView) itemView.findViewById(R.id.civ_avatar);
                commentCount.setOnClickListener(this);
                commentIcon.setOnClickListener(this);

                imageVideoLayout = (LinearLayout) itemView.findViewById(R.id.ll_img_video);
                titleView = (TextView) itemView.findViewById(R.id.item_title);
                image1 = (ImageView) itemView.findViewById(R.id.item_image1_iv);
                image2 = (ImageView) itemView.findViewById(R.id.item_image2_iv);
                image3 = (ImageView) itemView.findViewById(R.id.item_image3_iv);
                videoIcon = (ImageView) itemView.findViewById(R.id.item_video);
                contentView = (TextView) itemView.findViewById(R.id.item_content);
                imageRow3 = (LinearLayout) itemView.findViewById(R.id.ll_img_3);
                imageRowFrame = (FrameLayout) itemView.findViewById(R.id.fl_img_3);
                smallVideoCover = (ImageView) itemView.findViewById(R.id.iv_small_video);

                //article_layout
                articleLayout = (LinearLayout) itemView.findViewById(R.id.ll_article);
                articleTitle = (TextView) itemView.findViewById(R.id.tv_article_title);
                articleContent = (TextView) itemView.findViewById(R.id.tv_article_content);
                articleImage = (ImageView) itemView.findViewById(R.id.iv_article_img);
            }
        }

        @Override
        public void onClick(View v) {
            // Every clickable view of every row type shares this handler, chosen by view id; post
            // rows read their thread at getLayoutPosition() - itemOffset.
            switch (v.getId()) {
                case R.id.root_item_post: {
                    LogUtil.log("itemClick---style:" + threadList.get(getLayoutPosition() - itemOffset).getStyle());
                    MobclickAgent.onEvent(context, "home022");
                    Intent detailIntent;
                    // Small-style threads open NewShortVideoActivity with the tid as aid and type
                    // 1. All others open ThreadHtmlActivity with the tid as ARTICLE_ID and
                    // FLAG_ACTIVITY_NEW_TASK, which lets the start work from a non-activity
                    // context.
                    if (threadList.get(getLayoutPosition() - itemOffset).getStyle().equals(STYLE_SMALL)) {
                        detailIntent = new Intent(context, NewShortVideoActivity.class);
                        detailIntent.putExtra("aid", threadList.get(getLayoutPosition() - itemOffset).getTid());
                        detailIntent.putExtra("type", 1);
                    } else {
                        detailIntent = new Intent(context, ThreadHtmlActivity.class);
                        detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (threadList != null && threadList.size() > 0)
                            detailIntent.putExtra("ARTICLE_ID", threadList.get(getLayoutPosition() - itemOffset).getTid());
                    }
                    context.startActivity(detailIntent);
                    break;
                }
                case R.id.iv_article_comment:
                case R.id.tv_article_comment:{
                    MobclickAgent.onEvent(context, "city008");
                    // Comment taps open the thread page with EDIT_FLAG set to true.
                    Intent detailIntent = new Intent(context, ThreadHtmlActivity.class);
                    detailIntent.putExtra("EDIT_FLAG",true);
                    detailIntent.putExtra("ARTICLE_ID", threadList.get(getLayoutPosition() - itemOffset).getTid());
                    context.startActivity(detailIntent);
                    break;
                }
                // Share reports tab 0 and recommend reports tab 1, each moving the green highlight
                // to itself; the group chat entry reports 2 and leaves the colours as they are.
                case R.id.item_top_dynamic_share:
                    shareTab.setTextColor(Color.parseColor("#6abd40"));
                    recommendTab.setTextColor(Color.parseColor("#303030"));
                    if (listener != null) {
                        listener.onTabSelected(0);
                    }
                    break;
                case R.id.item_top_dynamic_recommed:
                    recommendTab.setTextColor(Color.parseColor("#6abd40"));
                    shareTab.setTextColor(Color.parseColor("#303030"));
                    if (listener != null) {
                        listener.onTabSelected(1);
                    }
                    break;
                case R.id.item_top_dynamic_group_chat_ll:
                    if (listener != null) {
                        listener.onTabSelected(2);
                    }
                    break;
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}

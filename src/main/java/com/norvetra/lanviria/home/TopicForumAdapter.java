/*
 * Backs a RecyclerView of forum threads under one topic: position 0 is a header row and each later
 * position p shows threads.get(p - headerCount). The header shows the topic tips only under the
 * "newest" sort order. bindThread chooses a layout from a thread's idtype, style and image count,
 * then fills the common footer and wires its clicks. Like taps reach likeThread, which asks for
 * login or sends the request, and markLiked updates the stored model and the row. Row taps are
 * throttled to one per two seconds and open ThreadHtmlActivity with the thread id; setThemeBean
 * supplies the tips and title keyword.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.TopicForumBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The static handlers below take the adapter as an argument and read its threads, headerCount and
 * context at click time, not at bind time.
 */
public class TopicForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType for positions below headerCount; onCreateViewHolder inflates the
     * header layout for it.
     */
    public static final int TYPE_HEADER = 0;

    /**
     * Returned for every other position; these rows are bound from threads by bindThread.
     */
    public static final int TYPE_THREAD = 1;

    private boolean tipsVisible;

    /**
     * Rows placed before the threads, and every thread lookup subtracts it. For example, with 1
     * header, list position 3 shows threads.get(2), and getItemCount adds the header back.
     */
    int headerCount = 1;

    /**
     * Built by setThemeBean as icon + " ：" + info and null until then; bindHeader shows it only
     * when non-empty.
     */
    private String tips;
    /**
     * The constructor replaces it with the caller's own list reference, which may be null;
     * getThreadCount then reports zero threads.
     */
    List<PortalModel> threads = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;
    /**
     * Empty means titles are shown as they are; otherwise each title gets a green "#keyword "
     * prefix. setThemeBean may set it to null, which TextUtils.isEmpty treats like empty.
     */
    private String keyword = "";
    /**
     * Fixed at construction; only the value "newest" lets the header show tips.
     */
    private final String sortOrder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than the two constants yields null, but getItemViewType returns only
        // those two.
        return viewType == TYPE_HEADER ? new HeaderViewHolder(inflater.inflate(R.layout.layout_topic_forum__header, parent, false))
                : viewType == TYPE_THREAD ? new ThreadViewHolder(inflater.inflate(R.layout.layout_item_thread, parent, false)) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's class, so each holder is bound by the method that knows its
        // views.
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder, position);
        } else if (holder instanceof ThreadViewHolder) {
            bindThread((ThreadViewHolder) holder, position);
        }
    }

    private void bindHeader(HeaderViewHolder holder, int position) {

        // Both checks must pass: tips set by setThemeBean and the "newest" sort order. Otherwise
        // the title and divider are set to GONE so the header takes no space.
        if (!TextUtils.isEmpty(this.tips) && "newest".equals(sortOrder)) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.titleText.setText(this.tips);
        } else {
            holder.titleText.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
        }
    }

    private void bindThread(final ThreadViewHolder holder, int position) {

        // Guards the index below, since position - headerCount must not be negative.
        if (position >= headerCount) {
            PortalModel model = threads.get(position - headerCount);
            // The footer is made visible for every thread row.
            holder.bottomCommentLayout.setVisibility(View.VISIBLE);
            // idtype and style must be non-null because equals is called on them. Forum threads in
            // img_text style use the mixed layout; every other combination uses the image/video
            // layout.
            if (model.getIdtype().equals("forum") && model.getStyle().equals("img_text")) {
                /* 图文style */
                holder.mixLayout.setVisibility(View.VISIBLE);
                holder.articleLayout.setVisibility(View.GONE);
                holder.imageVideoLayout.setVisibility(View.GONE);
                // A null or empty keyword leaves the title plain.
                if (TextUtils.isEmpty(keyword)) {
                    holder.mixTitleText.setText(model.getSubject());
                } else {
                    // Html.fromHtml turns the font tag into colored text, and because keyword and
                    // subject are joined into the same string they are parsed as HTML too.
                    holder.mixTitleText.setText(Html.fromHtml("<font color='#43BD13'>#" + keyword + " </font>" + model.getSubject()));
                }
                holder.mixContentText.setText(model.getMessage());
                // The mixed layout shows only the first image's small URL, so img_text threads
                // need a non-null image list with at least one entry.
                com.bumptech.glide.Glide.with(context).load(model.getImages().get(0).getSmall()) //
                        .placeholder(R.drawable.img_loading) //
                        .dontAnimate() //
                        .into(holder.mixImage);
            } else {
                // Each branch starts by hiding the layouts it does not use, because a recycled
                // holder may still show the previous thread's layout.
                holder.imageVideoLayout.setVisibility(View.VISIBLE);
                holder.mixLayout.setVisibility(View.GONE);
                holder.articleLayout.setVisibility(View.GONE);
                // Hidden by default; only the no-image cases below show the message text.
                holder.contentText.setVisibility(View.GONE);
                if (TextUtils.isEmpty(keyword)) {
                    holder.titleText.setText(model.getSubject());
                } else {
                    holder.titleText.setText(Html.fromHtml("<font color='#43BD13'>#" + keyword + " </font>" + model.getSubject()));
                }
                // Small and video styles show one large image from the first image's big URL, with
                // a tenth-size thumbnail loaded first. With no images they show the message
                // rendered as HTML instead.
                if (model.getStyle().equals("small") || model.getStyle().equals("video")) {
                    /* 小图style + 视频style */
                    holder.smallVideoImage.setVisibility(View.VISIBLE);
                    holder.imageContainer3.setVisibility(View.GONE);
                    holder.flowImgLayout.setVisibility(View.GONE);
                    if (model.getImages() == null || model.getImages().isEmpty()) {
                        holder.contentText.setVisibility(View.VISIBLE);
                        holder.contentText.setText(Html.fromHtml(model.getMessage()));
                    } else {
                        com.bumptech.glide.Glide.with(context).load(model.getImages().get(0).getBig_image_url()) //
                                .placeholder(R.drawable.img_loading) //
                                .thumbnail(0.1F) //
                                .dontAnimate() //
                                .into(holder.smallVideoImage);
                        // The video icon is made visible for both small and video styles whenever
                        // an image is shown.
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    }
                } else if (model.getStyle().equals("img_flow")) {
                    /* 瀑布流 style */
                    holder.flowImgLayout.setVisibility(View.VISIBLE);
                    holder.smallVideoImage.setVisibility(View.GONE);
                    holder.imageContainer3.setVisibility(View.GONE);
                    // img_flow style: nothing is loaded for a null or empty image list.
                    if (model.getImages() != null && model.getImages().size() != 0) {
                        // Three or more images: the first fills the left slot and the next two
                        // fill the right column; any further images are not shown.
                        if (model.getImages().size() >= 3) {
                            holder.flowRightTopImage.setVisibility(View.VISIBLE);
                            holder.flowRightBottomImage.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams paramsFlow = (RelativeLayout.LayoutParams) holder.flowLeftImage.getLayoutParams();
                            // Restores the left image's width from the inflated layout, since an
                            // earlier bind with fewer images may have set it to MATCH_PARENT.
                            paramsFlow.width = holder.flowLeftWidth;
                            holder.flowLeftImage.setLayoutParams(paramsFlow);
                            com.bumptech.glide.Glide.with(context).load(model.getImages().get(0).getSmall()) //
                                    .placeholder(R.drawable.img_loading) //
                                    .dontAnimate() //
                                    .into(holder.flowLeftImage);

                            com.bumptech.glide.Glide.with(context).load(model.getImages().get(1).getSmall()) //
                                    .placeholder(R.drawable.img_loading) //
                                    .dontAnimate() //
                                    .into(holder.flowRightTopImage);

                            com.bumptech.glide.Glide.with(context).load(model.getImages().get(2).getSmall()) //
                                    .placeholder(R.drawable.img_loading) //
                                    .dontAnimate() //
                                    .into(holder.flowRightBottomImage);
                        } else if (model.getImages().size() != 0) {
                            holder.flowRightTopImage.setVisibility(View.GONE);
                            holder.flowRightBottomImage.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams paramsFlow = (RelativeLayout.LayoutParams) holder.flowLeftImage.getLayoutParams();
                            paramsFlow.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            holder.flowLeftImage.setLayoutParams(paramsFlow);
                            com.bumptech.glide.Glide.with(context).load(model.getImages().get(0).getSmall()) //
                                    .placeholder(R.drawable.img_loading) //
                                    .dontAnimate() //
                                    .into(holder.flowLeftImage);
                        }
                    }
                } else {
                    /* 其他style，最多显示三张图 */
                    holder.smallVideoImage.setVisibility(View.GONE);
                    holder.flowImgLayout.setVisibility(View.GONE);

                    // Resets all three images to GONE before choosing which to show, so a recycled
                    // row does not keep the visibility left by a previous thread.
                    holder.image1.setVisibility(View.GONE);
                    holder.image2.setVisibility(View.GONE);
                    holder.image3.setVisibility(View.GONE);
                    // param is image1's own LayoutParams object and is also set on image2 and
                    // image3 below, so the three share one height and margin setting. The default
                    // is 120 dp tall with no margins.
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.image1.getLayoutParams();
                    param.height = CommonUtils.dp2px(context, 120f);
                    param.setMargins(0, 0, 0, 0);
                    holder.image1.setLayoutParams(param);
                    param.setMargins(0, 0, 0, 0);
                    holder.image2.setLayoutParams(param);
                    param.setMargins(0, 0, 0, 0);
                    holder.image3.setLayoutParams(param);
                    //有图片列表时
                    if (model.getImages() != null) {
                        // A non-null list shows the image container; a null list goes to the else
                        // branch, which hides it and shows the plain message text.
                        holder.imageContainer3.setVisibility(View.VISIBLE);
                        // An empty list hides the container again and shows the message as plain
                        // text, unlike the small style, which renders it as HTML.
                        if (model.getImages().size() == 0) {
                            holder.imageContainer3.setVisibility(View.GONE);
                            holder.contentText.setVisibility(View.VISIBLE);
                            holder.contentText.setText(model.getMessage());
                        }
                        if (model.getImages().size() == 1) {
                            // A single image is drawn taller, 170 dp instead of 120 dp, with a 5
                            // dp right margin converted to pixels.
                            param.height = CommonUtils.dp2px(context, 170f);
                            param.setMargins(0, 0, CommonUtils.dp2px(AppContext.application, 5), 0);
                            holder.image1.setLayoutParams(param);
                            holder.image1.setVisibility(View.VISIBLE);
                            ImageLoaderHelper.displayWithPlaceholder(context,//
                                    model.getImages().get(0).getSmall(), holder.image1, ImageLoaderHelper.getPlaceholderResId(2));
                        }
                        // Two images fill image1 and image2 and leave image3 hidden; the height
                        // stays at 120 dp.
                        if (model.getImages().size() == 2) {
                            param.setMargins(0, 0, CommonUtils.dp2px(AppContext.application, 5), 0);
                            holder.image1.setVisibility(View.VISIBLE);
                            holder.image1.setLayoutParams(param);
                            ImageLoaderHelper.displayWithPlaceholder(context,//
                                    model.getImages().get(0).getSmall(), holder.image1, ImageLoaderHelper.getPlaceholderResId(2));
                            holder.image2.setVisibility(View.VISIBLE);
                            ImageLoaderHelper.displayWithPlaceholder(context,//
                                    model.getImages().get(1).getSmall(), holder.image2, ImageLoaderHelper.getPlaceholderResId(2));
                        }
                        // Three or more images show only the first three.
                        if (model.getImages().size() >= 3) {
                            param.setMargins(0, 0, CommonUtils.dp2px(AppContext.application, 5), 0);
                            holder.image1.setVisibility(View.VISIBLE);
                            holder.image1.setLayoutParams(param);
                            ImageLoaderHelper.displayWithPlaceholder(context,//
                                    model.getImages().get(0).getSmall(), holder.image1, ImageLoaderHelper.getPlaceholderResId(2));
                            holder.image2.setVisibility(View.VISIBLE);
                            holder.image2.setLayoutParams(param);
                            ImageLoaderHelper.displayWithPlaceholder(context,//
                                    model.getImages().get(1).getSmall(), holder.image2, ImageLoaderHelper.getPlaceholderResId(2));
                            holder.image3.setVisibility(View.VISIBLE);
                            ImageLoaderHelper.displayWithPlaceholder(context,//
                                    model.getImages().get(2).getSmall(), holder.image3, ImageLoaderHelper.getPlaceholderResId(2));
                        }
                    } else {
                        holder.imageContainer3.setVisibility(View.GONE);
                        holder.contentText.setVisibility(View.VISIBLE);
                        holder.contentText.setText(model.getMessage());
                    }
                    if (model.getStyle().equals("video")) {
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.videoIcon.setVisibility(View.GONE);
                    }
                }
            }
            // Footer fields shared by every style: a circular avatar with placeholder 3, the
            // author, and the reply and like counts.
            ImageLoaderHelper.displayCircle(context, model.getAvatar(), ImageLoaderHelper.getPlaceholderResId(3), holder.avatar);
            holder.authorText.setText(model.getAuthor());
            holder.replyCountText.setText(model.getReplies());
            holder.likeCountText.setText(model.getRecommends());
            //发帖时间 + 城市
            if (CommonUtils.isNotEmpty(model.getLocation())) {
                // Dateline and location are joined by two spaces; without a location only the
                // dateline is shown.
                holder.locationText.setText(model.getDateline() + "  " + model.getLocation());
            } else {
                holder.locationText.setText(model.getDateline());
            }
            //是否已点赞，"1"为已点赞
            if (model.getIs_support() != null && model.getIs_support().equals("1")) {
                // An is_support value of "1" means the user has already liked this thread; null or
                // any other value counts as not liked. Disabling both controls keeps a second like
                // from being sent.
                holder.likeButton.setImageResource(R.drawable.comment_liked);
                holder.likeButton.setEnabled(false);
                holder.likeCountText.setEnabled(false);
            } else {
                holder.likeButton.setImageResource(R.drawable.share_like_bottom);
                holder.likeButton.setEnabled(true);
                holder.likeCountText.setEnabled(true);
                // Both like controls get fresh listeners that hold this bind's model and position.
                // In the liked branch the views are disabled, so they receive no clicks.
                holder.likeButton.setOnClickListener(ThreadLikeClickListener.create(this, holder, model, position));
                holder.likeCountText.setOnClickListener(ThreadCommentClickListener.create(this, holder, model, position));
            }
            // throttleFirst passes the first click in each two-second window and drops the rest,
            // so a quick double tap opens the thread only once.
            com.jakewharton.rxbinding2.view.RxView.clicks(holder.rootLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(ThreadOpenConsumer2.create(this, holder));
            // The reply count and the comment button use the same two-second throttle, each with
            // its own consumer created for this holder.
            com.jakewharton.rxbinding2.view.RxView.clicks(holder.replyCountText).throttleFirst(2, TimeUnit.SECONDS).subscribe(TopicForumResultConsumer.create(this, holder));
            com.jakewharton.rxbinding2.view.RxView.clicks(holder.commentButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(TopicForumErrorConsumer.create(this, holder));

        }
    }

    /**
     * Invoked by ThreadLikeClickListener; the clicked view is not used, and the like goes through
     * likeThread.
     */
    static void onLikeButtonClick(TopicForumAdapter adapter, ThreadViewHolder holder, PortalModel model, int position, View view) {
        adapter.likeThread(holder, model, position);
    }

    /**
     * Invoked by ThreadCommentClickListener for taps on the like count; it starts the same like as
     * the button.
     */
    static void onLikeCountClick(TopicForumAdapter adapter, ThreadViewHolder holder, PortalModel model, int position, View view) {
        adapter.likeThread(holder, model, position);
    }

    /**
     * Called by ThreadOpenConsumer2 for each throttled row tap.
     */
    static void openThread(TopicForumAdapter adapter, ThreadViewHolder holder, Object click) throws Exception {
        Intent intent = new Intent(adapter.context, ThreadHtmlActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uses the holder's layout position at click time, minus headerCount, so the thread
        // matches the row as it is laid out now, not as it was when bound.
        intent.putExtra("ARTICLE_ID", adapter.threads.get(holder.getLayoutPosition() - adapter.headerCount).getTid());
        adapter.context.startActivity(intent);
    }

    /**
     * With a logged-in user this opens the thread with EDIT_FLAG set. With no user it opens the
     * default login screen and does nothing else.
     */
    static void onReplyCountClick(TopicForumAdapter adapter, ThreadViewHolder holder, Object click) throws Exception {
        if (DataModel.getInstance().getUser() == null) {
            SkipHelper.openDefaultLogin(adapter.context);
        } else {
            Intent intent = new Intent(adapter.context, ThreadHtmlActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("EDIT_FLAG", true);
            intent.putExtra("ARTICLE_ID", adapter.threads.get(holder.getLayoutPosition() - adapter.headerCount).getTid());
            adapter.context.startActivity(intent);
        }
    }

    /**
     * Same as onReplyCountClick: with no user it opens the login screen, otherwise the thread with
     * EDIT_FLAG true.
     */
    static void onCommentButtonClick(TopicForumAdapter adapter, ThreadViewHolder holder, Object click) throws Exception {
        if (DataModel.getInstance().getUser() == null) {
            SkipHelper.openDefaultLogin(adapter.context);
        } else {
            Intent intent = new Intent(adapter.context, ThreadHtmlActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("EDIT_FLAG", true);
            intent.putExtra("ARTICLE_ID", adapter.threads.get(holder.getLayoutPosition() - adapter.headerCount).getTid());
            adapter.context.startActivity(intent);
        }
    }

    /**
     * 点赞事件
     */
    final void likeThread(ThreadViewHolder holder, PortalModel model, int position) {
        // With no logged-in user the tap opens the default login screen. Otherwise recommendThread
        // is called with the thread id, and its result and error go to the two consumers passed to
        // subscribe.
        if (DataModel.getInstance().getUser() == null) {
            SkipHelper.openDefaultLogin(context);
        } else {
            ApiRequests.recommendThread(model.getTid()).subscribe(TopicForumHttpResultConsumer.create(this, holder, model, position),  //
                    TopicForumThrowableConsumer.getInstance());
        }
    }

    /**
     * Only code 200 marks the thread as liked, but the server's message is shown as a toast in
     * every case.
     */
    static void onLikeResult(TopicForumAdapter adapter, ThreadViewHolder holder, PortalModel model, int position, HttpResult result) throws Exception {
        if (result.getCode() == 200) {
            adapter.markLiked(holder, model, position);
        }
        CommonUtils.showToast(result.getMsg());
    }

    /**
     * Logs the error message and shows it as a toast; this method leaves the row unchanged.
     */
    static void onLikeError(Throwable e) throws Exception {
        com.norvetra.util.log.LogUtil.d("onError:" + e.getMessage());
        CommonUtils.showToast(e.getMessage());
    }

    final void markLiked(ThreadViewHolder holder, PortalModel model, int position) {
        // Updates the stored model at the bind-time position, so the row shows as liked when it is
        // bound again.
        threads.get(position - headerCount).setIs_support("1");
        // Shows the count plus one; for example, recommends "41" becomes "42". Long.parseLong
        // throws NumberFormatException if recommends is not a number.
        holder.likeCountText.setText("" + (Long.parseLong(model.getRecommends()) + 1));
        // Gives the row the same look as an already-liked row in bindThread: the liked image, with
        // both controls disabled.
        holder.likeButton.setImageResource(R.drawable.comment_liked);
        holder.likeCountText.setEnabled(false);
        holder.likeButton.setEnabled(false);
    }

    /**
     * The context is used for inflating views, loading images and starting activities; sortOrder
     * stays fixed for the adapter's life.
     */
    public TopicForumAdapter(Context context, List<PortalModel> threads, String sortOrder) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.threads = threads;
        this.sortOrder = sortOrder;
    }

    /**
     * 设置话题
     */
    public void setThemeBean(TopicForumBean.ForumThemeBean themeBean) {

        // A null theme is ignored and nothing is redrawn.
        if (themeBean != null) {
            // Without tips, the previous tips text is kept.
            if (themeBean.getTips() != null) {
                this.tips = themeBean.getTips().getIcon() + " ：" + themeBean.getTips().getInfo();
            }
            // The keyword is replaced even when null, which removes the title prefix.
            this.keyword = themeBean.getKeyword();
            // Redraws every row so the header tips and every title prefix are bound again.
            notifyDataSetChanged();
        }
    }

    private int getThreadCount() {

        // A null list counts as zero threads.
        return threads == null ? 0 : threads.size();
    }

    private boolean isHeaderPosition(int position) {
        // With no header rows no position is a header; with one, only position 0 is.
        return headerCount == 0 ? false : position < headerCount;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? TYPE_HEADER : TYPE_THREAD;
    }

    @Override
    public int getItemCount() {
        // Header rows plus threads; for example, 10 threads give 11 rows.
        return headerCount + getThreadCount();
    }

    /**
     * Header holder; its onItemClick opens ThreadHtmlActivity without an ARTICLE_ID extra.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {

        private View dividerAboveView;

        private View dividerView;

        private TextView titleText;

        private LinearLayout titleLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.top_title);
            dividerView = itemView.findViewById(R.id.top_divider);
            dividerAboveView = itemView.findViewById(R.id.top_divider_above);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.top_ll);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(context, ThreadHtmlActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Holds the views of every thread layout at once; bindThread shows one layout and hides the
     * others for each row.
     */
    public class ThreadViewHolder extends RecyclerView.ViewHolder {

        ImageView image3;

        ImageView likeButton;

        ImageView videoIcon;

        ImageView commentButton;

        ImageView mixImage;

        ImageView image1;

        ImageView image2;

        ImageView smallVideoImage;

        ImageView flowRightBottomImage;

        ImageView flowRightTopImage;

        ImageView flowLeftImage;

        /**
         * Width of the left flow image as inflated, read once so bindThread can restore it after
         * setting MATCH_PARENT.
         */
        int flowLeftWidth;

        CircleImageView avatar;

        TextView replyCountText;

        TextView adText;

        TextView titleText;

        TextView contentText;

        TextView authorText;

        TextView mixTitleText;

        TextView mixContentText;

        TextView locationText;

        TextView likeCountText;

        LinearLayout rootLayout;

        LinearLayout articleLayout;

        LinearLayout imageVideoLayout;

        FrameLayout imageContainer3;

        LinearLayout imageRow3;

        RelativeLayout mixLayout;

        RelativeLayout bottomCommentLayout;

        RelativeLayout flowImgLayout;

        View adView;

        public ThreadViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {

            rootLayout = (LinearLayout) view.findViewById(R.id.root_ll_thread);
            imageVideoLayout = (LinearLayout) view.findViewById(R.id.ll_img_video);
            titleText = (TextView) view.findViewById(R.id.item_title);
            image1 = (ImageView) view.findViewById(R.id.item_image1_iv);
            image2 = (ImageView) view.findViewById(R.id.item_image2_iv);
            image3 = (ImageView) view.findViewById(R.id.item_image3_iv);
            avatar = (CircleImageView) view.findViewById(R.id.civ_avatar);
            authorText = (TextView) view.findViewById(R.id.tv_article_username);
            locationText = (TextView) view.findViewById(R.id.tv_article_location);
            replyCountText = (TextView) view.findViewById(R.id.tv_article_comment);
            likeCountText = (TextView) view.findViewById(R.id.tv_article_like);
            likeButton = (ImageView) view.findViewById(R.id.iv_article_like);
            commentButton = (ImageView) view.findViewById(R.id.iv_article_comment);
            videoIcon = (ImageView) view.findViewById(R.id.item_video);
            contentText = (TextView) view.findViewById(R.id.item_content);
            imageContainer3 = (FrameLayout) view.findViewById(R.id.fl_img_3);
            imageRow3 = (LinearLayout) view.findViewById(R.id.ll_img_3);
            // The comment button's image is set once per holder, not on each bind.
            commentButton.setImageResource(R.drawable.share_comments_bottom);
            smallVideoImage = (ImageView) view.findViewById(R.id.iv_small_video);
            adText = (TextView) view.findViewById(R.id.tv_ad);
            adView = view.findViewById(R.id.view_type_ad);
            bottomCommentLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom_comment);
            articleLayout = (LinearLayout) view.findViewById(R.id.ll_article);
            mixLayout = (RelativeLayout) view.findViewById(R.id.rl_post_mix);
            mixImage = (ImageView) view.findViewById(R.id.iv_mix);
            mixTitleText = (TextView) view.findViewById(R.id.tv_title_mix);
            mixContentText = (TextView) view.findViewById(R.id.tv_content_mix);

            flowImgLayout = (RelativeLayout) view.findViewById(R.id.rl_flow_img);
            flowLeftImage = (ImageView) view.findViewById(R.id.iv_flow_left);
            // Read here, before any bind changes the width.
            flowLeftWidth = flowLeftImage.getLayoutParams().width;
            flowRightTopImage = (ImageView) view.findViewById(R.id.iv_flow_right_top);
            flowRightBottomImage = (ImageView) view.findViewById(R.id.iv_flow_right_bottom);
        }

    }
}

/*
 * Feeds a RecyclerView with forum threads: a header row, then one row per threadList entry, drawn
 * as either an ad or a thread card. getItemViewType maps a position to a row type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes each holder to its
 * own bind method. Thread rows subtract headerCount from the position to index threadList, and the
 * click helper classes in this package do the same with the holder's layout position. Like
 * requests go through likeThread, whose subscriptions join the caller's CompositeDisposable. A
 * successful like updates both the model and the visible row.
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
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.model.ForumModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.ScrollListView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.ui.ListUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PortalAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Number of rows before the first thread, starting at 1 for the top header. Every
     * position-to-index conversion here and in the click helpers subtracts it.
     */
    int headerCount = 1;
    /**
     * Rows after the threads. It stays 0 in this class, so isFooterPosition returns false and
     * getItemViewType never yields TYPE_FOOTER.
     */
    private int footerCount = 0;
    public static final int TYPE_TOP = 0;
    public static final int TYPE_THREAD = 1;
    public static final int TYPE_FOOTER = 2;
    private static final int TYPE_AD = 3;
    private LayoutInflater inflater;
    /**
     * Package-visible so the click helper classes can start activities with it.
     */
    Context context;
    /**
     * Entries of both threads and ads. The constructor replaces it with the caller's list by
     * reference, so later changes to that list need a notify call before the RecyclerView sees
     * them.
     */
    List<PortalModel> threadList = new ArrayList<>();
    private ForumModel forum;
    private List<PortalModel> topList = new ArrayList<>();
    //是否显示头部
    private boolean showTop;
    /**
     * Supplied by the caller. Like requests add their subscriptions to it, and once it is
     * disposed, result toasts are no longer shown.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Keeps the lists and the disposable container by reference without copying them. The forum
     * may be null, in which case the header binds nothing until setForum supplies one.
     */
    public PortalAdapter2(Context context, ForumModel forum, List<PortalModel> topList, List<PortalModel> threadList, io.reactivex.disposables.CompositeDisposable disposables) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.forum = forum;
        this.topList = topList;
        this.threadList = threadList;
        this.disposables = disposables;
    }

    /**
     * Takes effect only on the next bind, since it does not notify the RecyclerView itself.
     */
    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    /**
     * A null forum is ignored and the current one is kept. A non-null forum triggers a full
     * rebind, so the header picks up its tips.
     */
    public void setForum(ForumModel forum) {
        if (forum != null) {
            this.forum = forum;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each supported view type has its own layout. The ad layout provides the container that
        // bindAdHolder fills.
        return viewType == TYPE_TOP ? new TopViewHolder(inflater.inflate(R.layout.layout_thread_sublist_header, parent, false)) : viewType == TYPE_THREAD ? new ThreadViewHolder(inflater.inflate(R.layout.layout_item_thread, parent, false)) : viewType == TYPE_AD ? new AdViewHolder(inflater.inflate(R.layout.item_express_ad_bottom10, parent, false)) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type, so each bind method receives only
        // its own holder kind.
        if (holder instanceof TopViewHolder) {
            bindTopHolder((TopViewHolder) holder, position);
        } else if (holder instanceof ThreadViewHolder) {
            bindThreadHolder((ThreadViewHolder) holder, position);
        } else if (holder instanceof AdViewHolder) {
            bindAdHolder((AdViewHolder) holder, position);
        }
    }

    /**
     * 广告
     */
    private void bindAdHolder(AdViewHolder holder, int position) {
        // The guard keeps header positions from giving a negative index. Position 3 with one
        // header renders the ad view of threadList item 2.
        if (position >= headerCount) {
            NativeAdHelper.renderAdView(threadList.get(position - headerCount).getAdView(), holder.adContainer);
        }
    }

    /**
     * Holds only the container into which NativeAdHelper places the entry's prebuilt ad view.
     */
    private class AdViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (ViewGroup) itemView.findViewById(R.id.express_ad_container);
        }
    }

    private void bindTopHolder(TopViewHolder holder, int position) {
        // All header content depends on forum; with a null forum the header row is left unbound.
        if (position < headerCount) {
            if (forum != null) {
                // The sticky-thread list is filled only when showTop is set and topList has
                // entries. A new PortalTitleAdapter is built on every bind.
                if (showTop && !ListUtils.isEmpty(topList)) {
                    holder.divider.setVisibility(View.VISIBLE);
                    PortalTitleAdapter ta = new PortalTitleAdapter(context, topList);
                    holder.listView.setAdapter(ta);
                }
                // The notice shows the tip icon text, a colon, then the info text, and hides the
                // upper divider. It is hidden when showTop is off, tips are missing or the info is
                // empty.
                if (showTop && forum.getTips() != null && !TextUtils.isEmpty(forum.getTips().getInfo())) {
                    holder.noticeView.setVisibility(View.VISIBLE);
                    holder.dividerAbove.setVisibility(View.GONE);
                    holder.noticeView.setText(forum.getTips().getIcon() + "：" + forum.getTips().getInfo());
                } else {
                    holder.noticeView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds a thread card in one of several layouts chosen by idtype and style, then fills the
     * parts every card shares: author, counts, like state and click handlers. Because holders are
     * recycled, the branches hide the sections they don't use, so a row never keeps a layout from
     * its previous item.
     */
    private void bindThreadHolder(ThreadViewHolder holder, int position) {
        if (position >= headerCount) {
            // Converts the adapter position to a threadList index. With one header, position 1 is
            // item 0.
            int pos = position - headerCount;
            PortalModel item = threadList.get(pos);
            holder.bottomBar.setVisibility(View.VISIBLE);
            // Forum posts with the img_text style use the mixed layout: title, message text, and
            // the small URL of the first image.
            if (item.getIdtype().equals("forum") && item.getStyle().equals("img_text")) {
                holder.mixLayout.setVisibility(View.VISIBLE);
                holder.articleLayout.setVisibility(View.GONE);
                holder.imageVideoLayout.setVisibility(View.GONE);
                // A non-empty topic keyword is prefixed to the subject as a colored hashtag
                // through Html.fromHtml. Without one, the plain subject is shown.
                if (item.getTopic_forum() == null || TextUtils.isEmpty(item.getTopic_forum().getKeyword())) {
                    holder.mixTitle.setText(item.getSubject());
                } else {
                    holder.mixTitle.setText(Html.fromHtml("<font color='#43BD13'>#" + item.getTopic_forum().getKeyword() + " </font>" + item.getSubject()));
                }
                holder.mixContent.setText(item.getMessage());
                // Expects at least one image, since index 0 is read directly.
                com.bumptech.glide.Glide.with(context)
                        .load(item.getImages().get(0).getSmall())
                        .placeholder(R.drawable.img_loading)
                        .dontAnimate()
                        .into(holder.mixImage);
            } else {
                holder.imageVideoLayout.setVisibility(View.VISIBLE);
                holder.articleLayout.setVisibility(View.GONE);
                holder.mixLayout.setVisibility(View.GONE);
                // contentView starts hidden. Only the branches that fall back to the message text
                // show it again.
                holder.contentView.setVisibility(View.GONE);
                // Same keyword-prefix rule as the mixed layout.
                if (item.getTopic_forum() == null || TextUtils.isEmpty(item.getTopic_forum().getKeyword())) {
                    holder.titleView.setText(item.getSubject());
                } else {
                    holder.titleView.setText(Html.fromHtml("<font color='#43BD13'>#" + item.getTopic_forum().getKeyword() + " </font>" + item.getSubject()));
                }
                // The small and video styles show one large image. When images is null, the
                // message parsed as HTML is shown instead. Any non-null image list, even an empty
                // one, turns on the video icon for both styles.
                if (item.getStyle().equals("small") || item.getStyle().equals("video")) {
                    holder.smallVideo.setVisibility(View.VISIBLE);
                    holder.threeImageLayout.setVisibility(View.GONE);
                    holder.flowImageLayout.setVisibility(View.GONE);
                    if (item.getImages() == null) {
                        holder.contentView.setVisibility(View.VISIBLE);
                        holder.contentView.setText(Html.fromHtml(item.getMessage()));
                    } else {
                        if (!ListUtils.isEmpty(item.getImages())) {
                            com.bumptech.glide.Glide.with(context)
                                    .load(item.getImages().get(0).getBig())
                                    .placeholder(R.drawable.img_loading)
                                    .thumbnail(0.1F)
                                    .dontAnimate()
                                    .into(holder.smallVideo);
                        }
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    }
                } else if (item.getStyle().equals("img_flow")) {
                    holder.flowImageLayout.setVisibility(View.VISIBLE);
                    holder.smallVideo.setVisibility(View.GONE);
                    holder.threeImageLayout.setVisibility(View.GONE);
                    if (item.getImages().size() != 0) {
                        if (item.getImages().size() >= 3) {
                            holder.flowRightTop.setVisibility(View.VISIBLE);
                            holder.flowRightBottom.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams leftLp = (RelativeLayout.LayoutParams) holder.flowLeft.getLayoutParams();
                            // Restores the width captured at inflate time, in case a recycled row
                            // had stretched the left slot to MATCH_PARENT.
                            leftLp.width = holder.flowLeftWidth;
                            holder.flowLeft.setLayoutParams(leftLp);
                            com.bumptech.glide.Glide.with(context)
                                    .load(item.getImages().get(0).getSmall())
                                    .placeholder(R.drawable.img_loading)
                                    .dontAnimate()
                                    .into(holder.flowLeft);
                            com.bumptech.glide.Glide.with(context)
                                    .load(item.getImages().get(1).getSmall())
                                    .placeholder(R.drawable.img_loading)
                                    .dontAnimate()
                                    .into(holder.flowRightTop);
                            com.bumptech.glide.Glide.with(context)
                                    .load(item.getImages().get(2).getSmall())
                                    .placeholder(R.drawable.img_loading)
                                    .dontAnimate()
                                    .into(holder.flowRightBottom);
                        } else {
                            if (item.getImages().size() != 0) {
                                holder.flowRightTop.setVisibility(View.GONE);
                                holder.flowRightBottom.setVisibility(View.GONE);
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.flowLeft.getLayoutParams();
                                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                holder.flowLeft.setLayoutParams(lp);
                                com.bumptech.glide.Glide.with(context)
                                        .load(item.getImages().get(0).getSmall())
                                        .placeholder(R.drawable.img_loading)
                                        .dontAnimate()
                                        .into(holder.flowLeft);
                            }
                        }
                    }
                } else {
                    // Every other style uses the strip of up to three images. All three are hidden
                    // and their params reset first, so a recycled row starts from a known state.
                    holder.smallVideo.setVisibility(View.GONE);
                    holder.flowImageLayout.setVisibility(View.GONE);
                    holder.image1.setVisibility(View.GONE);
                    holder.image2.setVisibility(View.GONE);
                    holder.image3.setVisibility(View.GONE);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.image1.getLayoutParams();
                    // lp is image1's own LayoutParams object, set to 120dp high with no margins
                    // and then also given to image2 and image3.
                    lp.height = CommonUtils.dpToPx(context, 120.0F);
                    lp.setMargins(0, 0, 0, 0);
                    holder.image1.setLayoutParams(lp);
                    lp.setMargins(0, 0, 0, 0);
                    holder.image2.setLayoutParams(lp);

                    lp.setMargins(0, 0, 0, 0);
                    holder.image3.setLayoutParams(lp);
                    if (item.getImages() != null) {
                        holder.threeImageLayout.setVisibility(View.VISIBLE);
                        // An empty list hides the strip and shows the plain message. A null list
                        // does the same in the else branch below.
                        if (item.getImages().size() == 0) {
                            holder.threeImageLayout.setVisibility(View.GONE);
                            holder.contentView.setVisibility(View.VISIBLE);
                            holder.contentView.setText(item.getMessage());
                        }
                        // Exactly one image gets a taller 170dp slot with a 5dp right margin.
                        if (item.getImages().size() == 1) {
                            lp.height = CommonUtils.dpToPx(context, 170.0F);
                            lp.setMargins(0, 0, CommonUtils.dpToPx(AppContext.application, 5.0F), 0);
                            holder.image1.setLayoutParams(lp);
                            holder.image1.setVisibility(View.VISIBLE);
                            ImageLoaderHelper.displayWithPlaceholder(context, item.getImages().get(0).getSmall(), holder.image1, ImageLoaderHelper.getPlaceholderResId(2));
                        }
                        // Two images fill image1 and image2. Three or more fill all three slots
                        // with the first three images, so any extra images are not shown.
                        if (item.getImages().size() == 2) {
                            lp.setMargins(0, 0, CommonUtils.dpToPx(AppContext.application, 5.0F), 0);
                            holder.image1.setVisibility(View.VISIBLE);
                            holder.image1.setLayoutParams(lp);
                            ImageLoaderHelper.displayWithPlaceholder(context, item.getImages().get(0).getSmall(), holder.image1, ImageLoaderHelper.getPlaceholderResId(2));
                            holder.image2.setVisibility(View.VISIBLE);
                            ImageLoaderHelper.displayWithPlaceholder(context, item.getImages().get(1).getSmall(), holder.image2, ImageLoaderHelper.getPlaceholderResId(2));

                        }
                        if (item.getImages().size() >= 3) {
                            lp.setMargins(0, 0, CommonUtils.dpToPx(AppContext.application, 5.0F), 0);
                            holder.image1.setVisibility(View.VISIBLE);
                            holder.image1.setLayoutParams(lp);
                            ImageLoaderHelper.displayWithPlaceholder(context, item.getImages().get(0).getSmall(), holder.image1, ImageLoaderHelper.getPlaceholderResId(2));
                            holder.image2.setVisibility(View.VISIBLE);
                            holder.image2.setLayoutParams(lp);
                            ImageLoaderHelper.displayWithPlaceholder(context, item.getImages().get(1).getSmall(), holder.image2, ImageLoaderHelper.getPlaceholderResId(2));
                            holder.image3.setVisibility(View.VISIBLE);
                            ImageLoaderHelper.displayWithPlaceholder(context, item.getImages().get(2).getSmall(), holder.image3, ImageLoaderHelper.getPlaceholderResId(2));
                        }
                    } else {
                        holder.threeImageLayout.setVisibility(View.GONE);
                        holder.contentView.setVisibility(View.VISIBLE);
                        holder.contentView.setText(item.getMessage());
                    }
                    if (item.getStyle().equals("video")) {
                        holder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.videoIcon.setVisibility(View.GONE);
                    }
                }
            }
            // Shared footer: avatar, author, reply and recommend counts. The dateline is joined to
            // the location by two spaces when a location is present.
            ImageLoaderHelper.displayCircle(context, item.getAvatar(), ImageLoaderHelper.getPlaceholderResId(3), holder.avatar);
            holder.usernameView.setText(item.getAuthor());
            holder.commentCountView.setText(item.getReplies());
            holder.likeCountView.setText(item.getRecommends());
            if (CommonUtils.isNotEmpty(item.getLocation())) {
                holder.locationView.setText(item.getDateline() + "  " + item.getLocation());
            } else {
                holder.locationView.setText(item.getDateline());
            }
            //是否赞过
            if (item.getIs_support() != null && item.getIs_support().equals("1")) {
                holder.likeIcon.setImageResource(R.drawable.comment_liked);
                holder.likeIcon.setEnabled(false);
                holder.likeCountView.setEnabled(false);
            } else {
                holder.likeIcon.setImageResource(R.drawable.share_like_bottom);
                holder.likeIcon.setEnabled(true);
                holder.likeCountView.setEnabled(true);
                // Both listeners capture this bind's adapter position, which markLiked later uses
                // to index threadList.
                holder.likeIcon.setOnClickListener(LikeClickListener.create(this, holder, item, position));
                holder.likeCountView.setOnClickListener(SupportClickListener.create(this, holder, item, position));
            }
            // Each bind subscribes new click streams. throttleFirst passes the first click and
            // drops any others for two seconds, so a double tap opens only one screen.
            com.jakewharton.rxbinding2.view.RxView.clicks(holder.rootLayout).throttleFirst(2L, TimeUnit.SECONDS).subscribe(ThreadOpenConsumer.create(this, holder));
            com.jakewharton.rxbinding2.view.RxView.clicks(holder.commentCountView).throttleFirst(2L, TimeUnit.SECONDS).subscribe(ThreadEditConsumer.create(this, holder));
            com.jakewharton.rxbinding2.view.RxView.clicks(holder.commentIcon).throttleFirst(2L, TimeUnit.SECONDS).subscribe(CommentEditConsumer.create(this, holder));
        }
    }

    /**
     * Signed-out users are sent to the login screen. Otherwise a recommend request is sent for the
     * thread's tid, and its subscription joins disposables, so disposing the container cancels it.
     */
    final void likeThread(final ThreadViewHolder holder, final PortalModel item, final int position) {
        if (DataModel.getInstance().getUser() == null) {
            SkipHelper.openDefaultLogin(context);
        } else {
            ApiRequests.recommendThread(item.getTid())
                    .subscribe(new ErrorHandlingSubscriber<HttpResult>() {
                        @Override
                        public void onNext(HttpResult value) {
                            handleResult(value);
                        }

                        public void handleResult(HttpResult value) {
                            // Only code 200 marks the row as liked. The server message is shown as
                            // a toast for any code, as long as the container has not been
                            // disposed.
                            if (value.getCode() == 200) {
                                markLiked(holder, item, position);
                            }

                            if (context != null && disposables != null && !disposables.isDisposed()) {
                                CommonUtils.showToast(value.getMsg());
                            }
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            super.onSubscribe(disposable);
                            if (disposables != null) {
                                disposables.add(disposable);
                            }
                        }
                    });
        }
    }

    /**
     * Updates the model at the captured position so later binds show the liked state, then updates
     * the visible count and icon directly without a notify call. The count is the recommends
     * string parsed as a long plus one, so "12" becomes "13".
     */
    private void markLiked(ThreadViewHolder holder, PortalModel item, int position) {
        int pos = position - headerCount;
        threadList.get(pos).setIs_support("1");
        holder.likeCountView.setText(String.valueOf(Long.parseLong(item.getRecommends()) + 1));
        holder.likeIcon.setImageResource(R.drawable.comment_liked);
        holder.likeCountView.setEnabled(false);
        holder.likeIcon.setEnabled(false);
    }

    private int getThreadCount() {
        // A null list counts as zero threads.
        return threadList == null ? 0 : threadList.size();
    }

    /**
     * 是否是头部
     */
    private boolean isHeaderPosition(int position) {
        // With no header rows, no position is a header. With one header row, only position 0 is.
        if (headerCount == 0) return false;
        return position < headerCount;
    }

    /**
     * 是否是尾部
     */
    private boolean isFooterPosition(int position) {
        if (footerCount == 0) return false;
        return position >= (headerCount + getThreadCount());
    }

    @Override
    public int getItemViewType(int position) {
        // Header is checked first, then footer, then the entry's isAd flag picks ad or thread.
        // Position 2 with one header checks threadList item 1.
        return isHeaderPosition(position) ? TYPE_TOP : isFooterPosition(position) ? TYPE_FOOTER :
                !ListUtils.isEmpty(threadList) && threadList.get(position - headerCount).isAd() ? TYPE_AD : TYPE_THREAD;

    }

    @Override
    public int getItemCount() {
        // One header row plus one row per entry, so 5 entries give 6 rows.
        return headerCount + getThreadCount() + footerCount;
    }

    /**
     * Holds the views of every thread card layout at once. bindThreadHolder switches which
     * sections are visible.
     */
    public class ThreadViewHolder extends RecyclerView.ViewHolder {
        TextView usernameView;
        TextView titleView;
        TextView locationView;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        CircleImageView avatar;
        TextView commentCountView;
        TextView likeCountView;
        LinearLayout rootLayout;
        ImageView likeIcon;
        ImageView videoIcon;
        TextView contentView;
        FrameLayout threeImageLayout;
        LinearLayout imageLayout3;
        ImageView commentIcon;
        ImageView smallVideo;
        TextView adLabel;
        View adTypeView;
        RelativeLayout bottomBar;
        LinearLayout imageVideoLayout;
        LinearLayout articleLayout;
        RelativeLayout mixLayout;
        ImageView mixImage;
        TextView mixTitle;
        TextView mixContent;
        RelativeLayout flowImageLayout;
        ImageView flowLeft;
        ImageView flowRightTop;
        ImageView flowRightBottom;
        /**
         * Width of the left flow image as inflated, kept so the three-image flow layout can
         * restore it.
         */
        int flowLeftWidth;

        public ThreadViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_ll_thread);
            imageVideoLayout = (LinearLayout) itemView.findViewById(R.id.ll_img_video);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
            image1 = (ImageView) itemView.findViewById(R.id.item_image1_iv);
            image2 = (ImageView) itemView.findViewById(R.id.item_image2_iv);
            image3 = (ImageView) itemView.findViewById(R.id.item_image3_iv);
            avatar = (CircleImageView) itemView.findViewById(R.id.civ_avatar);
            usernameView = (TextView) itemView.findViewById(R.id.tv_article_username);
            locationView = (TextView) itemView.findViewById(R.id.tv_article_location);
            commentCountView = (TextView) itemView.findViewById(R.id.tv_article_comment);
            likeCountView = (TextView) itemView.findViewById(R.id.tv_article_like);
            likeIcon = (ImageView) itemView.findViewById(R.id.iv_article_like);
            commentIcon = (ImageView) itemView.findViewById(R.id.iv_article_comment);
            videoIcon = (ImageView) itemView.findViewById(R.id.item_video);
            contentView = (TextView) itemView.findViewById(R.id.item_content);
            threeImageLayout = (FrameLayout) itemView.findViewById(R.id.fl_img_3);
            imageLayout3 = (LinearLayout) itemView.findViewById(R.id.ll_img_3);
            // The comment icon image is set once here rather than on every bind.
            commentIcon.setImageResource(R.drawable.share_comments_bottom);
            smallVideo = (ImageView) itemView.findViewById(R.id.iv_small_video);
            adLabel = (TextView) itemView.findViewById(R.id.tv_ad);
            adTypeView = itemView.findViewById(R.id.view_type_ad);
            bottomBar = (RelativeLayout) itemView.findViewById(R.id.rl_bottom_comment);
            articleLayout = (LinearLayout) itemView.findViewById(R.id.ll_article);
            mixLayout = (RelativeLayout) itemView.findViewById(R.id.rl_post_mix);
            mixImage = (ImageView) itemView.findViewById(R.id.iv_mix);
            mixTitle = (TextView) itemView.findViewById(R.id.tv_title_mix);
            mixContent = (TextView) itemView.findViewById(R.id.tv_content_mix);
            flowImageLayout = (RelativeLayout) itemView.findViewById(R.id.rl_flow_img);
            flowLeft = (ImageView) itemView.findViewById(R.id.iv_flow_left);
            flowRightTop = (ImageView) itemView.findViewById(R.id.iv_flow_right_top);
            flowRightBottom = (ImageView) itemView.findViewById(R.id.iv_flow_right_bottom);
            // Read before any bind changes it, so it holds the width from the layout file.
            flowLeftWidth = flowLeft.getLayoutParams().width;
        }
    }

    /**
     * Header row holding the sticky-thread list and the forum notice. Tapping an entry opens the
     * topList thread at the tapped index.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        private TextView titleView;
        private TextView numView;
        private ScrollListView listView;
        private View divider;
        private View dividerAbove;
        private LinearLayout container;
        private TextView noticeView;

        public TopViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.top_title);
            numView = (TextView) view.findViewById(R.id.top_num);
            listView = (ScrollListView) view.findViewById(R.id.top_lv);
            divider = view.findViewById(R.id.top_divider);
            dividerAbove = view.findViewById(R.id.top_divider_above);
            container = (LinearLayout) view.findViewById(R.id.top_ll);
            noticeView = (TextView) view.findViewById(R.id.top_notice_tv);
            listView.setOnItemClickListener(this);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // There is no login check here. The new-task flag lets startActivity work when context
            // is not an Activity.
            Intent intent = new Intent(context, ThreadHtmlActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("ARTICLE_ID", topList.get(position).getTid());
            context.startActivity(intent);
        }
    }
}

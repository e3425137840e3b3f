/*
 * Binds home-feed portal items to recycled row views and routes their taps. For each row,
 * bindPortal picks one of three sub-layouts from the item's style and idtype, loads images with
 * Glide, then fills the author, like and comment footer and attaches click handlers. Taps pass
 * through small consumer and listener classes that call back into the adapter's entry points,
 * which open a detail, video, goods or thread editor screen. A like calls the API, and a success
 * result updates the model and the same holder in place.
 */
package com.norvetra.lanviria.home;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.home.video.HomeVideoActivity;
import com.norvetra.lanviria.learn.ArticleDetailHtmlActivity;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.lanviria.store.NewCommodityDetailActivity;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.log.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Rows share one layout resource and each bind toggles sub-layout visibility, so every branch must
 * hide the parts it does not use, because holders are reused between items.
 */
public class HomePortalAdapter extends BaseQuickAdapter<PortalModel, BaseViewHolder> {

    // Width of iv_flow_left as inflated, restored when a three-image row reuses a widened holder.
    private int flowLeftWidth = LinearLayout.LayoutParams.MATCH_PARENT;

    public HomePortalAdapter(int layoutResId, List<PortalModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PortalModel item) {
        bindPortal(helper, item);
    }

    protected void bindPortal(final BaseViewHolder helper, final PortalModel item) {
        // Ad markers are hidden and the comment bar shown first, so a holder reused from an adv
        // row starts clean; only the adv path below turns them back.
        helper.setVisible(R.id.tv_ad, false);
        helper.setVisible(R.id.view_type_ad, false);
        helper.setVisible(R.id.rl_bottom_comment, true);

        // Articles in img style show title, plain message and the first small image. equals is
        // called on style and idtype, so both must be non-null, and the image list needs at least
        // one entry.
        if (item.getStyle().equals("img") && item.getIdtype().equals("article")) {
            helper.setVisible(R.id.ll_article, true);
            helper.setVisible(R.id.ll_img_video, false);
            helper.setVisible(R.id.rl_post_mix, false);
            helper.setText(R.id.tv_article_title, item.getSubject());
            helper.setText(R.id.tv_article_content, item.getMessage());
            Glide.with(mContext).load(item.getImages().get(0).getSmall()).placeholder(R.drawable.img_loading).dontAnimate().into((ImageView) helper.getView(R.id.iv_article_img));
        } else if (item.getIdtype().equals("forum") && item.getStyle().equals("img_text")) {
            helper.setVisible(R.id.rl_post_mix, true);
            helper.setVisible(R.id.ll_article, false);
            helper.setVisible(R.id.ll_img_video, false);
            helper.setText(R.id.tv_title_mix, item.getSubject());
            helper.setText(R.id.tv_content_mix, item.getMessage());
            Glide.with(mContext).load(item.getImages().get(0).getSmall()).placeholder(R.drawable.img_loading).dontAnimate().into((ImageView) helper.getView(R.id.iv_mix));
        } else {
            helper.setVisible(R.id.ll_img_video, true);
            helper.setVisible(R.id.ll_article, false);
            helper.setVisible(R.id.rl_post_mix, false);
            helper.setVisible(R.id.item_content, false);
            helper.setText(R.id.item_title, Html.fromHtml(item.getSubject()));
            // Styles other than small and video: img_flow gets a left image plus up to two right
            // images, any other style a row of up to three images.
            if (!item.getStyle().equals("small") && !item.getStyle().equals("video")) {
                if (item.getStyle().equals("img_flow")) {
                    helper.setVisible(R.id.rl_flow_img, true);
                    helper.setVisible(R.id.iv_small_video, false);
                    helper.setVisible(R.id.fl_img_3, false);
                    // leftRp is the live params object of iv_flow_left. Any width other than
                    // MATCH_PARENT is stored in the adapter-wide flowLeftWidth, so a holder seen
                    // at its layout width supplies the value to restore later.
                    RelativeLayout.LayoutParams leftRp = (RelativeLayout.LayoutParams) helper.getView(R.id.iv_flow_left).getLayoutParams();
                    if (leftRp.width != LinearLayout.LayoutParams.MATCH_PARENT) {
                        flowLeftWidth = leftRp.width;
                    }
                    // An empty image list leaves the flow views as the previous binding left them.
                    if (item.getImages().size() != 0) {
                        if (item.getImages().size() >= 3) {     //最多显示三张图，多余的省略
                            helper.setVisible(R.id.iv_flow_right_top, true);
                            helper.setVisible(R.id.iv_flow_right_bottom, true);
                            // A holder widened to MATCH_PARENT by an earlier one- or two-image row
                            // gets the stored width back; if none was ever seen, flowLeftWidth is
                            // still MATCH_PARENT and nothing changes.
                            if (leftRp.width != flowLeftWidth) {
                                leftRp.width = flowLeftWidth;
                                helper.getView(R.id.iv_flow_left).setLayoutParams(leftRp);
                            }
                            Glide.with(mContext).load(item.getImages().get(0).getSmall()).placeholder(R.drawable.img_loading).dontAnimate().into((ImageView) helper.getView(R.id.iv_flow_left));
                            Glide.with(mContext).load(item.getImages().get(1).getSmall()).placeholder(R.drawable.img_loading).dontAnimate().into((ImageView) helper.getView(R.id.iv_flow_right_top));
                            Glide.with(mContext).load(item.getImages().get(2).getSmall()).placeholder(R.drawable.img_loading).dontAnimate().into((ImageView) helper.getView(R.id.iv_flow_right_bottom));
                        } else if (item.getImages().size() != 0) {   //不足三张时左图铺满
                            helper.setVisible(R.id.iv_flow_right_top, false);
                            helper.setVisible(R.id.iv_flow_right_bottom, false);
                            // With one or two images only the first is loaded, at full width; two
                            // images give one wide left image and the second is not shown.
                            ImageView iv = (ImageView) helper.getView(R.id.iv_flow_left);
                            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                            rp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            iv.setLayoutParams(rp);
                            Glide.with(mContext).load(item.getImages().get(0).getSmall()).placeholder(R.drawable.img_loading).dontAnimate().into(iv);
                        }
                    }
                } else {
                    // Non-flow layout: all three image slots start hidden, as do the flow and
                    // small-video views.
                    helper.setVisible(R.id.iv_small_video, false);
                    helper.setVisible(R.id.rl_flow_img, false);
                    helper.setVisible(R.id.item_image1_iv, false);
                    helper.setVisible(R.id.item_image2_iv, false);
                    helper.setVisible(R.id.item_image3_iv, false);
                    // One params object, read from item_image1_iv, is reset to 120dp high with no
                    // margins and set on all three slots, so the image counts below start from
                    // that size.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) helper.getView(R.id.item_image1_iv).getLayoutParams();
                    lp.height = CommonUtils.dp2px(mContext, 120.0f);
                    lp.setMargins(0, 0, 0, 0);
                    helper.getView(R.id.item_image1_iv).setLayoutParams(lp);
                    lp.setMargins(0, 0, 0, 0);
                    helper.getView(R.id.item_image2_iv).setLayoutParams(lp);
                    lp.setMargins(0, 0, 0, 0);
                    helper.getView(R.id.item_image3_iv).setLayoutParams(lp);

                    // Worked cases: one image gives slot 1 at 170dp with a 5dp right margin; two
                    // images keep 120dp and give slot 1 the 5dp margin; three or more fill slots 1
                    // to 3, slots 1 and 2 set with the 5dp margin.
                    if (item.getImages().size() != 0) {
                        helper.setVisible(R.id.fl_img_3, true);
                        if (item.getImages().size() == 1) {
                            lp.height = CommonUtils.dp2px(mContext, 170.0f);
                            lp.setMargins(0, 0, CommonUtils.dp2px(AppContext.application, 5.0f), 0);
                            helper.getView(R.id.item_image1_iv).setLayoutParams(lp);
                            helper.setVisible(R.id.item_image1_iv, true);
                            Glide.with(mContext).load(item.getImages().get(0).getSmall())
                                    .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                                    .into((ImageView) helper.getView(R.id.item_image1_iv));
                        }
                        if (item.getImages().size() == 2) {
                            helper.setVisible(R.id.item_image1_iv, true);
                            lp.setMargins(0, 0, CommonUtils.dp2px(AppContext.application, 5.0f), 0);
                            helper.getView(R.id.item_image1_iv).setLayoutParams(lp);
                            Glide.with(mContext).load(item.getImages().get(0).getSmall())
                                    .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                                    .into((ImageView) helper.getView(R.id.item_image1_iv));
                            helper.setVisible(R.id.item_image2_iv, true);
                            Glide.with(mContext).load(item.getImages().get(1).getSmall())
                                    .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                                    .into((ImageView) helper.getView(R.id.item_image2_iv));
                        }
                        if (item.getImages().size() >= 3) {
                            helper.setVisible(R.id.item_image1_iv, true);
                            lp.setMargins(0, 0, CommonUtils.dp2px(AppContext.application, 5.0f), 0);
                            helper.getView(R.id.item_image1_iv).setLayoutParams(lp);
                            Glide.with(mContext).load(item.getImages().get(0).getSmall())
                                    .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                                    .into((ImageView) helper.getView(R.id.item_image1_iv));

                            helper.setVisible(R.id.item_image2_iv, true);
                            helper.getView(R.id.item_image2_iv).setLayoutParams(lp);
                            Glide.with(mContext).load(item.getImages().get(1).getSmall())
                                    .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                                    .into((ImageView) helper.getView(R.id.item_image2_iv));

                            helper.setVisible(R.id.item_image3_iv, true);
                            Glide.with(mContext).load(item.getImages().get(2).getSmall())
                                    .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                                    .into((ImageView) helper.getView(R.id.item_image3_iv));
                        }
                    } else {
                        // No images: the image row is hidden and the plain message shown instead.
                        helper.setVisible(R.id.fl_img_3, false);
                        helper.setVisible(R.id.item_content, true);
                        helper.setText(R.id.item_content, item.getMessage());
                    }
                    if (item.getStyle().equals("video")) {
                        helper.setVisible(R.id.item_video, true);
                    } else {
                        helper.setVisible(R.id.item_video, false);
                    }
                    // adv rows show the ad marker, hide the comment bar and return here, so the
                    // avatar, author, like and click bindings below are never set for them; tv_ad
                    // appears only when getOutside is non-empty.
                    if ("adv".equals(item.getIdtype())) {
                        helper.setVisible(R.id.view_type_ad, true);
                        helper.setVisible(R.id.rl_bottom_comment, false);
                        if (!TextUtils.isEmpty(item.getOutside())) {
                            helper.setVisible(R.id.tv_ad, true);
                        }
                        return;
                    }
                }
            } else {
                // small and video styles show one cover over a video marker. The cover uses the
                // big image with a 0.1 thumbnail request, so a reduced-size version can show
                // first; a null or empty list hides the marker path.
                helper.setVisible(R.id.iv_small_video, true);
                helper.setVisible(R.id.fl_img_3, false);
                helper.setVisible(R.id.rl_flow_img, false);
                // A null or empty list falls back to the message as HTML.
                if (item.getImages() == null || item.getImages().isEmpty()) {
                    helper.setVisible(R.id.item_content, true);
                    helper.setText(R.id.item_content, Html.fromHtml(item.getMessage()));
                } else {
                    Glide.with(mContext).load(item.getImages().get(0).getBig()).placeholder(R.drawable.img_loading).thumbnail(0.1f).dontAnimate().into((ImageView) helper.getView(R.id.iv_small_video));
                    helper.setVisible(R.id.item_video, true);
                }
            }
        }
        // Footer for every row that gets here: circular avatar with a default head drawable,
        // author, like count, reply count, and the date joined to the location by two spaces when
        // a location exists.
        ImageLoaderProxy.getInstance().displayCircle((ImageView) helper.getView(R.id.civ_avatar), item.getAvatar(), R.drawable.user_head, mContext);
        helper.setText(R.id.tv_article_username, item.getAuthor());
        helper.setText(R.id.tv_article_like, item.getRecommend_add());
        helper.setText(R.id.tv_article_comment, item.getReplies());
        if (CommonUtils.isNotEmpty(item.getLocation())) {
            helper.setText(R.id.tv_article_location, item.getDateline() + "  " + item.getLocation());
        } else {
            helper.setText(R.id.tv_article_location, item.getDateline());
        }
        // small rows hide the comment count and icon; every other style shows them again, since
        // holders are reused.
        if (item.getStyle().equals("small")) {
            helper.setVisible(R.id.tv_article_comment, false);
            helper.setVisible(R.id.iv_article_comment, false);
        } else {
            helper.setVisible(R.id.tv_article_comment, true);
            helper.setVisible(R.id.iv_article_comment, true);
        }

        // is_support "1" marks an already-liked item: filled icon, both like views disabled and no
        // new like listeners. Any other value, null included, shows the empty icon and wires both
        // views to onLikeClick.
        if (item.getIs_support() != null && item.getIs_support().equals("1")) {
            helper.setImageResource(R.id.iv_article_like, R.drawable.dianzanon);
            helper.getView(R.id.iv_article_like).setEnabled(false);
            helper.getView(R.id.tv_article_like).setEnabled(false);
        } else {
            helper.setImageResource(R.id.iv_article_like, R.drawable.dianzan);
            helper.getView(R.id.iv_article_like).setEnabled(true);
            helper.getView(R.id.tv_article_like).setEnabled(true);
            helper.setOnClickListener(R.id.iv_article_like, LikeIconClickListener.create(this, helper, item));
            helper.setOnClickListener(R.id.tv_article_like, LikeTextClickListener.create(this, helper, item));
        }

        // Each tap stream lets through only the first click in a two-second window, so a double
        // tap opens one screen; the whole row opens the item, while the comment count and icon
        // both open the thread editor.
        RxView.clicks(helper.getView(R.id.root_ll_thread))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(PortalItemClickConsumer.create(this, item));
        RxView.clicks(helper.getView(R.id.tv_article_comment))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(CommentTextConsumer.create(this, item));
        RxView.clicks(helper.getView(R.id.iv_article_comment))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(CommentIconConsumer.create(this, item));
    }

    // 供点击回调调用的入口
    static void onItemClicked(HomePortalAdapter adapter, PortalModel item) {
        adapter.openPortal(item);
    }

    /**
     * Comment text and comment icon taps end in the same editor screen for the item's tid.
     */
    static void onCommentTextClicked(HomePortalAdapter adapter, PortalModel item) {
        adapter.openThreadEditor(item.getTid());
    }

    static void onCommentIconClicked(HomePortalAdapter adapter, PortalModel item) {
        adapter.openThreadEditor(item.getTid());
    }

    /**
     * 打开相应的热门贴
     *
     * @param item item
     */
    private void openPortal(final PortalModel item) {
        LogUtil.log("itemClick---style:" + item.getStyle() + ", idtype:" + item.getIdtype());
        Intent intent;
        // small style opens a video screen: share idtype goes to NewShortVideoActivity with the
        // tid as EXTRA_SV_ID, any other idtype to HomeVideoActivity as aid. Only the non-small
        // branches add FLAG_ACTIVITY_NEW_TASK.
        if ("small".equals(item.getStyle())) {
            if ("share".equals(item.getIdtype())) {
                intent = new Intent(mContext, NewShortVideoActivity.class);
                intent.putExtra("EXTRA_SV_ID", item.getTid());
            } else {
                intent = new Intent(mContext, HomeVideoActivity.class);
                intent.putExtra("aid", item.getTid());
            }
        } else {
            String idtype = item.getIdtype();
            boolean isImg = item.getStyle().equals("img");
            boolean isVideo = item.getStyle().equals("video");
            // forum items open ThreadHtmlActivity whatever their style.
            if ("forum".equals(idtype)) {
                intent = new Intent(mContext, ThreadHtmlActivity.class);
                intent.putExtra("ARTICLE_ID", item.getTid());
            } else if ("article".equals(idtype)) {
                // img articles open the HTML detail; other article styles open the video detail
                // and need at least one image, whose small URL is sent as thumb along with origin.
                if (isImg) {
                    intent = new Intent(mContext, ArticleDetailHtmlActivity.class);
                } else {
                    intent = new Intent(mContext, NewVideoDetailHtmlActivity.class);
                    intent.putExtra("origin", item.getOrigin());
                    intent.putExtra("thumb", item.getImages().get(0).getSmall());
                }
                intent.putExtra("ARTICLE_ID", item.getTid());
            } else {
                // Other idtypes choose by style: thread opens the thread page, goods the commodity
                // page keyed by goods_id, and any other style, h5 included, opens
                // ArticleDetailVideoSkipActivity with the item's URL.
                boolean isThread = "thread".equals(item.getStyle());
                boolean program = "h5".equals(item.getStyle());
                boolean isGoods = "goods".equals(item.getStyle());
                if (isThread) {
                    intent = new Intent(mContext, ThreadHtmlActivity.class);
                    intent.putExtra("ARTICLE_ID", item.getTid());
                } else if (isGoods) {
                    intent = new Intent(mContext, NewCommodityDetailActivity.class);
                    intent.putExtra("goods_id", item.getTid());
                } else {
                    intent = new Intent(mContext, ArticleDetailVideoSkipActivity.class);
                    intent.putExtra("URL", item.getUrl());
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    final void onLikeClick(BaseViewHolder helper, PortalModel item) {
        // With no logged-in user nothing is sent; a toast and the login screen appear instead.
        // Otherwise recommendThread's result goes to LikeResultConsumer and any error to the
        // shared ErrorLogConsumer.
        if (DataModel.getInstance().getUser() == null) {
            promptLogin();
        } else {
            ApiRequests.recommendThread(item.getTid()).subscribe(LikeResultConsumer.create(this, helper, item), ErrorLogConsumer.getInstance());
        }
    }

    /**
     * 将热门贴标示为已赞
     *
     * @param item item
     */
    final void markLiked(BaseViewHolder helper, PortalModel item) {
        // Setting is_support makes a later rebind show the liked state. The shown count is
        // recommend_add plus one, e.g. "12" displays "13"; recommend_add must be a decimal string,
        // as parseLong throws otherwise, and the model's count stays as it was.
        item.setIs_support("1");
        helper.setText(R.id.tv_article_like, "" + (Long.parseLong(item.getRecommend_add()) + 1L));
        helper.setImageResource(R.id.iv_article_like, R.drawable.dianzanon);
        helper.getView(R.id.iv_article_like).setEnabled(false);
        helper.getView(R.id.tv_article_like).setEnabled(false);
    }

    private void openThreadEditor(final String tid) {
        // Opens ThreadHtmlActivity in edit mode for the given tid, as a new task.
        Intent intent = new Intent(mContext, ThreadHtmlActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EDIT_FLAG", true);
        intent.putExtra("ARTICLE_ID", tid);
        mContext.startActivity(intent);
    }

    private void promptLogin() {
        // Shows a toast, then starts the login screen from the adapter's context.
        CommonUtils.showToast("请先登录");
        Intent intent = new Intent(mContext, DefaultLoginActivity.class);
        mContext.startActivity(intent);
    }
}

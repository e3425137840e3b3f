/*
 * Binds GoodsFragment's product page views, among them the status view, banner, video player,
 * price and style rows, review list, thread and group-buy sections, promotion row and detail list.
 * The constructor looks up each id inside source and assigns the result to the matching fragment
 * field. unbind sets every one of those fields back to null. Binding must happen on the UI thread
 * after the layout is inflated, and unbind may run only once per binding.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.CustomRecyclerview;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.widget.video.CustomStandardGSYVideoPlayer;

public class GoodsFragment_ViewBinding implements Unbinder {

    private GoodsFragment target;

    /**
     * Each lookup throws if its id is absent from source or the view there is not of the requested
     * class, with the quoted field name in the message, so the layout must contain every id below.
     */
    @UiThread
    public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
        // Kept so unbind knows which fragment's fields to clear.
        this.target = target;

        // A missing id here stops the binding at once, leaving every later field unset.
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_root, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mDragScrollDetailsLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mDragScrollDetailsLayout'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.mBGABanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBGABanner'", BGABanner.class);
        target.mIvPlayVideo = Utils.findRequiredViewAsType(source, R.id.iv_play_video, "field 'mIvPlayVideo'", ImageView.class);
        target.mGsyPlayer = Utils.findRequiredViewAsType(source, R.id.standardGSYVideoPlayer, "field 'mGsyPlayer'", CustomStandardGSYVideoPlayer.class);
        // ViewStub fields hold the placeholder itself; once a stub is inflated it leaves the view
        // tree, so this field keeps pointing at the removed stub rather than the inflated layout.
        target.mStubLimitTime = Utils.findRequiredViewAsType(source, R.id.stub_limit_time, "field 'mStubLimitTime'", ViewStub.class);
        target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
        target.comIntroTv = Utils.findRequiredViewAsType(source, R.id.com_intro_tv, "field 'comIntroTv'", TextView.class);
        target.comNowpriceTv = Utils.findRequiredViewAsType(source, R.id.com_nowprice_tv, "field 'comNowpriceTv'", TextView.class);
        target.comOldpriceTv = Utils.findRequiredViewAsType(source, R.id.com_oldprice_tv, "field 'comOldpriceTv'", TextView.class);
        target.comVolumeTv = Utils.findRequiredViewAsType(source, R.id.com_volume_tv, "field 'comVolumeTv'", TextView.class);
        target.comPostageTv = Utils.findRequiredViewAsType(source, R.id.com_postage_tv, "field 'comPostageTv'", TextView.class);
        target.mLlExplain = Utils.findRequiredViewAsType(source, R.id.ll_explain, "field 'mLlExplain'", LinearLayout.class);
        // Field comExplainLl is typed RelativeLayout to match com_explain_rl, so changing that
        // view's class in the layout also requires changing the field.
        target.comExplainLl = Utils.findRequiredViewAsType(source, R.id.com_explain_rl, "field 'comExplainLl'", RelativeLayout.class);
        target.comIv = Utils.findRequiredViewAsType(source, R.id.com_iv, "field 'comIv'", ImageView.class);
        target.comStyleTv = Utils.findRequiredViewAsType(source, R.id.com_style_tv, "field 'comStyleTv'", TextView.class);
        target.comStyleRl = Utils.findRequiredViewAsType(source, R.id.com_style_rl, "field 'comStyleRl'", RelativeLayout.class);
        target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.comment_count_tv, "field 'commentCountTv'", TextView.class);
        target.comFeedbackrateTv = Utils.findRequiredViewAsType(source, R.id.com_feedbackrate_tv, "field 'comFeedbackrateTv'", TextView.class);
        target.comCountRl = Utils.findRequiredViewAsType(source, R.id.com_count_rl, "field 'comCountRl'", RelativeLayout.class);
        target.comNoTv = Utils.findRequiredViewAsType(source, R.id.com_no_tv, "field 'comNoTv'", TextView.class);
        // The cast requires the view at com_rv to be a CustomRecyclerview or a subclass of it.
        target.comRv = Utils.findRequiredViewAsType(source, R.id.com_rv, "field 'comRv'", CustomRecyclerview.class);
        target.mGoodDecorateIv = Utils.findRequiredViewAsType(source, R.id.good_decorate_iv, "field 'mGoodDecorateIv'", ImageView.class);
        target.mGoodTitleDecorateIv = Utils.findRequiredViewAsType(source, R.id.goods_title_decorate_iv, "field 'mGoodTitleDecorateIv'", ImageView.class);
        target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
        // The thread section is bound as its outer container, title row, count text and content
        // container.
        target.mLlGoodsThread = Utils.findRequiredViewAsType(source, R.id.ll_goods_thread, "field 'mLlGoodsThread'", LinearLayout.class);
        target.mRlThreadTitle = Utils.findRequiredViewAsType(source, R.id.rl_thread_title, "field 'mRlThreadTitle'", RelativeLayout.class);
        target.mTvThreadNum = Utils.findRequiredViewAsType(source, R.id.tv_thread_num, "field 'mTvThreadNum'", TextView.class);
        target.mLlThreadContent = Utils.findRequiredViewAsType(source, R.id.ll_thread_content, "field 'mLlThreadContent'", LinearLayout.class);
        // The groupon price and notice rows are bound both as their LinearLayout containers and as
        // their TextViews, so a row and its text are reachable separately.
        target.mLlGrouponPrice = Utils.findRequiredViewAsType(source, R.id.ll_groupon_price, "field 'mLlGrouponPrice'", LinearLayout.class);
        target.mTvGrouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_groupon_price, "field 'mTvGrouponPrice'", TextView.class);
        target.mLlGrouponNotice = Utils.findRequiredViewAsType(source, R.id.ll_groupon_notice, "field 'mLlGrouponNotice'", LinearLayout.class);
        target.mTvGrouponNotice = Utils.findRequiredViewAsType(source, R.id.tv_groupon_notice, "field 'mTvGrouponNotice'", TextView.class);
        // findRequiredView returns a plain View with no type check, so group_buy_root and
        // group_buy_title_rl may be any kind of view in the layout.
        target.mGroupBuyRoot = Utils.findRequiredView(source, R.id.group_buy_root, "field 'mGroupBuyRoot'");
        target.mGroupBuyTitleRl = Utils.findRequiredView(source, R.id.group_buy_title_rl, "field 'mGroupBuyTitleRl'");
        target.mGroupBuyTitle = Utils.findRequiredViewAsType(source, R.id.group_buy_title, "field 'mGroupBuyTitle'", TextView.class);
        // The view with id group_buy_rc is stored in mGroupBuyRcv; the field and id names differ,
        // so search by id when tracing this view in the layout.
        target.mGroupBuyRcv = Utils.findRequiredViewAsType(source, R.id.group_buy_rc, "field 'mGroupBuyRcv'", RecyclerView.class);
        target.mLyAction = Utils.findRequiredViewAsType(source, R.id.lyAction, "field 'mLyAction'", LinearLayout.class);
        target.mIvPromotion = Utils.findRequiredViewAsType(source, R.id.iv_promotion, "field 'mIvPromotion'", ImageView.class);
        // Binding must run before either stub is inflated, since an inflated stub is no longer in
        // the tree under its id.
        target.mStubPackage = Utils.findRequiredViewAsType(source, R.id.stub_package, "field 'mStubPackage'", ViewStub.class);
        target.mTvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'mTvPromotion'", TextView.class);
        target.mTvPromotionLabel = Utils.findRequiredViewAsType(source, R.id.tv_promotion_label, "field 'mTvPromotionLabel'", TextView.class);
        target.mIvShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
        // Also bound untyped, as a plain View.
        target.mViewShadowBg = Utils.findRequiredView(source, R.id.view_shadow_bg, "field 'mViewShadowBg'");
        target.mDetailRv = Utils.findRequiredViewAsType(source, R.id.detail_rv, "field 'mDetailRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsFragment target = this.target;
        // Reading target first lets the null check reject a repeated unbind with
        // IllegalStateException before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to this view tree, so after unbind
        // none of these fields may be used until a new binding is made.
        target.mMultipleStatusView = null;
        target.mDragScrollDetailsLayout = null;
        target.appBarLayout = null;
        target.mBGABanner = null;
        target.mIvPlayVideo = null;
        target.mGsyPlayer = null;
        target.mStubLimitTime = null;
        target.mTvSubject = null;
        target.comIntroTv = null;
        target.comNowpriceTv = null;
        target.comOldpriceTv = null;
        target.comVolumeTv = null;
        target.comPostageTv = null;
        target.mLlExplain = null;
        target.comExplainLl = null;
        target.comIv = null;
        target.comStyleTv = null;
        target.comStyleRl = null;
        target.commentCountTv = null;
        target.comFeedbackrateTv = null;
        target.comCountRl = null;
        target.comNoTv = null;
        target.comRv = null;
        target.mGoodDecorateIv = null;
        target.mGoodTitleDecorateIv = null;
        target.mIvAd = null;
        target.mLlGoodsThread = null;
        target.mRlThreadTitle = null;
        target.mTvThreadNum = null;
        target.mLlThreadContent = null;
        target.mLlGrouponPrice = null;
        target.mTvGrouponPrice = null;
        target.mLlGrouponNotice = null;
        target.mTvGrouponNotice = null;
        target.mGroupBuyRoot = null;
        target.mGroupBuyTitleRl = null;
        target.mGroupBuyTitle = null;
        target.mGroupBuyRcv = null;
        target.mLyAction = null;
        target.mIvPromotion = null;
        target.mStubPackage = null;
        target.mTvPromotion = null;
        target.mTvPromotionLabel = null;
        target.mIvShadow = null;
        target.mViewShadowBg = null;
        target.mDetailRv = null;
    }
}

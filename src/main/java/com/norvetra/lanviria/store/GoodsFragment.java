/*
 * Shows the main product page of a goods detail screen from a GoodsDetailModel taken from the host
 * activity: banner, title, prices, specs, promotions, contracts, bundles, reviews or usage
 * reports, and intro images. onInitArgs fetches the model and onInitView binds it, with
 * bindGoodsInfo choosing among group-buy, flash-sale, activity and plain pricing. An app bar
 * offset listener toggles the host's bars through OnInformHostListener and loads the intro images
 * once. Popups dim the host through the same listener and restore it on dismiss. RxJava intervals
 * drive the countdowns, and the host pushes spec changes back through updateSelectedSpec and
 * updateSpecPrice.
 */
package com.norvetra.lanviria.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseFragment;
import com.norvetra.base.BaseWebViewClient;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.GoodsPromoteBean;
import com.norvetra.lanviria.db.bean.GroupbuyBean;
import com.norvetra.lanviria.db.bean.IndentBean;
import com.norvetra.lanviria.db.bean.LimitDiscountBean;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.home.ThreadListActivity;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.model.GoodsDetailModel;
import com.norvetra.lanviria.model.GoodsSpecModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.ThreadModel;
import com.norvetra.lanviria.model.VideoModel;
import com.norvetra.lanviria.model.manager.GoodsSpecManager;
import com.norvetra.lanviria.model.manager.VideoFetchManger;
import com.norvetra.lanviria.store.adapter.BundlingGoodsAdapter;
import com.norvetra.lanviria.store.adapter.DetailImageAdapter;
import com.norvetra.lanviria.store.adapter.GroupbuyAdapter;
import com.norvetra.lanviria.user.SmSLoginActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.listener.ClickEventListener;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.CustomRecyclerview;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.ScreenUtil;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.RecyclerDividerDecoration;
import com.norvetra.widget.WrapperLinearLayoutManager;
import com.norvetra.widget.video.CustomStandardGSYVideoPlayer;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Needs a host that implements OnInformHostListener, checked in onAttach, and that is a
 * NewCommodityDetailActivity, cast in onInitArgs. It implements OnClickListener so the rows wired
 * in setupViews, bindGoodsInfo and showUsageReport all go through the one onClick switch.
 */
public class GoodsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inline group-buy section. showGroupBuy makes its root visible and fills the list with at
     * most two entries, and tapping the title row opens the full list in a popup.
     */
    @BindView(R.id.group_buy_rc)
    RecyclerView mGroupBuyRcv;
    @BindView(R.id.group_buy_title_rl)
    View mGroupBuyTitleRl;
    @BindView(R.id.group_buy_title)
    TextView mGroupBuyTitle;
    @BindView(R.id.group_buy_root)
    View mGroupBuyRoot;
    /**
     * Wall-clock milliseconds at which the inline group-buy list was built. The popup adapter
     * offset and startGroupBuyCountdown subtract it from the current time, so countdowns opened
     * later account for the time that has already passed.
     */
    private long groupBuyStartTime;
    /**
     * Set by onConfigurationChanged; true only while the new configuration reports landscape.
     */
    private boolean landscape;
    /**
     * True while the app bar is collapsed to within 40 dp of its full scroll range. It is kept so
     * the host's bottom bar and title change only when this state flips, not on every offset
     * callback.
     */
    boolean scrolledToBottom;
    /**
     * Argument key under which newInstance stores the goods id and onInitArgs reads it back.
     */
    public static final String GOODS_ID = "goods_id";
    /**
     * Its offset listener is added at the end of bindGoodsInfo. That listener drives both the host
     * bar toggling and the one-time intro image load.
     */
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Inline video player. It stays hidden until startVideo runs, and setVideoVisible shows it in
     * place of the play icon.
     */
    @BindView(R.id.standardGSYVideoPlayer)
    CustomStandardGSYVideoPlayer mGsyPlayer;
    /**
     * showGoodsData switches this between the error state and the content state, depending on
     * whether the host supplied a model.
     */
    @BindView(R.id.msv_root)
    MultipleStatusView mMultipleStatusView;
    /**
     * Holds the goods intro images. showDetailList fills it only once, when the app bar scroll
     * first reaches the section.
     */
    @BindView(R.id.detail_rv)
    RecyclerView mDetailRv;
    private DetailImageAdapter detailAdapter;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.banner)
    BGABanner mBGABanner;
    @BindView(R.id.lyAction)
    LinearLayout mLyAction;
    @BindView(R.id.ll_groupon_notice)
    LinearLayout mLlGrouponNotice;
    @BindView(R.id.ll_groupon_price)
    LinearLayout mLlGrouponPrice;
    @BindView(R.id.view_shadow_bg)
    View mViewShadowBg;
    /**
     * Plain price views. They are hidden whenever a group-buy, flash-sale or activity price block
     * replaces them, and updateSelectedSpec brings them back.
     */
    @BindView(R.id.com_nowprice_tv)
    TextView comNowpriceTv;
    @BindView(R.id.com_oldprice_tv)
    TextView comOldpriceTv;
    @BindView(R.id.com_iv)
    ImageView comIv;
    @BindView(R.id.com_intro_tv)
    TextView comIntroTv;
    @BindView(R.id.goods_title_decorate_iv)
    ImageView mGoodTitleDecorateIv;
    /**
     * Spec summary text. bindGoodsInfo presets it when every spec group has a single option, and
     * the host overwrites or extends it through updateSelectedSpec and updateSpecPrice.
     */
    @BindView(R.id.com_style_tv)
    TextView comStyleTv;
    @BindView(R.id.com_postage_tv)
    TextView comPostageTv;
    @BindView(R.id.com_volume_tv)
    TextView comVolumeTv;
    @BindView(R.id.com_rv)
    CustomRecyclerview comRv;
    @BindView(R.id.com_no_tv)
    TextView comNoTv;
    /**
     * Goods id from the fragment arguments, or null when no arguments were set. It is passed to
     * GoodsPackageDetailActivity together with the selected bundle id.
     */
    String goodsId;
    /**
     * Common id copied from the host model in onInitArgs; set only when both the model and its
     * goods info are present.
     */
    private String goodsCommonId;
    @BindView(R.id.comment_count_tv)
    TextView commentCountTv;
    @BindView(R.id.com_count_rl)
    RelativeLayout comCountRl;
    @BindView(R.id.iv_promotion)
    ImageView mIvPromotion;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.tv_promotion_label)
    TextView mTvPromotionLabel;
    @BindView(R.id.iv_play_video)
    ImageView mIvPlayVideo;
    @BindView(R.id.ll_explain)
    LinearLayout mLlExplain;
    @BindView(R.id.ll_goods_thread)
    LinearLayout mLlGoodsThread;
    @BindView(R.id.tv_thread_num)
    TextView mTvThreadNum;
    @BindView(R.id.rl_thread_title)
    RelativeLayout mRlThreadTitle;
    @BindView(R.id.ll_thread_content)
    LinearLayout mLlThreadContent;
    @BindView(R.id.com_explain_rl)
    RelativeLayout comExplainLl;
    @BindView(R.id.com_feedbackrate_tv)
    TextView comFeedbackrateTv;
    /**
     * Set once the player reports onPrepared. onDestroy releases the player only when this is
     * true.
     */
    private boolean videoStarted;
    @BindView(R.id.tv_promotion)
    TextView mTvPromotion;
    @BindView(R.id.tv_groupon_price)
    TextView mTvGrouponPrice;
    @BindView(R.id.tv_groupon_notice)
    TextView mTvGrouponNotice;
    /**
     * Model taken from the host activity in onInitArgs. When it is null, showGoodsData shows the
     * error state and skips all binding.
     */
    GoodsDetailModel goodsDetail;
    /**
     * Shared by the promotion, group-buy list and group-buy join popups. Each of them opens a new
     * window into this field, and their cancel buttons and item clicks dismiss whichever window
     * the field holds at that moment.
     */
    PopupWindow popupWindow;
    FamiliarRecyclerView ticketRecyclerView;
    FamiliarRecyclerView promotionRecyclerView;
    /**
     * Coupon popup opened from a coupon promotion. It is kept apart from popupWindow, which is
     * dismissed just before this one opens.
     */
    PopupWindow couponPopupWindow;
    @BindView(R.id.com_style_rl)
    RelativeLayout comStyleRl;
    /**
     * Limit-price and countdown block. showLimitTimeView inflates it on first use and afterwards
     * only toggles its visibility, because a ViewStub can be inflated once.
     */
    @BindView(R.id.stub_limit_time)
    ViewStub mStubLimitTime;
    @BindView(R.id.content_view)
    LinearLayout mDragScrollDetailsLayout;
    TicketAdapter ticketAdapter;
    @BindView(R.id.good_decorate_iv)
    ImageView mGoodDecorateIv;
    /**
     * Bundle package block. showPackage inflates it only when the first bundle has goods.
     */
    @BindView(R.id.stub_package)
    ViewStub mStubPackage;
    /**
     * True when the group buy state is 1. In that case showLimitTimeView fills the group-buy
     * layout instead of the limit-price layout, and updateSelectedSpec leaves the plain price
     * hidden.
     */
    private boolean groupBuyActive;
    /**
     * Seconds left in the limit countdown, computed as end time minus server now time. The
     * interval started in showLimitTimeView decrements it by one per tick.
     */
    long countdownSeconds;
    private VideoFetchManger videoFetchManager;
    /**
     * Handle of the one-second limit ticker. It is disposed when the limit view is rebuilt, when a
     * spec without an active flash sale is chosen outside a group buy, when the countdown reaches
     * zero, and in onDestroy.
     */
    io.reactivex.disposables.Disposable countdownDisposable;
    /**
     * Marks that mStubLimitTime has been inflated, so showLimitTimeView looks up the inflated view
     * instead of inflating again.
     */
    boolean stubInflated;
    /**
     * Set when the limit countdown runs out, and cleared when the limit view is shown again over
     * an already-inflated stub.
     */
    boolean limitFinished;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    /**
     * Host callbacks, assigned from the activity in onAttach.
     */
    OnInformHostListener informHostListener;
    /**
     * Host activity from onAttach, used as the context for views, image loads, dialogs and
     * intents.
     */
    Activity mActivity;
    /**
     * Screen height captured in bindGoodsInfo for shouldShowDetail. A value of 0 or less makes
     * that check always pass.
     */
    private int screenHeight;

    /**
     * Created in setupViews. It is handed to the group-buy adapters and opens the spec popup when
     * the user joins a group buy.
     */
    GoodsSpecManager specManager;
    /**
     * Guards showDetailList so the intro images are bound only on the first scroll offset that
     * qualifies.
     */
    boolean detailLoaded = false;
    /**
     * Id of the bundle on the selected package page. It starts as the first bundle's id and
     * follows page changes.
     */
    String bundlingId = "";

    /**
     * Creates the fragment with the goods id in its arguments bundle, so the id comes back after
     * the framework re-creates the fragment.
     */
    public static GoodsFragment newInstance(String goodsId) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putString(GOODS_ID, goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the host and casts it to OnInformHostListener. A host that does not implement the
     * interface fails here with a ClassCastException naming the interface, rather than at the
     * first callback.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        try {
            informHostListener = (OnInformHostListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnInformHostListener");
        }
    }

    /**
     * Reads the goods id from the arguments, then takes the model straight from the host, so the
     * host must be a NewCommodityDetailActivity. goodsCommonId stays null when the model or its
     * goods info is missing.
     */
    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            goodsId = getArguments().getString(GOODS_ID);
        }
        goodsDetail = ((NewCommodityDetailActivity) getActivity()).getGoodsDetail();
        if (goodsDetail != null && goodsDetail.getGoods_info() != null) {
            goodsCommonId = goodsDetail.getGoods_info().getGoods_commonid();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    /**
     * Setup runs before binding because binding depends on it: bindGoodsInfo calls
     * setButtonBackground on the spec row, and showGroupBuy hands specManager to its adapter.
     */
    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        setupViews();
        showGoodsData();
    }

    /**
     * Routes the clickable rows to onClick, gives them the shared pressed-state background,
     * strikes through the old price, and builds specManager.
     */
    private void setupViews() {
        // Below API 21 the shadow image and shadow background are made visible. The limit and
        // activity branches of bindGoodsInfo hide them again on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mIvShadow.setVisibility(View.VISIBLE);
            mViewShadowBg.setVisibility(View.VISIBLE);
        }
        comOldpriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        comExplainLl.setOnClickListener(this);
        comCountRl.setOnClickListener(this);
        mLyAction.setOnClickListener(this);
        mLlGrouponPrice.setOnClickListener(this);
        mLlGrouponNotice.setOnClickListener(this);
        mIvPlayVideo.setOnClickListener(this);
        mIvAd.setOnClickListener(this);
        setButtonBackground(comExplainLl);
        setButtonBackground(mLyAction);
        setButtonBackground(mLlGrouponPrice);
        setButtonBackground(mLlGrouponNotice);
        specManager = new GoodsSpecManager(getActivity());
    }

    /**
     * With no model it shows the error state. Otherwise it shows content, builds the banner only
     * for a non-empty image list, and binds everything else.
     */
    public void showGoodsData() {
        if (goodsDetail == null) {
            mMultipleStatusView.showError();
        } else {
            mMultipleStatusView.showContent();
            List<String> goodsImg = goodsDetail.getGoods_image();
            if (goodsImg != null && goodsImg.size() > 0) {
                initBanner(goodsImg);
            }
            bindGoodsInfo();
        }
    }

    /**
     * Binds the sections in a fixed order: title and decoration, subtitle, spec summary,
     * promotions, contracts, the special price block, packages, ad, reviews or usage report, and
     * last the app bar listener. It returns early, leaving every section untouched, when goods
     * info is missing.
     */
    private void bindGoodsInfo() {
        GoodsDetailModel.GoodsInfoBean goodsInfoBean = goodsDetail.getGoods_info();
        if (null == goodsInfoBean) return;
        // Only goods_state "1" makes the spec row focusable and clickable with a pressed
        // background. Any other value detaches its click listener.
        if ("1".equals(goodsInfoBean.getGoods_state())) {
            comStyleRl.setFocusable(true);
            comStyleRl.setClickable(true);
            comStyleRl.setOnClickListener(this);
            setButtonBackground(comStyleRl);
        } else {
            comStyleRl.setClickable(false);
            comStyleRl.setOnClickListener(null);
        }

        // The top icon overlays the goods image at 40 dp wide, with a placeholder drawable.
        // Without an activity or without an icon the overlay is hidden.
        if (goodsDetail.getActivity() != null && !TextUtils.isEmpty(goodsDetail.getActivity().getTop_icon())) {
            mGoodDecorateIv.setVisibility(View.VISIBLE);
            ImageLoaderProxy.getInstance().displayWithSize(mGoodDecorateIv, goodsDetail.getActivity().getTop_icon(), R.drawable.goods_img_decorate, CommonUtils.dp2px(mActivity, 40f), 0, mActivity);
        } else {
            mGoodDecorateIv.setVisibility(View.GONE);
        }

        // When a sale icon exists, the title is set inside the image callback, once the icon's
        // size is known, so the indent matches its width. The try block guards only the load call.
        if (goodsDetail.getActivity() != null && !TextUtils.isEmpty(goodsDetail.getActivity().getSale_icon())) {
            try {
                mGoodTitleDecorateIv.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayResized(mGoodTitleDecorateIv, goodsDetail.getActivity().getSale_icon(), R.drawable.goods_title_decorate,
                        0, CommonUtils.dp2px(mActivity, 14f), (width, height) -> {
                            // indent the first characters of the title so the decorate icon fits in front of them
                            int margin = width + 10;
                            SpannableStringBuilder titleBuilder = new SpannableStringBuilder(goodsInfoBean.getGoods_name());
                            // The indent span covers at most the first six characters: a
                            // 10-character name gives end 6 and a 4-character name gives end 4.
                            // For an icon 40 px wide the first line starts 50 px in, and later
                            // lines get no margin.
                            int end = goodsInfoBean.getGoods_name().length() <= 6 ? goodsInfoBean.getGoods_name().length() : 6;
                            titleBuilder.setSpan(new LeadingMarginSpan.Standard(margin, 0), 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            comIntroTv.setText(titleBuilder);
                        }, mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mGoodTitleDecorateIv.setVisibility(View.GONE);
            comIntroTv.setText(goodsInfoBean.getGoods_name());
        }
        // An empty jingle hides the subtitle. Otherwise only its text is set, so its visibility
        // comes from the layout.
        if (TextUtils.isEmpty(goodsInfoBean.getGoods_jingle())) {
            mTvSubject.setVisibility(View.GONE);
        } else {
            mTvSubject.setText(goodsInfoBean.getGoods_jingle());
        }
        // Stock must be an integer string because it is parsed directly. Here it only decides
        // whether the spec text below is preset.
        int goods_storage = Integer.parseInt(goodsDetail.getGoods_spec().getGoods_storage());

        // A spec group with exactly one option gets flag 0, and any other size gets -1. isOneProp
        // stays true only if every flag is 0: groups of sizes 1 and 1 preset the text from
        // current_spec_name, while sizes 1 and 3 do not. An empty spec list also leaves isOneProp
        // true.
        List<GoodsSpecModel.SpecListBeanX> specListBeanXList = goodsDetail.getGoods_spec().getSpec_list();
        List<Integer> flags = new ArrayList<>();
        for (int i = 0; i < specListBeanXList.size(); i++) {
            if (specListBeanXList.get(i).getSpec_list().size() == 1) {
                flags.add(0);
            } else {
                flags.add(-1);
            }
        }
        boolean isOneProp = true;
        for (int i = 0; i < flags.size(); i++) {
            if (flags.get(i) != 0) {
                isOneProp = false;
            }
        }
        if (isOneProp && goods_storage > 0) {
            comStyleTv.setText(String.format("已选%s", goodsInfoBean.getCurrent_spec_name()));
        }
        // Any non-null video model reveals the play icon. The playable URL is resolved only when
        // the icon is tapped.
        if (goodsDetail.getGoods_info().getGoods_video() != null) {
            mIvPlayVideo.setVisibility(View.VISIBLE);
        }
        GoodsPromoteBean goodsPromoteBean = goodsDetail.getGoods_promote();
        // The promotion row shows the promote icon label and title only when the promote list has
        // entries.
        if (hasPromoteList(goodsPromoteBean)) {
            mLyAction.setVisibility(View.VISIBLE);
            mTvPromotionLabel.setText(goodsPromoteBean.getIcon());
            mTvPromotion.setText(goodsPromoteBean.getTitle());
        } else {
            mLyAction.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(goodsInfoBean.getGoods_hairinfo())) {
            comPostageTv.setText(goodsInfoBean.getGoods_hairinfo());
        }
        comVolumeTv.setText(goodsInfoBean.getGoods_salenum());


        // Each contract adds a row: a 12 dp icon with 5 dp right and 3 dp top margins, then a 12
        // sp label, with rows 15 dp apart. With no contracts the section keeps its layout
        // visibility.
        List<GoodsDetailModel.GoodsInfoBean.ContractlistBean> contractlist = goodsInfoBean.getContractlist();
        if (contractlist != null && contractlist.size() > 0) {
            comExplainLl.setVisibility(View.VISIBLE);
            for (int j = 0; j < contractlist.size(); j++) {
                LinearLayout linearLayout = new LinearLayout(mActivity);
                ImageView iv = new ImageView(mActivity);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonUtils.dp2px(mActivity, 12), CommonUtils.dp2px(mActivity, 12));
                lp.rightMargin = CommonUtils.dp2px(mActivity, 5);
                lp.topMargin = CommonUtils.dp2px(mActivity, 3);
                iv.setLayoutParams(lp);
                ImageLoaderProxy.getInstance().display(iv, contractlist.get(j).getCti_icon_url(), AppContext.application);
                TextView tv = new TextView(mActivity);
                tv.setTextColor(ContextCompat.getColor(mActivity, R.color.ff111111));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setText(contractlist.get(j).getCti_name());
                linearLayout.addView(iv);
                linearLayout.addView(tv);
                LinearLayout.LayoutParams parentLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                parentLp.rightMargin = CommonUtils.dp2px(mActivity, 15);
                linearLayout.setLayoutParams(parentLp);
                mLlExplain.addView(linearLayout);
            }
        }
        // Picks the price block. An active group buy wins over an active flash sale, and the
        // activity is checked only when neither is active. isLimit records whether any of them
        // replaced the plain price.
        boolean isLimit = false;
        if ((goodsDetail.getFlashsale() != null && goodsDetail.getFlashsale().getState() == 1) ||
                (goodsDetail.getGroupbuy() != null && goodsDetail.getGroupbuy().getState() == 1)) {
            isLimit = true;
            if (goodsDetail.getGroupbuy() != null && goodsDetail.getGroupbuy().getState() == 1) {
                groupBuyActive = true;
            } else {
                groupBuyActive = false;
            }
            if (groupBuyActive) {
                // Group buy passes groupbuy_finish as the label and the goods price as the
                // struck-out price. The numeric times are turned into strings because
                // showLimitTimeView parses them back with Long.parseLong. The spec row is then
                // hidden and the group list shown.
                showLimitTimeView(goodsDetail.getGroupbuy().getGroupbuy_finish(), goodsDetail.getGroupbuy().getGroupbuy_price(),
                        goodsDetail.getGoods_info().getGoods_price(),
                        "" + goodsDetail.getGroupbuy().getNow_time(),
                        "" + goodsDetail.getGroupbuy().getEnd_time());
                comStyleRl.setVisibility(View.GONE);
                showGroupBuy();
            }else{

                showLimitTimeView(goodsDetail.getFlashsale().getName(),
                        goodsDetail.getFlashsale().getLimit_price(),
                        goodsDetail.getFlashsale().getOrigin_price(),
                        goodsDetail.getFlashsale().getNow_time(),
                        goodsDetail.getFlashsale().getEnd_time());
            }
            // Each limit branch hides the promotion row and the plain prices, and on pre-Lollipop
            // versions also the shadows that setupViews showed.
            mLyAction.setVisibility(View.GONE);
            comNowpriceTv.setVisibility(View.GONE);
            comOldpriceTv.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mIvShadow.setVisibility(View.GONE);
                mViewShadowBg.setVisibility(View.GONE);
            }
        } else {
            // An activity with status 1 uses the goods price as the limit price and the market
            // price as the old price.
            if (goodsDetail.getActivity() != null && goodsDetail.getActivity().getStatus() == 1) {
                isLimit = true;
                showLimitTimeView(goodsDetail.getActivity().getName(),
                        goodsDetail.getGoods_info().getGoods_price(),
                        goodsDetail.getGoods_info().getGoods_marketprice(),
                        goodsDetail.getActivity().getNow_time(),
                        goodsDetail.getActivity().getEnd_time());
                mLyAction.setVisibility(View.GONE);
                comNowpriceTv.setVisibility(View.GONE);
                comOldpriceTv.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    mIvShadow.setVisibility(View.GONE);
                    mViewShadowBg.setVisibility(View.GONE);
                }
            }
        }

        // Plain price: "￥" plus the price, with the currency sign and the last two characters
        // drawn at 12 dp. For "￥99.00", the sign and the trailing "00" are small, while "99."
        // keeps the view's own size.
        if (!isLimit) {
            comNowpriceTv.setVisibility(View.VISIBLE);
            comOldpriceTv.setVisibility(View.VISIBLE);
            SpannableString s = new SpannableString("￥" + goodsInfoBean.getGoods_price());
            s.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new AbsoluteSizeSpan(12, true), s.length() - 2, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            comNowpriceTv.setText(s);
            if (CommonUtils.isNotEmpty(goodsInfoBean.getGoods_marketprice())) {
                comOldpriceTv.setText("￥" + goodsInfoBean.getGoods_marketprice());
            }
        }
        // Package failures are printed and ignored, so the ad, the reviews and the scroll listener
        // below are still bound.
        try {
            showPackage(goodsDetail.getGoods_bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps stubInflated true if any later path inflates the stub; showLimitTimeView also sets
        // the flag itself.
        mStubLimitTime.setOnInflateListener((stub, inflated) -> stubInflated = true);
        // The ad image is sized to the screen width, and tapping it is handled in onClick.
        if (goodsDetail.getAdvertising() != null) {
            mIvAd.setVisibility(View.VISIBLE);
            ImageLoaderProxy.getInstance().displayWithSize(mIvAd, goodsDetail.getAdvertising().getThumb(), R.drawable.img_loading, ScreenUtil.getScreenWidth(mActivity), 0, mActivity);
        }
        // A non-empty usage report replaces the review section. Otherwise reviews are shown, or
        // the empty text when there are none.
        if (goodsDetail.getUsage_report() != null && goodsDetail.getUsage_report().getList().size() != 0) {
            showUsageReport();
        } else {
            showEvaluation(goodsDetail.getGoods_eval());
        }
        screenHeight = ResourceUtils.getScreenHeight();
        // verticalOffset is 0 when the bar is expanded and grows negative as it collapses. With a
        // total range of 2000 px and 40 dp equal to 120 px, an offset of -1900 gives 2020, so the
        // bar counts as scrolled to the bottom: the host shows its bottom bar and hides its title.
        // Scrolling back reverses both.
        int finalDetailMinHeight = CommonUtils.dp2px(mActivity, 40);
        appBarLayout.addOnOffsetChangedListener((appBar, verticalOffset) -> {
            if (Math.abs(verticalOffset) + finalDetailMinHeight >= appBar.getTotalScrollRange()) {
                if (informHostListener != null && !scrolledToBottom) {
                    scrolledToBottom = true;
                    informHostListener.setBottomVisible(true);
                    informHostListener.setTitleVisible(false);
                }
            } else if (scrolledToBottom) {
                scrolledToBottom = false;
                informHostListener.setBottomVisible(false);
                informHostListener.setTitleVisible(true);
            }
            // The detail list is created once, on the first offset where shouldShowDetail passes
            // and the activity is not finishing.
            if (shouldShowDetail(appBar.getTotalScrollRange(), verticalOffset)) {
                LogUtil.d("appBarLayout", "showDetailImage ");
                if (getActivity() != null && !getActivity().isFinishing() && !detailLoaded) {
                    detailLoaded = true;
                    showDetailList();
                }
            }
        });
    }

    /**
     * True when the screen height plus the scrolled distance reaches the given range, or when the
     * screen height is unknown. With a screen of 1920 and a range of 2400, an offset of -400 gives
     * 2320 (false) and an offset of -500 gives 2420 (true).
     */
    private boolean shouldShowDetail(int appBarLayoutHeight, int verticalOffset) {
        return screenHeight <= 0 || screenHeight + Math.abs(verticalOffset) >= appBarLayoutHeight;
    }

    /**
     * Builds the intro image list inside a load-more wrapper whose footer shows the no-more-goods
     * text. An empty intro list leaves the RecyclerView without an adapter. Tapping an image opens
     * PictureActivity with all intro images and the tapped position.
     */
    final void showDetailList() {
        List<String> list = goodsDetail.getGoods_info().getGoods_intro();
        if (!ListUtils.isEmpty(list)) {
            if (getActivity().isFinishing()) return;
            DetailImageAdapter adapter = new DetailImageAdapter(list);
            final WrapperLinearLayoutManager layoutManager = new WrapperLinearLayoutManager(getContext());
            mDetailRv.setLayoutManager(layoutManager);
            com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreWrapper = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(adapter);
            loadMoreWrapper.setLoadMoreView(footView);
            showEmpty();
            loadMoreText.setText(R.string.no_more_goods);
            mDetailRv.setAdapter(loadMoreWrapper);
            adapter.setOnRecyclerViewItemClickListener((itemView, position) -> {
                ArrayList<Picture> pictures = CommonUtils.toPictureList((ArrayList) list);
                Intent intent = new Intent(mActivity, PictureActivity.class);
                intent.putParcelableArrayListExtra("PICTURE_LIST", pictures);
                intent.putExtra("POSITION", position);
                startActivity(intent);
            });

            ResourceUtils.getScreenWidth();
            mDetailRv.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    layoutManager.findLastVisibleItemPosition();
                }
            });
        }
    }

    /**
     * Shows at most the first two group buys inline; subList gives a view of the model list, not a
     * copy. groupBuyStartTime is stamped here so popups opened later can offset their countdowns
     * by the elapsed time.
     */
    private void showGroupBuy() {
        GroupbuyBean groupBuy = goodsDetail.getGroupbuy();
        if (!ListUtils.isEmpty(groupBuy.getGroupbuy_list())) {
            List<GroupbuyBean.GroupbuyListBean> groupbuy_list = groupBuy.getGroupbuy_list();
            if (groupBuy.getGroupbuy_list().size() > 2) {
                groupbuy_list = groupBuy.getGroupbuy_list().subList(0, 2);
            }
            mGroupBuyRoot.setVisibility(View.VISIBLE);
            mGroupBuyTitle.setText(groupBuy.getGroupbuy_buyer());
            mGroupBuyRcv.setLayoutManager(new WrapperLinearLayoutManager(mActivity));
            final GroupbuyAdapter groupBuyAdapter = new GroupbuyAdapter(R.layout.goods_group_buy_item, groupbuy_list, specManager, goodsDetail, disposables);
            mGroupBuyRcv.setAdapter(groupBuyAdapter);
            mGroupBuyRcv.addItemDecoration(RecyclerDividerDecoration.createVertical(mActivity, ResourceUtils.getColor(R.color.f5f5f5), 1));
            groupBuyStartTime = System.currentTimeMillis();
            // The title row opens the full list in a popup, using the group buy captured when this
            // section was built.
            mGroupBuyTitleRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupBuy != null) {
                        showGroupBuyPopup(v, groupBuy);
                    }
                }
            });
            // position indexes the adapter's own data, so it refers to the trimmed list of at most
            // two items.
            groupBuyAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    onGroupBuyClick(view, (GroupbuyBean.GroupbuyListBean) groupBuyAdapter.getData().get(position));
                }
            });
        }
    }

    /**
     * Opens the full group-buy list in a bottom popup with its own CompositeDisposable, so
     * subscriptions the adapter adds there are disposed when the popup closes. The host is dimmed
     * to 0.5 alpha while the popup is open and restored to 1 on dismiss.
     */
    private void showGroupBuyPopup(View v, GroupbuyBean groupBuy) {
        final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
        View view = View.inflate(AppContext.application, R.layout.popup_group_buy_goods, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        if (informHostListener != null) {
            informHostListener.setBackgroundAlpha(0.5f);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (informHostListener != null) {
                    informHostListener.setBackgroundAlpha(1f);
                }
                if (!disposables.isDisposed()) {
                    disposables.dispose();
                    disposables.clear();
                }
            }
        });
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        GroupbuyAdapter groupBuyAdapter = new GroupbuyAdapter(R.layout.goods_group_buy_item, groupBuy.getGroupbuy_list(), specManager, goodsDetail, disposables);
        // The offset is the milliseconds since the inline list was built; a popup opened 12 s
        // later passes about 12000.
        groupBuyAdapter.setOffset(System.currentTimeMillis() - groupBuyStartTime);
        RecyclerView rcy = (RecyclerView) view.findViewById(R.id.rcy);
        rcy.setAdapter(groupBuyAdapter);
        rcy.setLayoutManager(new WrapperLinearLayoutManager(mActivity));
        rcy.addItemDecoration(RecyclerDividerDecoration.createVertical(mActivity, ResourceUtils.getColor(R.color.f5f5f5), 1));
        // Picking an entry closes this popup first, then handles the entry with the title row as
        // anchor. That may open the join popup into the same popupWindow field.
        groupBuyAdapter.setOnRecyclerViewItemClickListener((itemView, position) -> {
            popupWindow.dismiss();
            onGroupBuyClick(v, (GroupbuyBean.GroupbuyListBean) groupBuyAdapter.getData().get(position));
        });
    }

    /**
     * Entries whose state is not 1 go to sharing, built from the entry's share URL plus the goods
     * share title, message and image. State 1 opens a join popup showing the owner's name and
     * avatar and a live countdown. Joining closes the popup, opens the spec picker with type 1 on
     * the anchor, and then attaches the entry to specManager.
     */
    private void onGroupBuyClick(View v, GroupbuyBean.GroupbuyListBean item) {
        if (item != null) {
            if (item.getState() != 1) {
                IndentBean.OrderListBean.InfoBean.GroupBuyBean mGroupBuyBean = new IndentBean.OrderListBean.InfoBean.GroupBuyBean();
                mGroupBuyBean.setShare_url(item.getShare_url());
                mGroupBuyBean.setShare_img(goodsDetail.getGoods_share().getThumb());
                mGroupBuyBean.setShare_msg(goodsDetail.getGoods_share().getMessage());
                mGroupBuyBean.setShare_title(goodsDetail.getGoods_share().getTitle());
                IndentAdapter.shareGroupBuy(mGroupBuyBean, getActivity());
            } else {
                // This popup's countdown subscription is collected here and disposed on dismiss,
                // which stops the 100 ms ticker once the popup is closed.
                final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
                View view = View.inflate(AppContext.application, R.layout.popup_group_buy_join_goods, null);
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setAnimationStyle(R.style.Popupwindow);
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
                LogUtil.e(" -location[1]" + (-location[1]));
                if (informHostListener != null) {
                    informHostListener.setBackgroundAlpha(0.5f);
                }
                popupWindow.setOnDismissListener(() -> {
                    if (informHostListener != null) {
                        informHostListener.setBackgroundAlpha(1f);
                    }
                    if (!disposables.isDisposed()) {
                        disposables.dispose();
                        disposables.clear();
                    }
                });
                view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                if (item != null) {
                    TextView ownerTv = (TextView) view.findViewById(R.id.tv_title);
                    TextView desTv = (TextView) view.findViewById(R.id.tv_des);
                    TextView joinTv = (TextView) view.findViewById(R.id.tv_join);
                    ImageView ownerIv = (ImageView) view.findViewById(R.id.group_owner_civ);
                    ownerTv.setText(String.format("参与%s的拼单", item.getUsername()));
                    startGroupBuyCountdown(desTv, item, disposables);
                    ImageLoaderProxy.getInstance().displayCircle(ownerIv, item.getAvatar(), R.drawable.user_head, mActivity);
                    joinTv.setOnClickListener(joinView -> {
                        popupWindow.dismiss();
                        specManager.showSpecPopupWindow(goodsDetail, 1, v);
                        specManager.setGroupBuyBean(item);
                    });
                }
            }
        }
    }

    /**
     * The starting value is the entry's end time minus the model's server time, minus the whole
     * seconds elapsed since groupBuyStartTime. With endtime 5000 and now_time 4000, opened 2.7 s
     * later, it starts at 1000 - 2 = 998. Nothing starts when the model or its group buy is
     * missing.
     */
    private void startGroupBuyCountdown(TextView desTv, GroupbuyBean.GroupbuyListBean item, io.reactivex.disposables.CompositeDisposable disposables) {
        if (goodsDetail != null && goodsDetail.getGroupbuy() != null) {
            long diff = System.currentTimeMillis() - groupBuyStartTime;
            long secDiff = diff / 1000;
            final AtomicInteger tempSecond = new AtomicInteger(0);
            final AtomicLong atomicLong = new AtomicLong(item.getEndtime() - goodsDetail.getGroupbuy().getNow_time() - secDiff);
            // Ticks are produced on a new thread and delivered on the main thread, so desTv is
            // only touched there.
            io.reactivex.Observable.interval(100, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object o) {
                    onTick((Long) o);
                }

                public void onTick(Long tick) {
                    // ticks every 100 ms: tempSecond counts tenths, atomicLong the remaining seconds
                    if (tempSecond.get() == 0) {
                        // On a zero tenth, the tenths wrap to 9 and one second is taken off.
                        // Starting from 998, the first tick shows 997.9, the next nine count down
                        // to 997.0, and the eleventh shows 996.9.
                        tempSecond.set(9);
                        atomicLong.addAndGet(-1);
                    } else {
                        tempSecond.addAndGet(-1);
                    }

                    StringBuilder desSb = new StringBuilder(item.getNeed_info()).append("，");

                    // Below one second the text stays at all zeros while the interval keeps
                    // running, until the popup's disposables are cleared.
                    if (atomicLong.get() >= 1) {
                        desSb.append(CommonUtils.formatCountdown(atomicLong.get())).append(".").append(tempSecond.get());
                    } else {
                        desSb.append("00:00:00.0");
                    }
                    desSb.append("后结束");

                    CharSequence desText = desSb;
                    // Only the character at index 2 is colored red, and only for texts longer than
                    // three characters.
                    if (desSb.length() > 3) {
                        desText = new SpannableString(desSb);
                        ((SpannableString) desText).setSpan(new ForegroundColorSpan(0xffff0000), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    desTv.setText(desText);
                }

                // Adding the subscription to the popup's container is what lets its dismiss
                // listener stop this ticker.
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    super.onSubscribe(disposable);
                    disposables.add(disposable);
                }
            });
        }
    }

    /**
     * Fills the limit block with either the group-buy layout or the limit-price layout, chosen by
     * groupBuyActive, then shows the remaining time. Both times are decimal strings counted in
     * seconds. More than 3 days shows a day count, 1 to 3 days shows a remaining-days notice, and
     * under one day shows HH:MM:SS with a one-second ticker. Both day displays show whole days
     * plus one.
     */
    private void showLimitTimeView(String packageName, String price, String oldPrice, String nowTime, String endTime) {
        View v;
        // On a repeat call the old ticker is stopped first, so two intervals never decrement
        // countdownSeconds together. The inflated view is then found by its inflated id, because
        // ViewStub.inflate works only once.
        if (stubInflated) {
            if (countdownDisposable != null) {
                if (!countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
            }
            mStubLimitTime.setVisibility(View.VISIBLE);
            v = getView().findViewById(R.id.stub_limit_time_inflate);
            limitFinished = false;
        } else {
            v = mStubLimitTime.inflate();
            stubInflated = true;
        }
        RelativeLayout rlLimitPrice = (RelativeLayout) v.findViewById(R.id.rl_limit_price);
        TextView tvLimitPrice = (TextView) v.findViewById(R.id.tv_limit_price);
        TextView tvLimitType = (TextView) v.findViewById(R.id.tv_limit_type);
        TextView tvLimitOldPrice = (TextView) v.findViewById(R.id.tv_limit_old_price);

        RelativeLayout rlGrouponLayout = (RelativeLayout) v.findViewById(R.id.rl_groupon_price);
        TextView tvGrouponPrice = (TextView) v.findViewById(R.id.tv_groupon_price);
        TextView tvGrouponOldPrice = (TextView) v.findViewById(R.id.tv_groupon_old_price);
        TextView tvGrouponNum = (TextView) v.findViewById(R.id.tv_groupon_num);

        TextView tvLimitTime = (TextView) v.findViewById(R.id.tv_limit_time);
        TextView tvLimitFinish = (TextView) v.findViewById(R.id.tv_limit_finish);
        if (groupBuyActive) {
            rlGrouponLayout.setVisibility(View.VISIBLE);
            rlLimitPrice.setVisibility(View.GONE);
            tvGrouponNum.setText(packageName);
            tvGrouponPrice.setText(price);
            tvGrouponOldPrice.setText(String.format("￥%s", oldPrice));
            // setFlags replaces the whole flag set, so anti-aliasing is OR'd back in alongside
            // strike-through.
            tvGrouponOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            rlLimitPrice.setVisibility(View.VISIBLE);
            rlGrouponLayout.setVisibility(View.GONE);
            tvLimitPrice.setText(price);
            tvLimitOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvLimitOldPrice.setText(String.format("￥%s", oldPrice));
            tvLimitType.setText(packageName);
            if (TextUtils.isEmpty(packageName)) {
                tvLimitType.setVisibility(View.GONE);
            }
        }
        // With end 500000 and now 100000, the difference is 400000 s, about 4 days 15 hours, so
        // "5天" is shown and no ticker starts. Index 0 of splitDuration's result is read as days,
        // followed by hours, minutes and seconds.
        countdownSeconds = Long.parseLong(endTime) - Long.parseLong(nowTime);
        List<Integer> limitDDHHMMSS = CommonUtils.splitDuration(Long.valueOf(countdownSeconds));
        if (limitDDHHMMSS.get(0) > 3) {
            tvLimitTime.setText((limitDDHHMMSS.get(0) + 1) + "天");
        } else if (limitDDHHMMSS.get(0) <= 3 && limitDDHHMMSS.get(0) > 0) {
            tvLimitFinish.setText(String.format("距离结束仅剩%d天", limitDDHHMMSS.get(0) + 1));
            tvLimitTime.setVisibility(View.GONE);
        } else {
            String limitHH = CommonUtils.formatTwoDigits(limitDDHHMMSS.get(1));
            String limitMM = CommonUtils.formatTwoDigits(limitDDHHMMSS.get(2));
            String limitSS = CommonUtils.formatTwoDigits(limitDDHHMMSS.get(3));
            tvLimitTime.setText(String.format("%s:%s:%s", limitHH, limitMM, limitSS));
            // Under one day, 3725 s shows 01:02:05 and then 01:02:04 a second later. When fewer
            // than one second remains, the clock shows the finished text, the notice is hidden,
            // limitFinished is set, and the ticker disposes itself.
            countdownDisposable = io.reactivex.Observable.interval(1, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(tick -> {
                        countdownSeconds -= 1;
                        if (countdownSeconds >= 1) {
                            List<Integer> parts = CommonUtils.splitDuration(Long.valueOf(countdownSeconds));
                            if (parts.get(0) > 0) {
                                tvLimitFinish.setText(String.format("距离结束仅剩%d天", parts.get(0) + 1));
                            } else {
                                tvLimitTime.setText(String.format("%s:%s:%s",
                                        CommonUtils.formatTwoDigits(parts.get(1)),
                                        CommonUtils.formatTwoDigits(parts.get(2)),
                                        CommonUtils.formatTwoDigits(parts.get(3))));
                            }
                        } else {
                            tvLimitFinish.setVisibility(View.GONE);
                            tvLimitTime.setText("抢购结束");
                            countdownDisposable.dispose();
                            limitFinished = true;
                        }
                    });
        }
    }

    /**
     * Builds a tabbed pager with one horizontal goods list per bundle, each tab titled with the
     * bundle name. Nothing is shown unless the first bundle has goods.
     */
    private void showPackage(List<GoodsDetailModel.BundlingsBean> bundlings) {
        if (ListUtils.isEmpty(bundlings) || ListUtils.isEmpty(bundlings.get(0).getGoods_list())) return;
        if (mStubPackage != null) {
            bundlingId = bundlings.get(0).getBl_id();
            // Inflating consumes the stub, so this inflation can happen only once for this view.
            View view = mStubPackage.inflate();
            SmartTabLayout smartTabLayout = (SmartTabLayout) view.findViewById(R.id.smartTabLayout);
            ViewPager vp = (ViewPager) view.findViewById(R.id.viewpager);
            RelativeLayout rlPackage = (RelativeLayout) view.findViewById(R.id.rl_package);
            TextView tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
            final List<RecyclerView> pages = new ArrayList<>();
            for (int i = 0; i < bundlings.size(); i++) {
                View pageLayout = View.inflate(mActivity, R.layout.layout_package_container, null);
                RecyclerView rv = (RecyclerView) pageLayout;
                GoodsDetailModel.BundlingsBean bundling = bundlings.get(i);
                rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                BundlingGoodsAdapter mAzDividerListAdapter = new BundlingGoodsAdapter(getActivity(), R.layout.layout_package_imgs, bundling.getGoods_list());
                // Every item opens the package detail using bundlingId read at click time, which
                // is the bundle of the selected page.
                mAzDividerListAdapter.setOnRecyclerViewItemClickListener((itemView, position) ->
                        GoodsPackageDetailActivity.start(mActivity, goodsId, bundlingId));
                rv.setAdapter(mAzDividerListAdapter);
                pages.add((RecyclerView) pageLayout);
            }

            // Pages are built up front and kept in pages. instantiateItem attaches the prebuilt
            // view and destroyItem detaches it. isViewFromObject matches because the page view
            // itself is returned as the key.
            PagerAdapter pagerAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return bundlings.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    container.addView(pages.get(position));
                    return pages.get(position);
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView(pages.get(position));
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return bundlings.get(position).getBl_name();
                }
            };

            // The labels start with the first bundle and are updated, together with bundlingId,
            // whenever a page is selected.
            tvDiscount.setText("立减" + bundlings.get(0).getDiscount_price() + "元");
            tvPrice.setText("￥" + bundlings.get(0).getBl_discount_price());
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tvDiscount.setText("立减" + bundlings.get(position).getDiscount_price() + "元");
                    tvPrice.setText("￥" + bundlings.get(position).getBl_discount_price());
                    bundlingId = bundlings.get(position).getBl_id();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            vp.setAdapter(pagerAdapter);
            smartTabLayout.setViewPager(vp);
            // Tapping the whole package row also opens the detail for the selected bundle.
            rlPackage.setOnClickListener(clickView -> GoodsPackageDetailActivity.start(mActivity, goodsId, bundlingId));
        }
    }

    private void showPromotionBox(String icon, String value) {
        View promotionView = View.inflate(mActivity, R.layout.layout_promotion_box, null);
        TextView tvPromotionType = (TextView) promotionView.findViewById(R.id.tv_promotion_type);
        TextView tvPromotionContnet = (TextView) promotionView.findViewById(R.id.tv_promotion_content);
        tvPromotionType.setText(icon);
        tvPromotionContnet.setText(value);
    }

    /**
     * True only for a non-null promote with a non-null, non-empty list.
     */
    private boolean hasPromoteList(GoodsPromoteBean goodsPromoteBean) {
        return goodsPromoteBean != null && goodsPromoteBean.getList() != null && goodsPromoteBean.getList().size() > 0;
    }

    /**
     * Public no-argument constructor the framework uses to re-create the fragment. The goods id
     * comes back through the arguments, not a constructor parameter.
     */
    public GoodsFragment() {
    }

    /**
     * Dispatches taps for the views registered in setupViews, bindGoodsInfo and showUsageReport;
     * unknown ids do nothing. The cart branch opens the cart only when AppUpdater.requireLogin
     * returns true.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cart_count:
                if (AppUpdater.requireLogin(mActivity, true)) {
                    startActivity(new Intent(mActivity, ShopCartActivity.class));
                }
                break;
            case R.id.lyAction:
                showPromotionPopup(view);
                break;
            case R.id.ll_groupon_notice:
                showGrouponNotice(view);
                break;
            case R.id.ll_groupon_price:
                onGrouponPriceClick(view);
                break;
            case R.id.iv_play_video:
                playVideoModel(goodsDetail.getGoods_info().getGoods_video());
                break;
            case R.id.com_explain_rl:
                showContractExplain(view);
                break;
            // The spec row asks the host for its spec popup with type 2, anchored on the row.
            // Joining a group buy uses type 1 through specManager instead.
            case R.id.com_style_rl:
                if (informHostListener != null) {
                    informHostListener.showSpecPopup(2, view);
                }
                break;
            case R.id.iv_ad:
                SkipHelper.skipBySkipable(goodsDetail.getAdvertising(), mActivity);
                break;
            case R.id.com_count_rl:
                if (informHostListener != null) {
                    informHostListener.showEvaluationTab();
                }
                break;
            case R.id.rl_thread_title:
                ThreadListActivity.start(mActivity, goodsDetail.getGoods_info().getGoods_commonid(), "goods");
                break;
            default:
                break;
        }
    }

    /**
     * A null video does nothing. The fetch manager is created once and reused, and its listener is
     * set again on every tap before fetch. startVideo runs with the resolved URL when the manager
     * reports it.
     */
    private void playVideoModel(VideoModel goods_video) {
        LogUtil.e("goods_video" + goods_video);
        if (goods_video != null) {
            if (videoFetchManager == null) {
                videoFetchManager = new VideoFetchManger();
            }
            videoFetchManager.setOnEventListener(new ClickEventListener<String>() {
                @Override
                public void onEvent(String url) {
                    startVideo(url);
                }
            });
            videoFetchManager.fetch(goods_video);
        }
    }

    /**
     * Shows the player in place of the icon and sets it up to cache into the "video" folder of the
     * cache directory. The full-screen show type set here is global to the player library and is
     * reset in onDestroy. On Wi-Fi playback starts at once; otherwise the player's Wi-Fi prompt
     * appears unless the activity is finishing.
     */
    private void startVideo(String resolveUrl) {
        setVideoVisible(true);
        File mVideoFile = null;
        if (mVideoFile == null) {
            mVideoFile = new File(CommonUtils.getCacheDirPath(mActivity) + File.separator + "video");
        }
        LogUtil.e("goods_video" + resolveUrl);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        mGsyPlayer.setUp(resolveUrl, true, mVideoFile, "");
        mGsyPlayer.setRotateViewAuto(true);
        mGsyPlayer.setLockLand(true);
        mGsyPlayer.setPlayTag("startPlayVideo");
        mGsyPlayer.setShowFullAnimation(true);
        mGsyPlayer.setNeedLockFull(true);
        mGsyPlayer.getBackButton().setVisibility(View.GONE);
        mGsyPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterFullscreen(mGsyPlayer);
            }
        });
        mGsyPlayer.setLooping(false);
        mGsyPlayer.setNeedLockFull(true);
        // onPrepared marks the player for release in onDestroy. When playback completes, the
        // player is hidden and the play icon comes back.
        mGsyPlayer.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                videoStarted = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                setVideoVisible(false);
            }
        });
        if (CommonUtil.isWifiConnected(getActivity())) {
            mGsyPlayer.startPlayLogic();
        } else if (!getActivity().isFinishing()) {
            mGsyPlayer.showWifiPrompt();
        }
    }

    /**
     * Keeps the play icon and the player mutually exclusive on screen.
     */
    private void setVideoVisible(boolean visible) {
        if (visible) {
            mIvPlayVideo.setVisibility(View.GONE);
            mGsyPlayer.setVisibility(View.VISIBLE);
        } else {
            mIvPlayVideo.setVisibility(View.VISIBLE);
            mGsyPlayer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the player's full-window copy, which getVideoPlayer then prefers for lifecycle calls.
     */
    private void enterFullscreen(StandardGSYVideoPlayer mStandardGSYVideoPlayer) {
        mStandardGSYVideoPlayer.startWindowFullscreen(mActivity, true, true);
    }

    /**
     * Any orientation other than landscape counts as not landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            landscape = false;
        } else {
            landscape = true;
        }
    }


    /**
     * Callbacks the host must provide. They let this fragment dim the host window behind popups,
     * open the host's spec popup, toggle the host's bottom bar and title as the app bar collapses,
     * and switch to the evaluation tab.
     */
    public interface OnInformHostListener {
        void onReset();

        void setBackgroundAlpha(float alpha);

        void showSpecPopup(int type, View anchor);

        void setBottomVisible(boolean visible);

        void setTitleVisible(boolean visible);

        void showEvaluationTab();
    }

    /**
     * Called by the host after a spec is chosen. An active flash sale on that spec replaces the
     * plain price with the limit block, reusing the inflated stub. Otherwise, outside a group buy,
     * the plain price returns with the same sign and last-two-character sizing as bindGoodsInfo,
     * the limit block is hidden and its ticker stopped. During a group buy without a flash sale,
     * only the spec text changes.
     */
    public void updateSelectedSpec(String name, String price, String oldPrice, LimitDiscountBean flashBean) {
        comStyleTv.setText("已选 " + name);
        if (flashBean != null && flashBean.getState() == 1) {
            comNowpriceTv.setVisibility(View.GONE);
            comOldpriceTv.setVisibility(View.GONE);
            showLimitTimeView(flashBean.getName(), flashBean.getLimit_price(),
                    flashBean.getOrigin_price(),
                    flashBean.getNow_time(),
                    flashBean.getEnd_time());
        } else {
            if (!groupBuyActive) {
                comNowpriceTv.setVisibility(View.VISIBLE);
                comOldpriceTv.setVisibility(View.VISIBLE);
                // Adds the currency sign only when it is missing, so "88.00" and "￥88.00" both end
                // up as "￥88.00".
                if (!price.contains("￥")) {
                    price = "￥" + price;
                }
                SpannableString s = new SpannableString(price);
                s.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan(12, true), s.length() - 2, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                comNowpriceTv.setText(s);
                comOldpriceTv.setText("￥" + oldPrice);
                mStubLimitTime.setVisibility(View.GONE);
                if (countdownDisposable != null) {
                    if (!countdownDisposable.isDisposed()) {
                        countdownDisposable.dispose();
                    }
                }
            }
        }
    }

    /**
     * Appends the spec name to the current spec text and replaces the price text without span
     * styling. Each call lengthens the spec text further.
     */
    public void updateSpecPrice(String specName, String price) {
        comStyleTv.setText(comStyleTv.getText() + " " + specName);
        comNowpriceTv.setText(price);
    }

    @Deprecated
    private void onGrouponPriceClick(View v) {

    }

    /**
     * Opens a 400 dp explain popup with the group-buy notice title, dimming the host until it is
     * dismissed.
     */
    @Deprecated
    private void showGrouponNotice(View v) {
        View view = View.inflate(AppContext.application, R.layout.layout_explain, null);
        PopupWindow mGrouponPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(AppContext.application, 400));
        mGrouponPopupWindow.setFocusable(true);
        mGrouponPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mGrouponPopupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        mGrouponPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        if (informHostListener != null) {
            informHostListener.setBackgroundAlpha(0.5f);
        }
        mGrouponPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (informHostListener != null) {
                    informHostListener.setBackgroundAlpha(1f);
                }
            }
        });
        view.findViewById(R.id.explain_cancle_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGrouponPopupWindow.dismiss();
            }
        });
        TextView explainTv = (TextView) view.findViewById(R.id.explain_tv);
        explainTv.setText("拼团须知");
        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.explain_tv_ll);
    }

    /**
     * Opens the promotion list as a bottom popup held in popupWindow, dims the host until
     * dismissal, and lets initPromotionList fill it.
     */
    private void showPromotionPopup(View v) {
        View view = View.inflate(AppContext.application, R.layout.popup_promotion_goods, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        if (informHostListener != null) {
            informHostListener.setBackgroundAlpha(0.5f);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (informHostListener != null) {
                    informHostListener.setBackgroundAlpha(1f);
                }
            }
        });
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        initPromotionList(view);
    }

    /**
     * The title comes from the promote icon label. Entries that have coupons close the popup and
     * open the coupon popup, anchored on the promotion row; other entries close it and navigate
     * through SkipHelper.
     */
    private void initPromotionList(View view) {
        promotionRecyclerView = (FamiliarRecyclerView) ButterKnife.findById(view, R.id.rcyPromotion);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        GoodsPromoteBean goodsPromoteBean = goodsDetail.getGoods_promote();
        tvTitle.setText(goodsPromoteBean.getIcon());
        final PromotionAdapter adapter = new PromotionAdapter(goodsPromoteBean.getList());
        promotionRecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GoodsPromoteBean.PromoteListBean item = adapter.getItem(position);
                if (!ListUtils.isEmpty(item.getRpt_list())) {
                    popupWindow.dismiss();
                    onPromotionItemClick(mLyAction, position);
                } else {
                    popupWindow.dismiss();
                    SkipHelper.skipBySkipable(item, mActivity);
                }
            }
        });
        // After the first layout, the list height is read once (the listener removes itself) and
        // capped: a list measuring 500 dp is set to 420 dp, while one of 300 dp is left alone.
        promotionRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                promotionRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int unit = CommonUtils.px2dp(AppContext.application, promotionRecyclerView.getHeight());
                if (unit > 420) {
                    ViewGroup.LayoutParams layoutParams = promotionRecyclerView.getLayoutParams();
                    layoutParams.height = CommonUtils.dp2px(AppContext.application, 420);
                    promotionRecyclerView.setLayoutParams(layoutParams);
                }
            }
        });

    }

    /**
     * Lists every contract with its name, description and icon in a 400 dp popup, dimming the host
     * while it is open. The row that opens it is visible only when contracts exist.
     */
    private void showContractExplain(View v) {
        View view = View.inflate(AppContext.application, R.layout.layout_explain, null);
        final PopupWindow mContractPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(AppContext.application, 400));
        mContractPopupWindow.setFocusable(true);
        mContractPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mContractPopupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        mContractPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        if (informHostListener != null) {
            informHostListener.setBackgroundAlpha(0.5f);
        }
        mContractPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (informHostListener != null) {
                    informHostListener.setBackgroundAlpha(1f);
                }
            }
        });
        view.findViewById(R.id.explain_cancle_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContractPopupWindow.dismiss();
            }
        });
        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.explain_tv_ll);
        if (goodsDetail != null) {
            List<GoodsDetailModel.GoodsInfoBean.ContractlistBean> contractlist =
                    goodsDetail.getGoods_info().getContractlist();
            for (int i = 0; i < contractlist.size(); i++) {
                View contractView = LayoutInflater.from(mActivity).inflate(R.layout.layout_explain_item, null);
                ImageView iv = (ImageView) contractView.findViewById(R.id.iv);
                TextView tvTitle = (TextView) contractView.findViewById(R.id.tv_title);
                TextView tvContent = (TextView) contractView.findViewById(R.id.tv_des);
                tvTitle.setText(contractlist.get(i).getCti_name());
                tvContent.setText(contractlist.get(i).getCti_describe());
                ImageLoaderProxy.getInstance().display(iv, contractlist.get(i).getCti_icon_url(), AppContext.application);
                llContent.addView(contractView);
            }
        }
    }

    /**
     * Applies the shared white pressed-state background used by every clickable row here.
     */
    private void setButtonBackground(View view) {
        CommonUtils.setClickBackground(AppContext.application, view, R.drawable.bg_material_button_white);
    }

    /**
     * position indexes the promote list. Only style "getcoupon" opens the coupon popup; any other
     * style navigates through SkipHelper. The coupon popup is anchored on the given view and dims
     * the host until it is dismissed.
     */
    private void onPromotionItemClick(View v, int position) {
        GoodsPromoteBean.PromoteListBean promoteBean = goodsDetail.getGoods_promote().getList().get(position);
        String style = "getcoupon";
        if (!style.equals(promoteBean.getStyle())) {
            SkipHelper.skipBySkipable(promoteBean, mActivity);
        } else {
            View view = View.inflate(AppContext.application, R.layout.popup_get_ticket, null);
            couponPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            couponPopupWindow.setFocusable(true);
            couponPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            couponPopupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            couponPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
            if (informHostListener != null) {
                informHostListener.setBackgroundAlpha(0.5f);
            }
            couponPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (informHostListener != null) {
                        informHostListener.setBackgroundAlpha(1f);
                    }
                }
            });
            view.findViewById(R.id.explain_cancle_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponPopupWindow.dismiss();
                }
            });
            showTicketPopup(view, position);
        }
    }

    /**
     * Returns without filling the popup when the entry or its coupon list is missing. The adapter
     * receives the ids already claimed in this fragment, and a 50 dp centered header sits above
     * the coupons.
     */
    private void showTicketPopup(View view, int position) {
        GoodsPromoteBean.PromoteListBean promoteBean = goodsDetail.getGoods_promote().getList().get(position);
        if (promoteBean == null) return;
        if (ListUtils.isEmpty(promoteBean.getRpt_list())) return;
        ticketRecyclerView = (FamiliarRecyclerView) ButterKnife.findById(view, R.id.rcyTicket);

        ticketAdapter = new TicketAdapter(promoteBean.getRpt_list(), receivedTicketIds);
        TextView headerTv = new TextView(mActivity);
        headerTv.setText("领券");
        headerTv.setTextColor(Color.parseColor("#333333"));
        headerTv.setTextSize(16);
        headerTv.setGravity(Gravity.CENTER);
        headerTv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(AppContext.application, 50)));
        ticketAdapter.addHeaderView(headerTv);
        ticketRecyclerView.setAdapter(ticketAdapter);
        ticketAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the get button reacts. Without a user it sends the user to login, and it
                // claims the coupon only when the button is selected.
                if (view.getId() == R.id.tvGet) {
                    if (DataModel.getInstance().getUser() == null) {
                        gotoLogin();
                        return;
                    }
                    if (view.isSelected()) {
                        GoodsPromoteBean.PromoteListBean.RptListBean rptListBean =
                                (GoodsPromoteBean.PromoteListBean.RptListBean) adapter.getItem(position);
                        receiveTicket(rptListBean.getRpt_id());
                    }
                }
            }
        });
        // Same one-shot 420 dp height cap as the promotion list.
        ticketRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ticketRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int unit = CommonUtils.px2dp(AppContext.application, ticketRecyclerView.getHeight());
                if (unit > 420) {
                    ViewGroup.LayoutParams layoutParams = ticketRecyclerView.getLayoutParams();
                    layoutParams.height = CommonUtils.dp2px(AppContext.application, 420);
                    ticketRecyclerView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Coupon ids claimed successfully in this fragment. The list is created on the first claim and
     * handed to each new TicketAdapter.
     */
    List<String> receivedTicketIds;

    /**
     * Records the id and refreshes the whole coupon list so the adapter can redraw the claimed
     * state. It needs the ticketAdapter built in showTicketPopup.
     */
    private void addReceivedTicket(String rptId) {
        if (receivedTicketIds == null) {
            receivedTicketIds = new ArrayList<>();
        }
        receivedTicketIds.add(rptId);
        ticketAdapter.setReceivedIds(receivedTicketIds);
        ticketAdapter.notifyDataSetChanged();
    }

    /**
     * Claims the coupon by numeric id, so rptId must parse as an int. The loading dialog opens on
     * subscribe and closes after a result or an error. The server message is toasted for every
     * result, and only code 200 marks the id as received.
     */
    private void receiveTicket(final String rptId) {
        ApiRequests.claimStoreCoupon(Integer.parseInt(rptId)).doOnSubscribe(disposable -> DialogHelper.showLoading(mActivity)).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(@NonNull HttpResult result) {
                CommonUtils.showToast(result.getMsg());
                if (result.getCode() == 200) {
                    addReceivedTicket(rptId);
                }
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                DialogHelper.dismissLoading();
            }

            // The subscription is tracked in disposables so it is tied to the fragment.
            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                disposables.add(d);
            }
        });
    }

    /**
     * A null block or a comment count of "0" shows the no-comments text. Otherwise the header, the
     * positive rate and the list are shown. The list's layout manager refuses vertical scrolling,
     * leaving scrolling to the surrounding layout, and tapping a review asks the host for its
     * evaluation tab.
     */
    private void showEvaluation(GoodsDetailModel.GoodsEvalBean goodsEval) {
        if (goodsEval == null || "0".equals(goodsEval.getComment_count())) {
            comNoTv.setVisibility(View.VISIBLE);
            comCountRl.setVisibility(View.GONE);
            comRv.setVisibility(View.GONE);
        } else {
            comNoTv.setVisibility(View.GONE);
            comCountRl.setVisibility(View.VISIBLE);
            comRv.setVisibility(View.VISIBLE);
            commentCountTv.setText("商品评论(" + goodsEval.getComment_count() + ")");
            comFeedbackrateTv.setText(goodsEval.getPositive_rating());
            comRv.setLayoutManager(new LinearLayoutManager(AppContext.application) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            GoodsEvaluateAdapter evaluateAdapter = new GoodsEvaluateAdapter(mActivity, R.layout.item_com_comment, goodsEval.getList());
            evaluateAdapter.setOnRecyclerViewItemClickListener((itemView, position) -> {
                if (informHostListener != null) {
                    informHostListener.showEvaluationTab();
                }
            });
            comRv.setAdapter(evaluateAdapter);
        }
    }

    /**
     * Replaces the review header, list and empty text with a thread section titled with the report
     * count. The title row goes through onClick to the thread list for the goods common id. One
     * row is inflated and appended for each report thread.
     */
    private void showUsageReport() {
        mLlGoodsThread.setVisibility(View.VISIBLE);
        comCountRl.setVisibility(View.GONE);
        comRv.setVisibility(View.GONE);
        comNoTv.setVisibility(View.GONE);
        mRlThreadTitle.setOnClickListener(this);
        mTvThreadNum.setText(String.format("试钓报告(%s)", goodsDetail.getUsage_report().getCount()));
        for (int i = 0; i < goodsDetail.getUsage_report().getList().size(); i++) {
            View view = View.inflate(mActivity, R.layout.item_pure_thread_goods, null);
            TextView mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView mTvSubhead = (TextView) view.findViewById(R.id.tv_subtitle);
            LinearLayout mImg3Layout = (LinearLayout) view.findViewById(R.id.ll_img_3);
            ImageView mImg1 = (ImageView) view.findViewById(R.id.item_image1_iv);
            ImageView mImg2 = (ImageView) view.findViewById(R.id.item_image2_iv);
            ImageView mImg3 = (ImageView) view.findViewById(R.id.item_image3_iv);
            TextView mTvContent = (TextView) view.findViewById(R.id.tv_content);
            CircleImageView mAvatarCiv = (CircleImageView) view.findViewById(R.id.civ_avatar);
            TextView mTvUsername = (TextView) view.findViewById(R.id.tv_username);
            TextView mTvLocation = (TextView) view.findViewById(R.id.tv_location);
            TextView mTvCommen = (TextView) view.findViewById(R.id.tv_comment);
            TextView mTvLike = (TextView) view.findViewById(R.id.tv_like);
            ImageView mIvComment = (ImageView) view.findViewById(R.id.iv_comment);
            ImageView mIvLike = (ImageView) view.findViewById(R.id.iv_like);
            final ThreadModel threadModel = goodsDetail.getUsage_report().getList().get(i);


            mTvTitle.setText(Html.fromHtml(threadModel.getSubject()));
            if (!TextUtils.isEmpty(threadModel.getBait())) {
                mTvSubhead.setVisibility(View.VISIBLE);
                mTvSubhead.setText(threadModel.getBait());
            }
            // Images start hidden with zero margins and are revealed by count: one image shows the
            // first, two show the first two, and three or more show exactly three, each loaded
            // from its small URL. A thread without images shows its HTML message instead, when it
            // has one.
            mImg1.setVisibility(View.GONE);
            mImg2.setVisibility(View.GONE);
            mImg3.setVisibility(View.GONE);
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mImg1.getLayoutParams();
            mLayoutParams.setMargins(0, 0, 0, 0);
            mImg1.setLayoutParams(mLayoutParams);

            mLayoutParams.setMargins(0, 0, 0, 0);
            mImg2.setLayoutParams(mLayoutParams);

            mLayoutParams.setMargins(0, 0, 0, 0);
            mImg3.setLayoutParams(mLayoutParams);

            if (threadModel.getImages().size() != 0) {
                mImg3Layout.setVisibility(View.VISIBLE);
                if (threadModel.getImages().size() == 1) {
                    mLayoutParams.setMargins(0, 0, CommonUtils.dp2px(AppContext.application, 5), 0);
                    mImg1.setLayoutParams(mLayoutParams);

                    mImg1.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(mActivity)
                            .load(threadModel.getImages().get(0).getSmall())
                            .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                            .into(mImg1);
                }
                if (threadModel.getImages().size() == 2) {
                    mImg1.setVisibility(View.VISIBLE);
                    mLayoutParams.setMargins(0, 0, CommonUtils.dp2px(AppContext.application, 5), 0);
                    mImg1.setLayoutParams(mLayoutParams);
                    com.bumptech.glide.Glide.with(mActivity)
                            .load(threadModel.getImages().get(0).getSmall())
                            .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                            .into(mImg1);

                    mImg2.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(mActivity)
                            .load(threadModel.getImages().get(1).getSmall())
                            .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                            .into(mImg2);
                }
                if (threadModel.getImages().size() >= 3) {
                    mImg1.setVisibility(View.VISIBLE);
                    mLayoutParams.setMargins(0, 0, CommonUtils.dp2px(AppContext.application, 5), 0);
                    mImg1.setLayoutParams(mLayoutParams);
                    com.bumptech.glide.Glide.with(mActivity)
                            .load(threadModel.getImages().get(0).getSmall())
                            .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                            .into(mImg1);

                    mImg2.setVisibility(View.VISIBLE);
                    mImg2.setLayoutParams(mLayoutParams);
                    com.bumptech.glide.Glide.with(mActivity)
                            .load(threadModel.getImages().get(1).getSmall())
                            .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                            .into(mImg2);

                    mImg3.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(mActivity)
                            .load(threadModel.getImages().get(2).getSmall())
                            .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                            .into(mImg3);
                }
            } else {
                mImg3Layout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(threadModel.getMessage())) {
                    mTvContent.setVisibility(View.VISIBLE);
                    mTvContent.setText(Html.fromHtml(threadModel.getMessage()));
                }
            }
            ImageLoaderHelper.displayCircle(mActivity, threadModel.getAvatar(), ImageLoaderHelper.getPlaceholderResId(2), mAvatarCiv);
            mTvUsername.setText(threadModel.getAuthor());
            // A count of "0" is shown as empty text rather than the digit.
            if ("0".equals(threadModel.getReplies())) {
                mTvCommen.setText("");
            } else {
                mTvCommen.setText(threadModel.getReplies());
            }
            if ("0".equals(threadModel.getRecommends())) {
                mTvLike.setText("");
            } else {
                mTvLike.setText(threadModel.getRecommends());
            }

            if (CommonUtils.isNotEmpty(threadModel.getLocation())) {
                mTvLocation.setText(threadModel.getDateline() + "  " + threadModel.getLocation());
            } else {
                mTvLocation.setText(threadModel.getDateline());
            }

            // A thread already supported ("1") shows the liked icon and disables both like views.
            // Otherwise both views send the analytics event and call onSupportClick with this
            // row's index and views.
            if (threadModel.getIs_support() != null && threadModel.getIs_support().equals("1")) {
                mIvLike.setImageResource(R.drawable.comment_liked);
                mIvLike.setEnabled(false);
                mTvLike.setEnabled(false);
            } else {
                mIvLike.setImageResource(R.drawable.share_like_bottom);
                mIvLike.setEnabled(true);
                mTvLike.setEnabled(true);
                final int mI = i;
                mIvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mActivity, "home025");
                        onSupportClick(mI, threadModel, mIvLike, mTvLike);
                    }
                });
                mTvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mActivity, "home025");
                        onSupportClick(mI, threadModel, mIvLike, mTvLike);
                    }
                });

            }

            // Tapping the row opens the thread page by its tid.
            view.setOnClickListener(itemView -> {
                Intent intent = new Intent(mActivity, ThreadHtmlActivity.class);
                intent.putExtra("ARTICLE_ID", threadModel.getTid());
                startActivity(intent);
            });
            mLlThreadContent.addView(view);
        }
    }

    /**
     * Needs a logged-in user. On code 200 the report entry at finalI is marked supported, the
     * count becomes the old recommends plus one ("7" shows 8), and both like views are disabled.
     * recommends must be a numeric string, and the server message is toasted for every result.
     */
    private void onSupportClick(final int finalI, final ThreadModel threadModel, final ImageView mIvLike, final TextView mTvLike) {
        if (DataModel.getInstance().getUser() == null) {
            gotoLogin();
        } else {
            ApiRequests.recommendThread(threadModel.getTid()).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object o) {
                    handleResult((HttpResult) o);
                }

                public void handleResult(@NonNull HttpResult result) {
                    if (result.getCode() == 200) {
                        goodsDetail.getUsage_report().getList().get(finalI).setIs_support("1");
                        long newLike = Long.parseLong(threadModel.getRecommends()) + 1;
                        mTvLike.setText(newLike + "");
                        mIvLike.setImageResource(R.drawable.comment_liked);
                        mIvLike.setEnabled(false);
                        mTvLike.setEnabled(false);
                    }
                    CommonUtils.showToast(result.getMsg());
                }
            });
        }
    }

    /**
     * Loads each image with Glide, cropping to fill and using the loading image as both
     * placeholder and error. A tap while the inline video is visible releases the video and
     * returns to the banner instead of opening the viewer; otherwise PictureActivity opens at the
     * tapped image. imgList is cast to ArrayList for the intent extra.
     */
    private void initBanner(final List<String> imgList) {
        mBGABanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                com.bumptech.glide.Glide.with(mActivity)
                        .load(model)
                        .placeholder(R.drawable.img_loading)
                        .error(R.drawable.img_loading)
                        .crossFade()
                        .centerCrop()
                        .into(itemView);
            }
        });
        mBGABanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                if (mGsyPlayer != null && mGsyPlayer.getVisibility() == View.VISIBLE) {
                    getVideoPlayer().release();
                    setVideoVisible(false);
                } else {
                    Intent intent = new Intent(mActivity, PictureActivity.class);
                    intent.putParcelableArrayListExtra("PICTURE_LIST", CommonUtils.toPictureList((ArrayList<String>) imgList));
                    intent.putExtra("POSITION", position);
                    startActivity(intent);
                }
            }
        });
        mBGABanner.setData(imgList, null);
    }

    /**
     * Shows a login hint, then opens SMS login with FLAG_ACTIVITY_NEW_TASK set on the intent.
     */
    private void gotoLogin() {
        CommonUtils.showToast("请先登录");
        Intent intent = new Intent(mActivity, SmSLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * WebView client whose overrides pass straight through to BaseWebViewClient.
     */
    class GoodsWebViewClient extends BaseWebViewClient {

        public GoodsWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    /**
     * Returns the full-window player while one exists, otherwise the inline one, so lifecycle
     * calls reach the player that is on screen.
     */
    private GSYVideoPlayer getVideoPlayer() {
        return mGsyPlayer.getFullWindowPlayer() != null ? mGsyPlayer.getFullWindowPlayer() : mGsyPlayer;
    }

    /**
     * Resumes the current player before calling super; an IllegalStateException from the player is
     * printed so the fragment still resumes.
     */
    @Override
    public void onResume() {
        try {
            getVideoPlayer().onVideoResume();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * Pauses the current player before calling super, with the same handling of
     * IllegalStateException as onResume.
     */
    @Override
    public void onPause() {
        try {
            getVideoPlayer().onVideoPause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Resets the library-wide show type set in startVideo, releases the fetch manager, and stops
     * the limit ticker. The player is released only if it ever prepared. Group-buy popup tickers
     * are stopped by their own dismiss listeners.
     */
    @Override
    public void onDestroy() {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        if (videoFetchManager != null) {
            videoFetchManager.release();
        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (videoStarted) {
            getVideoPlayer().release();
        }
        super.onDestroy();
    }

}

/*
 * Shows one product's detail page. It reads a goods id from the launching intent, requests the
 * detail, then builds a three-tab pager (goods, detail, evaluation) and sets up the bottom bar
 * from the response's buy info and listing state. Spec choices are made in a popup owned by
 * GoodsSpecManager, which reports back through onCheckedSpec, onReset and onCartSuccess; those
 * callbacks re-enable or grey the buttons and push the chosen spec to the first tab's
 * GoodsFragment. That fragment calls back through the host-listener methods to slide the title,
 * open the spec popup, dim the window or jump to the evaluation tab. A chat message listener shows
 * the unread indicator; it is registered at creation and removed in onDestroy.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.common.MainActivity;
import com.norvetra.lanviria.db.bean.LimitDiscountBean;
import com.norvetra.lanviria.db.bean.SpecStorageBean;
import com.norvetra.lanviria.home.chat.ChatManager2;
import com.norvetra.lanviria.home.chat.ChatTool;
import com.norvetra.lanviria.home.chat.EaseCallBack;
import com.norvetra.lanviria.model.CartListModel;
import com.norvetra.lanviria.model.GoodsDetailModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.SpecStorageModel2;
import com.norvetra.lanviria.model.manager.GoodsSpecManager;
import com.norvetra.lanviria.store.adapter.StyleItemAdapter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MaxHeightScrollView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.CanScrollViewPager;
import com.norvetra.widget.SharePopupWindow;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class NewCommodityDetailActivity extends BaseMvpActivity implements View.OnClickListener,
        GoodsSpecManager.OnSpecEventListener, GoodsFragment.OnInformHostListener {

    /**
     * Key under which start() stores the goods id; initData reads it back with the same key.
     */
    public static final String EXTRA_GOODS_ID = "goods_id";

    @BindView(R.id.msv_root)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_detail)
    TextView mTvTitleDetail;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.smartTabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    CanScrollViewPager mViewPager;

    @BindView(R.id.rl_cart_service)
    RelativeLayout mRlCartService;
    @BindView(R.id.rl_cart_count)
    RelativeLayout mRlCartCount;
    @BindView(R.id.cart_count_tv)
    TextView mTvCartCount;
    @BindView(R.id.huanxin_message_iv)
    ImageView mIvHuanxinMessage;
    @BindView(R.id.rl_return_home)
    RelativeLayout mRlReturnHome;
    @BindView(R.id.add_cart_tv)
    TextView mTvAddCart; // 加入购物车
    @BindView(R.id.tv_buy)
    TextView mTvBuy; //立即购买
    /**
     * Whole bottom purchase bar; hidden when the response carries no buy info.
     */
    @BindView(R.id.ll_cart_container)
    View mCartContainer;

    private TextView tvPrice;
    private TextView tvOriginalPrice;
    private TextView tvStock;
    private TextView tvSales;
    private TextView tvSubtitle;
    private ImageView ivGoodsImage;
    private MaxHeightScrollView scrollContainer;
    private GoodsSpecManager specManager;

    private List<SpecStorageModel2.DatasBean.InfosBean> specStorages;
    /**
     * Stays null until the first successful load; the click handlers and the share listener check
     * it before reading it.
     */
    private GoodsDetailModel goodsDetail;
    /**
     * Set in bindGoodsDetail before the pager adapter is built, because the detail fragment
     * receives it at construction.
     */
    private String commonId;

    /**
     * Kept in a field so that onDestroy removes the same instance that registerMessageListener
     * added.
     */
    private ChatManager.MessageListener messageListener;
    private int unreadCount;

    private List<StyleItemAdapter> styleAdapters = new ArrayList<>();
    private String goodsId; // 商品的ID
    private String storeName;
    /**
     * Launches this screen with the goods id as an extra; no other extra is read.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, NewCommodityDetailActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_detail_new;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Views are set up first so that the loading state and retry handler exist before the
        // request starts.
        initViews();
        initData();
    }

    private void initViews() {
        showTitleBar(false, "");
        mMultipleStatusView.showLoading();
        // Retry shows the loading state again and repeats the request with the same goodsId.
        mMultipleStatusView.setOnRetryClickListener(view -> {
            mMultipleStatusView.showLoading();
            loadGoodsDetail();
        });
        // Only the back button is wired here; the other bottom and title buttons get listeners in
        // bindGoodsDetail, so they do nothing before data arrives.
        mIvBack.setOnClickListener(this);
        registerMessageListener();
    }

    private void initData() {
        // A missing extra yields null, which is passed to the request unchanged.
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        loadGoodsDetail();
        specManager = new GoodsSpecManager(this);
        specManager.setOnSpecEventListener(this);
    }

    /**
     * Requests the detail for goodsId. A response code of 200 switches to content and binds the
     * model; any other code shows the error view plus the server's message; a failed request shows
     * the error view after the base subscriber's own handling.
     */
    final void loadGoodsDetail() {
        ApiRequests.getGoodsDetail(goodsId).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                // onNext receives a raw Object and relies on the request emitting an HttpResult of
                // GoodsDetailModel.
                handleResult((HttpResult<GoodsDetailModel>) o);
            }

            /**
             * 处理结果
             *
             * @param result 返回的结果实体类
             */
            public void handleResult(HttpResult<GoodsDetailModel> result) {
                if (result.getCode() == 200) {
                    mMultipleStatusView.showContent();
                    bindGoodsDetail(result.getData());
                } else {
                    mMultipleStatusView.showError();
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mMultipleStatusView.showError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // The subscription is collected in the inherited disposables so it can be disposed
                // together with the screen's other subscriptions.
                disposables.add(d);
            }
        });
    }

    /**
     * The two list fields below are not read anywhere in the shown code.
     */
    private List<Integer> selectedCartIds = new ArrayList<>();

    private List<Integer> selectedSpecIds = new ArrayList<>();

    /**
     * While true, onCheckedSpec and onReset leave the add-to-cart button as it is, and the goods
     * tab gets the spec's own price with an empty market price.
     */
    private boolean isGroupBuy; // 是否是团购商品
    /**
     * Exposes the loaded model to the hosted fragments; returns null before the first successful
     * load.
     */
    public GoodsDetailModel getGoodsDetail() {
        return goodsDetail;
    }
    /**
     * Rebuilt on every bind; onCheckedSpec and onCheckedCollocation reach the goods tab through
     * it, so they need a completed bind first.
     */
    private DetailPagerAdapter pagerAdapter;
    private int currentSpecIndex;

    /**
     * Stores the model and commonId before creating the adapter, because the adapter's constructor
     * builds its fragments from goodsId, commonId and goodsDetail. It then wires the remaining
     * buttons, sets the group-buy flag, applies the buy info, and finally lets the listing state
     * override the buttons.
     */
    private void bindGoodsDetail(GoodsDetailModel httpResult) {
        goodsDetail = httpResult;
        commonId = goodsDetail.getGoods_info().getGoods_commonid();
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // ViewPager和TabLayout进行绑定
        mTabLayout.setViewPager(mViewPager);
        // Listeners are attached only here, after data exists, so these buttons never act on a
        // null goodsDetail.
        mIvShare.setOnClickListener(this);
        mRlCartCount.setOnClickListener(this);
        mRlCartService.setOnClickListener(this);
        mRlReturnHome.setOnClickListener(this);
        // 活动商品的处理
        if (httpResult.getGroupbuy() != null && httpResult.getGroupbuy().getState() == 1) {
            // Only a groupbuy object with state 1 turns on group-buy mode; a null object or any
            // other state clears it.
            isGroupBuy = true;
        } else {
            isGroupBuy = false;
        }
        //添加购物车
        GoodsDetailModel.GoodsBuyBean buyBean = goodsDetail.getGoods_buy();
        if (buyBean != null) {
            // 购物车数量
            if (buyBean.getCart_num() > 0) {
                mTvCartCount.setVisibility(View.VISIBLE);
                // The count is also cached as text in DataModel so that onResume can re-apply it;
                // for example, cart_num 3 shows "3" and stores "3".
                mTvCartCount.setText("" + buyBean.getCart_num());
                DataModel.getInstance().setCartNum("" + buyBean.getCart_num());
            } else {
                mTvCartCount.setVisibility(View.GONE);
            }

            // An add_cart value of 1 enables both buttons in orange and red; any other value greys
            // both and attaches no listener.
            if (buyBean.getAdd_cart() == 1) {
                mTvAddCart.setClickable(true);
                mTvAddCart.setOnClickListener(this);
                mTvAddCart.setBackgroundColor(Color.parseColor("#ff9b02"));

                mTvBuy.setClickable(true);
                mTvBuy.setOnClickListener(this);
                mTvBuy.setBackgroundColor(Color.parseColor("#fe0000"));
            } else {
                mTvAddCart.setClickable(false);
                mTvAddCart.setBackgroundColor(Color.parseColor("#E6E6E6"));

                mTvBuy.setClickable(false);
                mTvBuy.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
            // Both button labels come from the server rather than from string resources.
            mTvBuy.setText(buyBean.getBuy_now());
            mTvAddCart.setText(buyBean.getCart_name());
        } else {
            mCartContainer.setVisibility(View.GONE);
        }

        //如果商品下架
        if ("1".equals(goodsDetail.getGoods_info().getGoods_state())) {
            // With buy info present but add_cart not 1, returning keeps both buttons grey; for
            // example, state "1" with add_cart 0 leaves them disabled. With no buy info, the
            // buttons are enabled even though their container is hidden.
            if (buyBean != null && buyBean.getAdd_cart() != 1) {
                return;
            }
            mTvAddCart.setClickable(true);
            mTvAddCart.setOnClickListener(this);
            mTvAddCart.setBackgroundColor(Color.parseColor("#ff9b02"));

            mTvBuy.setClickable(true);
            mTvBuy.setOnClickListener(this);
            mTvBuy.setBackgroundColor(Color.parseColor("#fe0000"));
        } else {
            mTvBuy.setVisibility(View.GONE);

            mTvAddCart.setClickable(false);
            // The listener is cleared as well, because setClickable(false) alone would not stop a
            // listener attached earlier in this method.
            mTvAddCart.setOnClickListener(null);
            mTvAddCart.setBackgroundColor(Color.parseColor("#E6E6E6"));
            mTvAddCart.setTextColor(ContextCompat.getColor(this, R.color.white));
            mTvAddCart.setText(R.string.goods_removed);
        }
    }

    @Override
    public void onCheckedSpec(SpecStorageBean.StorageGoodsBean checkedSpec, String goodsPrice, String goodsId, boolean isGroupon) {
        if (checkedSpec != null) {
            mTvBuy.setClickable(true);
            mTvBuy.setBackgroundColor(Color.parseColor("#fe0000"));
            // 商品限时优惠信息
            LimitDiscountBean limit_discount = checkedSpec.getLimit_discount();
            if (!isGroupBuy) {
                mTvAddCart.setClickable(true);
                mTvAddCart.setBackgroundColor(Color.parseColor("#ff9b02"));
            }
            // For a FragmentPagerAdapter, instantiateItem returns the fragment already added for
            // position 0 and otherwise creates it through getItem. The cast holds because
            // initFragments puts GoodsFragment first.
            GoodsFragment currentFragment = (GoodsFragment) pagerAdapter.instantiateItem(mViewPager, 0);
            if (isGroupBuy) {
                // In group buy the price shown is the spec's goods_price, not the goodsPrice
                // argument, and the market price is blank.
                currentFragment.updateSelectedSpec(checkedSpec.getGoods_spec(), checkedSpec.getGoods_price(), "", limit_discount);
            } else {
                currentFragment.updateSelectedSpec(checkedSpec.getGoods_spec(), goodsPrice, checkedSpec.getGoods_marketprice(), limit_discount);
                LogUtil.log("onCheckedSpec:" + checkedSpec.getGoods_spec());
            }
        }
    }

    @Override
    public void onCartSuccess(CartListModel cartListModel) {
        mTvCartCount.setVisibility(View.VISIBLE);
        if (cartListModel != null) {
            mTvCartCount.setText("" + cartListModel.getCart_num());
        }
    }

    @Override
    public void onCheckedCollocation(GoodsDetailModel.GoodsCollocatBean collocatBean, String totalPrice) {
        GoodsFragment currentFragment = (GoodsFragment) pagerAdapter.instantiateItem(mViewPager, 0);
        currentFragment.updateSpecPrice(collocatBean.getGoods_name(), totalPrice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:   // 返回
                finish();
                break;
            case R.id.iv_share:  // 分享
                // 弹出一个dialog窗口
                shareGoods();
                break;
            case R.id.rl_return_home: {// 回到首页
                Intent intent = new Intent(this, MainActivity.class);
                // Opens the main screen with tab index 2, then finishes so the detail page leaves
                // the back stack.
                intent.putExtra("tabIndex", 2);
                startActivity(intent);
                finish();
            }
            break;
            case R.id.rl_cart_service: { // 联系客服
                // Proceeds only when requireLogin returns true, and then only if the chat client
                // has logged in before; otherwise a login toast is shown.
                if (AppUpdater.requireLogin(this, true)) {
                    if (ChatClient.getInstance().isLoggedInBefore()) {
                        if (goodsDetail != null) {
                            // The bundle gets the name, price, share link and first image under
                            // numeric keys, each only when its source object exists.
                            Bundle bundle = new Bundle();
                            if (goodsDetail.getGoods_info() != null) {
                                bundle.putString("1101", goodsDetail.getGoods_info().getGoods_name());
                                bundle.putString("1103", goodsDetail.getGoods_info().getGoods_price());
                            }
                            if (goodsDetail.getGoods_share() != null) {
                                bundle.putString("1102", goodsDetail.getGoods_share().getUrl());
                            }
                            // Only the first image is sent, and only when the list is non-empty.
                            if (goodsDetail.getGoods_image() != null && goodsDetail.getGoods_image().size() > 0) {
                                bundle.putString("1104", goodsDetail.getGoods_image().get(0));
                            }

                            Intent intent = new IntentBuilder(this)
                                    .setTargetClass(ChatActivity.class)
                                    .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                                    .setVisitorInfo(ChatInfoFactory.buildVisitorInfo())
                                    .setShowUserNick(true)
                                    .setBundle(bundle)
                                    .build();
                            startActivity(intent);
                        }
                    } else {
                        CommonUtils.showToast("请先登录");
                    }
                }
            }
            break;
            case R.id.rl_cart_count: {// 进入购物车
                if (AppUpdater.requireLogin(this, true)) {
                    startActivity(new Intent(this, ShopCartActivity.class));
                }
            }
            break;
            case R.id.add_cart_tv:
                if (specManager != null) {
                    // 加入购物车
                    specManager.showSpecPopupWindow(goodsDetail, 0, v);
                }
                break;
            case R.id.tv_buy:
                if (specManager != null) {
                    // 立即购买
                    specManager.showSpecPopupWindow(goodsDetail, 1, v);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A count of zero or less hides the badge but still writes the number; for example, 0 hides it
     * with text "0", and 4 shows "4".
     */
    public void updateCartCount(int num) {
        if (mTvCartCount != null) {
            // 购物车数量
            if (num > 0) {
                mTvCartCount.setVisibility(View.VISIBLE);
            } else {
                mTvCartCount.setVisibility(View.GONE);
            }
            mTvCartCount.setText("" + num);
        }
    }

    /**
     * 格式化数据
     */
    public String formatPrice(double value) {
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(value);
    }

    @Override
    public void setBackgroundAlpha(float alpha) {
        // Delegates to setWindowAlpha, which also adds the dim-behind flag.
        setWindowAlpha(alpha);
    }

    @Override
    public void showEvaluationTab() {
        // Index 2 is the evaluation tab, third in the order initFragments adds them.
        mViewPager.setCurrentItem(2);
    }

    @Override
    public void onReset() {
        if (!isGroupBuy) {
            mTvAddCart.setClickable(false);
            mTvAddCart.setBackgroundColor(Color.parseColor("#E6E6E6"));
        }
        mTvBuy.setClickable(false);
        mTvBuy.setBackgroundColor(Color.parseColor("#E6E6E6"));
    }

    @Override
    public void showSpecPopup(int tag, View view) {
        if (specManager != null) {
            // Forwards a fragment's request with its tag (0 for cart, 1 for buy) to the spec
            // manager together with the loaded model.
            specManager.showSpecPopupWindow(goodsDetail, tag, view);
        }
    }

    @Override
    public void setBottomVisible(boolean visible) {
        // Passes the flag straight to the pager's setScanScroll.
        mViewPager.setScanScroll(visible);
    }

    @Override
    public void setTitleVisible(boolean visible) {
        float fromY, fromYTo;
        if (visible) {
            fromY = 1.0f;
            fromYTo = -1.0f;
        } else {
            fromY = -1.0f;
            fromYTo = 1.0f;
        }
        TranslateAnimation anim = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_PARENT, fromY,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(600);
        anim.setFillAfter(true);
        TranslateAnimation anim1 = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, fromYTo);
        anim1.setDuration(600);
        anim1.setFillAfter(true);
        if (mViewFlipper != null) {
            mViewFlipper.setInAnimation(anim);
            mViewFlipper.setOutAnimation(anim1);
            if (visible) {
                mViewFlipper.showNext();
            } else {
                mViewFlipper.showPrevious();
            }
        }
        // The tabs are clickable only while the title is not shown; if the tab views do not exist
        // yet, getTabAt returns null and the exception is caught and logged.
        try {
            mTabLayout.getTabAt(0).setClickable(!visible);
            mTabLayout.getTabAt(1).setClickable(!visible);
            mTabLayout.getTabAt(2).setClickable(!visible);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    /**
     * The length of this array sets the pager's page count, so it must stay equal to the three
     * fragments built in initFragments.
     */
    private String[] tabTitles = {ResourceUtils.getString(R.string.title_goods),
            ResourceUtils.getString(R.string.title_detail),
            ResourceUtils.getString(R.string.title_evaluate)};

    /**
     * Builds all three fragments eagerly in its constructor from the outer fields, so it may only
     * be created after goodsDetail and commonId are set.
     */
    private class DetailPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments;

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
            initFragments();
        }

        public ArrayList<Fragment> getFragments() {
            return fragments;
        }

        private void initFragments() {
            fragments = new ArrayList<>();
            //商品
            fragments.add(GoodsFragment.newInstance(goodsId));
            //详情
            fragments.add(GoodsDetailFragment.newInstance(goodsId, commonId));
            // A missing usage report counts as 0; a non-numeric count string makes parseInt throw
            // NumberFormatException.
            int evaluateCount = 0;
            if (goodsDetail.getUsage_report() != null) {
                evaluateCount = Integer.parseInt(goodsDetail.getUsage_report().getCount());
            }
            //评价
            fragments.add(ShopCommentFragment.newInstance(-1, goodsDetail.getGoods_info().getGoods_commonid(), goodsDetail.getGoods_eval().getComment_count(), evaluateCount));
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
    private int viewCount;

    private String storeId;

    private int defaultTab = 1;

    /**
     * Opens the share popup. Each pick first requires share data on the model, otherwise a tip is
     * shown. The MORE entry shares into the user's group chat; any other platform builds a web
     * share with a title, description and thumbnail.
     */
    private void shareGoods() {
        SharePopupWindow popupWindow = new SharePopupWindow(this);
        popupWindow.display();
        popupWindow.setShareListener(new SharePopupWindow.OnShareListener() {
            @Override
            public void click(SHARE_MEDIA sharePlatform) {
                if (goodsDetail != null && goodsDetail.getGoods_share() != null) {
                    String url = goodsDetail.getGoods_share().getUrl();
                    String title = goodsDetail.getGoods_share().getTitle();
                    String thumbnail = goodsDetail.getGoods_share().getThumb();
                    String mesage = goodsDetail.getGoods_share().getMessage();
                    if (sharePlatform.equals(SHARE_MEDIA.MORE)) {
                        // Without a user the login page opens; without a group id a failure toast
                        // is shown, so a message is sent only when both exist.
                        if (DataModel.getInstance().getUser() == null) {
                            //跳转到登录页面
                            SkipHelper.openDefaultLogin(NewCommodityDetailActivity.this);
                        } else {
                            if (TextUtils.isEmpty(ChatTool.getGroupId())) {
                                CommonUtils.showToastRes(R.string.share_group_fail);
                            } else {
                                EMMessage message = ChatManager2.getInstance().sendShareMessage("0004", mesage, thumbnail, goodsId, "", ChatTool.getGroupId());
                                // A null message means nothing was sent, and no toast appears.
                                if (message != null) {
                                    message.setMessageStatusCallback(new EaseCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            // The status callbacks post back to the UI thread
                                            // before showing the toast or the dialog.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CommonUtils.showToastRes(R.string.share_success);
                                                    showGroupChatDialog("是否进入群聊页面");
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    CommonUtils.showToastRes(R.string.share_fail);
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        ShareAction shareAction = new ShareAction(NewCommodityDetailActivity.this);
                        UMWeb web = new UMWeb(url);
                        // Only an empty title is replaced by the message text; a null title is
                        // kept as it is.
                        web.setTitle("".equals(title) ? mesage : title);
                        web.setDescription(mesage);
                        if (!TextUtils.isEmpty(thumbnail)) {
                            web.setThumb(new UMImage(NewCommodityDetailActivity.this,
                                    thumbnail));
                        } else {
                            // Falls back to the launcher icon when the share data has no
                            // thumbnail.
                            web.setThumb(new UMImage(NewCommodityDetailActivity.this,
                                    R.mipmap.ic_launcher));
                        }
                        shareAction.setPlatform(sharePlatform).withMedia(web).setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                CommonUtils.showToastRes(R.string.share_success);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                // Every share error is reported with the same not-installed
                                // message, whatever the cause.
                                CommonUtils.showToast("分享失败，您未安装相关应用");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).share();
                    }
                } else {
                    CommonUtils.showToast(getString(R.string.tips_share_error));
                }
            }
        });
    }

    /**
     * Each incoming message posts one UI task that shows the unread indicator, unless ChatActivity
     * is the top activity. Several messages just repeat the same visibility change. Registration
     * failures are caught and logged so that creation continues.
     */
    private void registerMessageListener() {
        messageListener = new ChatManager.MessageListener() {

            @Override
            public void onMessage(List<Message> list) {
                for (Message message : list) {
                    // 判断是否更新未读消息数
                    if (!CommonUtils.isTopActivity(ChatActivity.instance, "com.norvetra.lanviria.store.ChatActivity")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mIvHuanxinMessage != null) {
                                    mIvHuanxinMessage.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onCmdMessage(List<Message> list) {

            }

            @Override
            public void onMessageStatusUpdate() {

            }

            @Override
            public void onMessageSent() {

            }
        };

        try {
            ChatClient.getInstance().chatManager().addMessageListener(messageListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the window's alpha and adds FLAG_DIM_BEHIND; the flag is added on every call and never
     * cleared in this code.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The indicator follows the global hasNewMessage flag each time the screen resumes.
        if (AppConstants.hasNewMessage) {
            mIvHuanxinMessage.setVisibility(View.VISIBLE);
        } else {
            mIvHuanxinMessage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(DataModel.getInstance().getCartNum())) {
            // Re-applies the cached cart count, for example "5" shows a badge of 5; a non-numeric
            // cached value makes Integer.valueOf throw.
            updateCartCount(Integer.valueOf(DataModel.getInstance().getCartNum()));
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player was in full-window mode, the back press only leaves that mode and
        // the activity stays open.
        if (!GSYVideoManager.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (specManager != null) {
            // Releases the spec manager's resources, then removes the same listener instance; only
            // a NullPointerException from the chat client is caught.
            specManager.release();
        }
        try {
            ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void showGroupChatDialog(String msg) {
        // The dialog uses the unwrapped context. Confirming opens the group chat and finishes this
        // page; cancelling does nothing.
        DialogHelper.showYesNoDialog(ContextUnwrapper.unwrapContext(this), msg, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                SkipHelper.openGroupChat(NewCommodityDetailActivity.this);
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
    }
}

package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.CommodityBean;
import com.norvetra.lanviria.db.bean.NewStyleShopBean;
import com.norvetra.lanviria.db.bean.ShopCommentBean;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.learn.presenter.NewArticleListPresenter.BannerImageLoader;
import com.norvetra.lanviria.net.ApiRequest;
import com.norvetra.lanviria.net.ApiResponse;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.lanviria.model.GoodsEvaluateModel;
import com.norvetra.lanviria.store.adapter.SpecAdapter;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.CustomRecyclerview;
import com.norvetra.ui.customview.MaxHeightScrollView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.NickScrollView;
import com.norvetra.ui.customview.PullUpToLoadMoreView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.widget.FlowLayoutManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommodityDetailActivity extends BaseMvpActivity implements View.OnClickListener {
    private okhttp3.Call detailRequest;
    private okhttp3.Call storageRequest;
    private okhttp3.Call cartRequest;
    @BindView(R.id.error_view) RelativeLayout errorView;
    @BindView(R.id.empty_view) FrameLayout emptyView;
    @BindView(R.id.loading_view) RelativeLayout loading_view;
    @BindView(R.id.com_iv) ImageView comIv;
    @BindView(R.id.com_intro_tv) TextView comIntroTv;
    @BindView(R.id.com_nowprice_tv) TextView comNowpriceTv;
    @BindView(R.id.com_oldprice_tv) TextView comOldpriceTv;
    @BindView(R.id.com_mansong_tv) TextViewPlus comMansongTv;
    @BindView(R.id.com_postage_tv) TextView comPostageTv;
    @BindView(R.id.com_volume_tv) TextView comVolumeTv;
    @BindView(R.id.commodity_tv) TextView commodityTv;
    @BindView(R.id.com_rv) CustomRecyclerview comRv;
    @BindView(R.id.customer_service_ib) ImageButton customerServiceIb;
    @BindView(R.id.com_cart_ib) ImageButton comCartIb;
    @BindView(R.id.add_cart_tv) TextView addCartTv;
    @BindView(R.id.cart_count_tv) TextView cartCountTv;
    @BindView(R.id.comment_count_tv) TextView commentCountTv;
    @BindView(R.id.com_style_tv) TextView comStyleTv;
    @BindView(R.id.com_style_rl) RelativeLayout comStyleRl;
    @BindView(R.id.com_explain_ll) LinearLayout comExplainLl;
    @BindView(R.id.com_multiplestatusview) RelativeLayout comMultiplestatusview;
    @BindView(R.id.com_osv) NickScrollView comOsv;
    @BindView(R.id.com_banner) Banner comBanner;
    @BindView(R.id.huanxin_message_iv) ImageView huanxinMessageIv;
    @BindView(R.id.com_wv) WebView comWv;
    @BindView(R.id.content_view) PullUpToLoadMoreView contentView;
    @BindView(R.id.com_ex1_tv) TextViewPlus comEx1Tv;
    @BindView(R.id.com_ex2_tv) TextViewPlus comEx2Tv;
    @BindView(R.id.com_ex3_tv) TextViewPlus comEx3Tv;
    @BindView(R.id.com_no_tv) TextView comNoTv;
    @BindView(R.id.com_feedbackrate_tv) TextView comFeedbackrateTv;
    @BindView(R.id.com_more_tv) TextView comMoreTv;
    @BindView(R.id.com_more_fl) FrameLayout comMoreFl;
    @BindView(R.id.com_count_rl) RelativeLayout comCountRl;

    private String goodsId;
    private CommodityBean commodityBean;
    /**
     * Quantity sent to the cart. It starts at 1 and is kept between 1 and storage by the counter
     * buttons.
     */
    private int buyQuantity = 1;
    // 各规格下标集合
    private List<Integer> selectedSpecIndexes = new ArrayList<>();
    private ImageView styleIv;
    private MaxHeightScrollView styleSv;
    private NewStyleShopBean styleShopBean;
    private TextView styleNameTv;
    private TextView stylePriceTv;
    private Context context;
    /**
     * A value of 0 means stock has not been read yet. bindStyleCounter fills it on first use.
     */
    private int storage;
    private TextView styleCountTv;
    private ChatManager.MessageListener messageListener;
    /**
     * Set once the H5 detail page has been requested, and never cleared.
     */
    private boolean detailLoading = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true,"商品详情");
        context = ContextUnwrapper.getContext(this);
        titleBarShare.setVisibility(View.VISIBLE);
        // Sharing stays disabled until renderDatas has goods info to share. It is re-enabled there
        // together with add-to-cart.
        titleBarShare.setClickable(false);
        titleBarShare.setOnClickListener(this);
        goodsId = getIntent().getStringExtra("GOODS_ID");
        showStatus("loading");
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoodsDetail();
            }
        });
        // The strike-through marks the market price as the old price.
        comOldpriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        comStyleRl.setOnClickListener(this);
        comStyleRl.setFocusable(true);
        comStyleRl.setClickable(true);
        comExplainLl.setOnClickListener(this);
        comStyleRl.setFocusable(true);
        comStyleRl.setClickable(true);
        comCartIb.setOnClickListener(this);
        customerServiceIb.setOnClickListener(this);
        addCartTv.setOnClickListener(this);
        comMoreTv.setOnClickListener(this);

        setButtonBackground(comExplainLl);
        setButtonBackground(comStyleRl);
        setButtonBackground(comCartIb);
        setButtonBackground(customerServiceIb);

        WebSettings settings = comWv.getSettings();
        settings.setJavaScriptEnabled(true);  // 设置JS
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);  //设置是否保存密码
        settings.setSaveFormData(true);
        settings.setDomStorageEnabled(true);  // 设置DOM Storage可用
        settings.setSupportMultipleWindows(true); //同时打开多个窗体
        settings.setGeolocationEnabled(true);  //启用地理定位
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");  //设置定位路径
        comWv.setWebViewClient(new CommodityWebViewClient());
        contentView.setScrollBottomListener(new PullUpToLoadMoreView.OnScrollBottomListener() {
            @Override
            public void onScrollBottom(boolean isBottom) {
                // The H5 detail page loads only the first time the bottom is reached.
                // detailLoading is never reset, so later scrolls do not reload it.
                if(isBottom && !detailLoading) {
                    Log.d("isScrollBottom",isBottom + ":");
                    detailLoading = true;
                    comWv.loadUrl(AppConstants.mallWapUrl + "_goods_detail.html?goods_id=" + goodsId);
                }
            }
        });
        comWv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("JS_URL","onClick");
            }
        });
        comWv.setClickable(true);
        comWv.setFocusable(true);
        initMessageListener();
        loadGoodsDetail();
    }

    private void initMessageListener() {
        messageListener =  new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> messages) {
                for (Message message : messages) {
                    // The badge is shown only when the chat screen is not on top. runOnUiThread
                    // makes the view change on the UI thread whatever thread delivered the
                    // messages.
                    if(!CommonUtils.isTopActivity(ChatActivity.instance, "com.norvetra.lanviria.store.ChatActivity")) {
                        CommodityDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(huanxinMessageIv != null) {
                                    huanxinMessageIv.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onCmdMessage(List<Message> messages) {
                for (Message message : messages) {
                }
            }

            @Override
            public void onMessageStatusUpdate() {

            }

            @Override
            public void onMessageSent() {

            }
        };
        // The listener is registered with the chat client's shared manager, so it stays attached
        // beyond this view setup.
        ChatClient.getInstance().getChat().addMessageListener(messageListener);
    }

    private void handleUrl(String url) {
        // Goods links open a new detail screen. The id is everything after the first "=", so
        // "...shop_goods?goods_id=100" gives "100". Any other non-empty URL opens in the article
        // screen.
        if(url.contains("haodiaoyu://shop_goods?")) {
            String goodsId = url.substring(url.indexOf("=") + 1);
            context.startActivity(new Intent(context, CommodityDetailActivity.class)
                    .putExtra("GOODS_ID",goodsId));
        } else if(CommonUtils.isNotEmpty(url)) {
            Intent intent = new Intent(context, ArticleDetailVideoSkipActivity.class);
            intent.putExtra("URL_ADDRESS",url);
            context.startActivity(intent);
        }
    }

    private void loadGoodsDetail() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setBaseUrl(AppConstants.mallApiUrl);
        apiRequest.setPath("goods");
        apiRequest.addParam("goods_id", goodsId, true);
        apiRequest.addParam("key",AppConstants.storeKey,true);
        apiRequest.setCallback(new HttpCallbacks.ResponseCallback<ApiResponse>() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(ApiResponse response) {
                // Only code "200" counts as a loaded item. Any other code shows the empty view,
                // and a transport failure shows the error view, which retries on tap.
                if("200".equals(response.getCode())) {
                    showStatus("content");
                    // The data is converted back to a JSON string and parsed again into
                    // CommodityBean.
                    commodityBean = new Gson().fromJson(response.getData().toString(),CommodityBean.class);
                    renderCommodity(commodityBean);
                } else {
                    showStatus("empty");
                }
            }

            @Override
            public void onFailure(String message) {
                showStatus("error");
                CommonUtils.show(message);
            }
        });
        detailRequest = HttpClient.get(apiRequest);
    }

    private void renderCommodity(CommodityBean commodityBean) {
        List<String> goodImgs = commodityBean.getDatas().getGoods_image();
        if(goodImgs != null && goodImgs.size() > 0) {
            setupBanner(goodImgs);
        }
        renderDatas(commodityBean.getDatas());
    }

    private void renderDatas(CommodityBean.DatasBean datasBean) {
        CommodityBean.DatasBean.GoodsInfoBean goodsInfoBean = datasBean.getGoods_info();
        // Without goods info nothing is rendered, and the share and add-to-cart buttons keep their
        // earlier state.
        if(goodsInfoBean != null) {
            if(datasBean.getCart_num() > 0) {
                cartCountTv.setVisibility(View.VISIBLE);
                cartCountTv.setText("" + datasBean.getCart_num());
            } else {
                cartCountTv.setVisibility(View.GONE);
            }
            comIntroTv.setText(goodsInfoBean.getGoods_name());
            SpannableString spannableString = new SpannableString("￥" + goodsInfoBean.getGoods_price());
            spannableString.setSpan(new AbsoluteSizeSpan(12,true),0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Shrinks the currency sign and the last two characters to 12sp. For example,
            // "￥128.00" renders the "￥" and the "00" small, and "128." at the view's own size.
            spannableString.setSpan(new AbsoluteSizeSpan(12,true),spannableString.length() - 2,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            comNowpriceTv.setText(spannableString);
            // The selected-spec label is only replaced when the server sends a non-empty spec
            // name.
            if(CommonUtils.isNotEmpty(goodsInfoBean.getCurrent_spec_name()))
                comStyleTv.setText("已选 " + goodsInfoBean.getCurrent_spec_name());
            // The old price view is only made visible when a market price exists.
            if(CommonUtils.isNotEmpty(goodsInfoBean.getGoods_marketprice())) {
                comOldpriceTv.setVisibility(View.VISIBLE);
                comOldpriceTv.setText("￥" + goodsInfoBean.getGoods_marketprice());
            }
            CommodityBean.DatasBean.MansongInfoBean mansongInfoBean = datasBean.getMansong_info();
            if(mansongInfoBean != null) {
                comMansongTv.setVisibility(View.VISIBLE);
                List<CommodityBean.DatasBean.MansongInfoBean.RulesBean> rulesBeanList = mansongInfoBean.getRules();
                StringBuilder stringBuilder = new StringBuilder();
                if (rulesBeanList != null && rulesBeanList.size() > 0) {
                    for (int i = 0; i < rulesBeanList.size(); i++) {
                        // Each rule yields at most one line. A non-zero discount with a gift image
                        // gives "reduce and gift". A non-zero discount without an image gives
                        // "reduce" only. An image with discount "0" gives "gift" only. A rule with
                        // neither adds nothing.
                        if(CommonUtils.isNotEmpty(rulesBeanList.get(i).getDiscount())
                                && !"0".equals(rulesBeanList.get(i).getDiscount())
                                && CommonUtils.isNotEmpty(rulesBeanList.get(i).getGoods_image_url())) {
                            // A newline is appended after every produced line except when i is the
                            // last rule index.
                            if(i == rulesBeanList.size() - 1) {
                                stringBuilder.append("满即送 单笔订单满"+rulesBeanList.get(i).getPrice()+"元,立减"+rulesBeanList.get(i).getDiscount()+"元,送礼品");
                            } else {
                                stringBuilder.append("满即送 单笔订单满"+rulesBeanList.get(i).getPrice()+"元,立减"+rulesBeanList.get(i).getDiscount()+"元,送礼品\n");
                            }
                        } else if(!CommonUtils.isNotEmpty(rulesBeanList.get(i).getGoods_image_url())
                                && !"0".equals(rulesBeanList.get(i).getDiscount())
                                && CommonUtils.isNotEmpty(rulesBeanList.get(i).getDiscount())) {
                            if(i == rulesBeanList.size() - 1) {
                                stringBuilder.append("满即送 单笔订单满"+rulesBeanList.get(i).getPrice()+"元,立减"+rulesBeanList.get(i).getDiscount()+"元");
                            } else {
                                stringBuilder.append("满即送 单笔订单满"+rulesBeanList.get(i).getPrice()+"元,立减"+rulesBeanList.get(i).getDiscount()+"元\n");
                            }
                        } else if(CommonUtils.isNotEmpty(rulesBeanList.get(i).getGoods_image_url())
                                && ("0".equals(rulesBeanList.get(i).getDiscount()) || CommonUtils.isNotEmpty(rulesBeanList.get(i).getDiscount()))) {
                            if(i == rulesBeanList.size() - 1) {
                                stringBuilder.append("满即送 单笔订单满"+rulesBeanList.get(i).getPrice()+"元,送礼品");
                            } else {
                                stringBuilder.append("满即送 单笔订单满"+rulesBeanList.get(i).getPrice()+"元,送礼品\n");
                            }
                        }
                    }
                }
                comMansongTv.setText(stringBuilder.toString());
            }
            CommodityBean.DatasBean.GoodsHairInfoBean goodsHairInfoBean = datasBean.getGoods_hair_info();
            if(goodsHairInfoBean != null) {
                comPostageTv.setText(goodsHairInfoBean.getContent());
            }
            comVolumeTv.setText("销量" + goodsInfoBean.getGoods_salenum() + "件");
            List<CommodityBean.DatasBean.GoodsInfoBean.ContractlistBean> contractlistBeans = goodsInfoBean.getContractlist();
            if(contractlistBeans != null && contractlistBeans.size() > 0) {
                comExplainLl.setVisibility(View.VISIBLE);
                // There are only three label views, so any contract entries beyond the third are
                // not shown on the page. The explain popup still lists all of them.
                switch (contractlistBeans.size()) {
                    case 1:
                        comEx1Tv.setVisibility(View.VISIBLE);
                        comEx1Tv.setText(contractlistBeans.get(0).getCti_name());
                        break;
                    case 2:
                        comEx1Tv.setVisibility(View.VISIBLE);
                        comEx1Tv.setText(contractlistBeans.get(0).getCti_name());
                        comEx2Tv.setVisibility(View.VISIBLE);
                        comEx2Tv.setText(contractlistBeans.get(1).getCti_name());
                        break;
                    default:
                        comEx1Tv.setVisibility(View.VISIBLE);
                        comEx1Tv.setText(contractlistBeans.get(0).getCti_name());
                        comEx2Tv.setVisibility(View.VISIBLE);
                        comEx2Tv.setText(contractlistBeans.get(1).getCti_name());
                        comEx3Tv.setVisibility(View.VISIBLE);
                        comEx3Tv.setText(contractlistBeans.get(2).getCti_name());
                        break;
                }
            }
            List<ShopCommentBean.DatasBean.GoodsEvalListBean> goodsEvalListBeans = datasBean.getGoods_eval_list();
            CommodityBean.DatasBean.GoodsEvaluateInfoBean goodsEvaluateInfoBeans = datasBean.getGoods_evaluate_info();
            renderEvaluate(goodsEvaluateInfoBeans,goodsEvalListBeans);
            addCartTv.setClickable(true);
            titleBarShare.setClickable(true);
            addCartTv.setBackgroundColor(Color.parseColor("#dd2726"));
        }
    }

    private void renderEvaluate(CommodityBean.DatasBean.GoodsEvaluateInfoBean goodsEvaluateInfoBean,List<ShopCommentBean.DatasBean.GoodsEvalListBean> goodsEvalListBeans) {
        // When there are comments, evaluate info must be present too, because its totals and good
        // rate are read unguarded.
        if(goodsEvalListBeans != null && goodsEvalListBeans.size() > 0) {
            comNoTv.setVisibility(View.GONE);
            comMoreFl.setVisibility(View.VISIBLE);
            comCountRl.setVisibility(View.VISIBLE);
            comRv.setVisibility(View.VISIBLE);
            int allCount = goodsEvaluateInfoBean.getAll();
            commentCountTv.setText("商品评论(" + allCount + ")");
            // For example, good_percent 98 shows as "好评率98%".
            comFeedbackrateTv.setText("好评率" + goodsEvaluateInfoBean.getGood_percent() + "%");
            comRv.setLayoutManager(new LinearLayoutManager(MainApp.getInstance()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            GoodsEvaluateAdapter commentAdapter = new GoodsEvaluateAdapter(context, R.layout.item_com_comment, new ArrayList<GoodsEvaluateModel>(goodsEvalListBeans));
            comRv.setAdapter(commentAdapter);
        } else {
            comNoTv.setVisibility(View.VISIBLE);
            comMoreFl.setVisibility(View.GONE);
            comCountRl.setVisibility(View.GONE);
            comRv.setVisibility(View.GONE);
        }
    }

    private void setupBanner(List<String> images) {
        comBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        comBanner.setImageLoader(new BannerImageLoader());
        comBanner.setImages(images);
        comBanner.isAutoPlay(true);
        // Pages advance every 3000 ms.
        comBanner.setDelayTime(3000);
        comBanner.setIndicatorGravity(BannerConfig.CENTER);
        comBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        comBanner.start();
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_service_ib:
                if(AppUpdater.requireLogin(context,true)) {
                    // A login check passes but the chat screen opens only if the chat client
                    // already has a logged-in user. Otherwise the tap does nothing.
                    if (ChatClient.getInstance().isLoggedInBefore()) {
                        Bundle bundle = new Bundle();
                        // Each goods field is put into the bundle only when the detail has loaded
                        // and the field exists. The first image is sent only if one exists.
                        if (commodityBean != null && commodityBean.getDatas().getGoods_info() != null) {
                            bundle.putString("1101", commodityBean.getDatas().getGoods_info().getGoods_name());
                            bundle.putString("1102", commodityBean.getDatas().getGoods_info().getGoods_url());
                            bundle.putString("1103", commodityBean.getDatas().getGoods_info().getGoods_price());
                        }
                        if(commodityBean != null && commodityBean.getDatas().getGoods_image() != null && commodityBean.getDatas().getGoods_image().size() > 0) {
                            bundle.putString("1104",commodityBean.getDatas().getGoods_image().get(0));
                        }
                        startActivity(new IntentBuilder(context)
                                .setTargetClass(ChatActivity.class)
                                .setServiceIMNumber("kefuchannelimid_578748")
                                .setVisitorInfo( ChatInfoFactory.buildVisitorInfo())
                                .setShowUserNick(true)
                                .setBundle(bundle)
                                .build());
                    }
                }
                break;
            case R.id.com_cart_ib:
                if(AppUpdater.requireLogin(context,true)) {
                    startActivity(new Intent(this, ShopCartActivity.class));
                }
                break;
            case R.id.add_cart_tv:
                showStylePopup(v);
                break;
            case R.id.com_explain_ll:
                showExplainPopup(v);
                break;
            case R.id.com_style_rl:
                showStylePopup(v);
                break;

            case R.id.com_more_tv:
                Intent intent = new Intent(this,ShopCommentActivity.class);
                // Extras are added only after the detail has loaded. Before that, the comment
                // screen starts with no goods id.
                if(commodityBean != null) {
                    intent.putExtra("GOODS_ID",goodsId);
                    CommodityBean.DatasBean.GoodsEvaluateInfoBean goodsEvaluateInfoBeans = commodityBean.getDatas().getGoods_evaluate_info();
                    // The comment screen receives counts as "good,normal,bad", for example
                    // "10,2,1".
                    String commentCount = goodsEvaluateInfoBeans.getGood() + "," + goodsEvaluateInfoBeans.getNormal() + "," + goodsEvaluateInfoBeans.getBad();
                    intent.putExtra("COMMENT_COUNT",commentCount);
                    intent.putExtra("GOOD_INFO",commodityBean.getDatas().getGoods_info());
                    intent.putExtra("GOODS_IMG", (Serializable) commodityBean.getDatas().getGoods_image());
                    intent.putExtra("SLMB_LIST", (Serializable) commodityBean.getDatas().getSpec_list_mobile());
                    intent.putExtra("CART_NUM",commodityBean.getDatas().getCart_num());
                }
                startActivity(intent);
                break;
            case R.id.title_bar_share:
                share();
                break;
        }
    }

    private void showExplainPopup(View v) {
        View inflate = View.inflate(MainApp.getInstance(),R.layout.layout_explain,null);
        // The explain popup has a fixed height of 360dp, whatever the number of contract entries.
        int explainPopupHeight = CommonUtils.dp2px(MainApp.getInstance(),360f);
        PopupWindow popupWindow = new PopupWindow(inflate,ViewGroup.LayoutParams.MATCH_PARENT,explainPopupHeight);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Both popups are anchored to the window bottom and dim the activity to half alpha.
        // onDismiss restores full alpha.
        popupWindow.showAtLocation(v,Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        inflate.findViewById(R.id.explain_cancle_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        inflate.findViewById(R.id.explain_ensure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        LinearLayout ll = (LinearLayout) inflate.findViewById(R.id.explain_tv_ll);
        if(commodityBean != null) {
            List<CommodityBean.DatasBean.GoodsInfoBean.ContractlistBean> contractlistBeans = commodityBean.getDatas().getGoods_info().getContractlist();
            // Each contract entry adds a title row with a left icon, then its description, in list
            // order.
            for(int i = 0;i < contractlistBeans.size();i++) {
                TextView titleTv = new TextView(MainApp.getInstance());
                titleTv.setPadding(0, CommonUtils.dp2px(MainApp.getInstance(),10f), 0,CommonUtils.dp2px(MainApp.getInstance(),10f));
                titleTv.setTextColor(Color.parseColor("#333333"));
                titleTv.setText(contractlistBeans.get(i).getCti_name());
                Drawable drawable = getResources().getDrawable(R.drawable.shop_left);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                titleTv.setCompoundDrawables(drawable, null, null, null); //设置左图标
                titleTv.setCompoundDrawablePadding(CommonUtils.dp2px(MainApp.getInstance(),10f));

                TextView contentTv = new TextView(MainApp.getInstance());
                contentTv.setPadding(0, 0, 0,CommonUtils.dp2px(MainApp.getInstance(),10f));
                contentTv.setTextColor(Color.parseColor("#666666"));
                contentTv.setText(contractlistBeans.get(i).getCti_describe());
                ll.addView(titleTv);
                ll.addView(contentTv);
            }
        }
    }

    private void showStylePopup(View v) {
        View inflate = View.inflate(MainApp.getInstance(),R.layout.layout_style,null);
        PopupWindow popupWindow = new PopupWindow(inflate,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v,Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        inflate.findViewById(R.id.style_cancle_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Uses goodsId as it stands when tapped, which is the last matched variant if a spec was
        // chosen.
        inflate.findViewById(R.id.style_addcart_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUpdater.requireLogin(context,true)) {
                    addToCart(goodsId, buyQuantity + "", popupWindow);
                }
            }
        });
        // The spec rows must be built before the counter is bound. The counter reads storage,
        // which is set from the loaded goods info.
        bindStyleView(inflate);
        bindStyleCounter(inflate);
    }

    private void bindStyleCounter(View view) {
        if(commodityBean != null && storage == 0) {
            storage = Integer.parseInt(commodityBean.getDatas().getGoods_info().getGoods_storage());
        }
        TextView editText = (TextView) view.findViewById(R.id.style_count_et);
        buyQuantity = Integer.parseInt(editText.getText().toString());
        view.findViewById(R.id.style_sub_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editText.getText().toString();
                int count = Integer.parseInt(s);
                // The − button never goes below 1, so quantity stays in the range 1..storage.
                if(count > 1) {
                    count--;
                    editText.setText("" + count);
                    buyQuantity = count;
                }
            }
        });
        view.findViewById(R.id.style_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editText.getText().toString();
                int count = Integer.parseInt(s);
                // The + button stops at storage, so with storage 5 the count can reach 5 but not
                // 6. If storage is 0 or below, the count cannot be raised.
                if(count < storage) {
                    count++;
                    editText.setText("" + count);
                    buyQuantity = count;
                }
            }
        });
    }

    private void bindStyleView(View view) {
        if(commodityBean != null) {
            List<String> images = commodityBean.getDatas().getGoods_image();
            styleIv = (ImageView) view.findViewById(R.id.style_iv);
            styleSv = (MaxHeightScrollView) view.findViewById(R.id.style_sv);
            if(images != null && images.size() > 0) {
                com.bumptech.glide.Glide.with(MainApp.getInstance())
                        .load(images.get(0))
                        .placeholder(R.drawable.img_loading)
                        .error(R.drawable.img_loading)
                        .into(styleIv);
            }
            styleNameTv = (TextView) view.findViewById(R.id.style_name_tv);
            styleNameTv.setText(commodityBean.getDatas().getGoods_info().getGoods_name());
            stylePriceTv = (TextView) view.findViewById(R.id.style_price_tv);
            stylePriceTv.setText("￥" + commodityBean.getDatas().getGoods_info().getGoods_price());
            styleCountTv = (TextView) view.findViewById(R.id.style_count_tv);
            styleCountTv.setText("库存:" + commodityBean.getDatas().getGoods_info().getGoods_storage() + "件");
            // One selected index per spec row, in the order of spec_name_array. It seeds each
            // row's highlighted item and is updated on every tap.
            selectedSpecIndexes = commodityBean.getDatas().getGoods_info().getCurrent_spec();
            List<String> spec_name_array = commodityBean.getDatas().getGoods_info().getSpec_name_array();
            List<List<String>> spec_text_array = commodityBean.getDatas().getGoods_info().getSpec_text_array();
            List<List<String>> spec_value_array = commodityBean.getDatas().getGoods_info().getSpec_value_array();
            if(spec_name_array != null && spec_name_array.size() > 0) {
                LinearLayout styleLl = (LinearLayout) view.findViewById(R.id.style_ll);
                for (int i = 0;i < spec_name_array.size();i++) {
                    View inflate = View.inflate(MainApp.getInstance(),R.layout.item_style_selector,null);
                    TextView styleItemName = (TextView) inflate.findViewById(R.id.style_itemname_tv);
                    styleItemName.setText(spec_name_array.get(i));
                    RecyclerView styleItemGv = (RecyclerView) inflate.findViewById(R.id.style_item_gv);
                    List<String> specTexts = spec_text_array.get(i);
                    styleItemGv.setLayoutManager(new FlowLayoutManager());
                    SpecAdapter styleAdapter = new SpecAdapter(R.layout.item_style_text,specTexts, selectedSpecIndexes.get(i));

                    // A copy of the row index, because the loop variable i cannot be captured by
                    // the anonymous listener. It tells onSpecSelect which entry of
                    // selectedSpecIndexes to update.
                    int flag = i;
                    styleAdapter.setOnItemClickListener(new SpecAdapter.OnSpecItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // Marks the tapped item and clears the others. The others are looked
                            // up by child position in the row's RecyclerView.
                            for (int i = 0; i < specTexts.size(); i++) {
                                if (position == i) {
                                    selectedSpecIndexes.set(flag, position);
                                    v.setSelected(true);
                                } else {
                                    View child = styleItemGv.getChildAt(i);
                                    child.setSelected(false);
                                }
                            }
                            // Builds the variant key. For each spec row, take the value at that
                            // row's selected index, sort the values as strings, then join them
                            // with "|". For example, selected values "12" and "5" sort to "12|5".
                            List<String> value_str = new ArrayList<>();
                            for (int j = 0; j < spec_value_array.size(); j++) {
                                value_str.add(spec_value_array.get(j).get(selectedSpecIndexes.get(j)));
                            }
                            Collections.sort(value_str);// 按照特定顺序给数据项重新排序
                            StringBuilder specValueName = new StringBuilder();
                            for (int j = 0; j < value_str.size(); j++) {
                                if (j != value_str.size() - 1) {
                                    specValueName.append(value_str.get(j) + "|");
                                } else {
                                    specValueName.append(value_str.get(j));
                                }
                            }
                            // The key must equal a spec_list_mobile name exactly. On a match, the
                            // goodsId field switches to that variant's id, so later cart adds and
                            // the comment screen use the variant. If nothing matches, the field
                            // and the page stay as they were.
                            List<CommodityBean.DatasBean.SpecListMobileBean> specListMobileBeans = commodityBean.getDatas().getSpec_list_mobile();
                            for(int j=0;j < specListMobileBeans.size();j++) {
                                if(specValueName.toString().equals(specListMobileBeans.get(j).getName())) {
                                    goodsId = specListMobileBeans.get(j).getValue();
                                    loadStyleDetail(specListMobileBeans.get(j).getValue());
                                }
                            }
                        }
                    });
                    styleItemGv.setAdapter(styleAdapter);
                    styleLl.addView(inflate);
                }
            }
            styleSv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the height check runs once. Content
                    // taller than 280dp is capped at 280dp.
                    styleSv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if(CommonUtils.px2dp(MainApp.getInstance(),styleSv.getHeight()) > 280) {
                        ViewGroup.LayoutParams layoutParams = styleSv.getLayoutParams();
                        layoutParams.height = CommonUtils.dp2px(MainApp.getInstance(),280f);
                        styleSv.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    /**
     * The parameter shadows the goodsId field. The field is set by the caller before this request
     * is sent.
     */
    private void loadStyleDetail(String goodsId) {
        DialogHelper.showLoading(context);
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setBaseUrl(AppConstants.mallApiUrl);
        apiRequest.setPath("goods");
        apiRequest.addParam("goods_id", goodsId, true);
        apiRequest.addParam("op","goods_storage", true);
        apiRequest.setCallback(new HttpCallbacks.ResponseCallback<ApiResponse>() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(ApiResponse response) {
                // The loading dialog is closed on both outcomes. A non-200 reply leaves the page
                // and popup unchanged.
                DialogHelper.dismissLoading();
                if("200".equals(response.getCode())) {
                    styleShopBean = new Gson().fromJson(response.getData().toString(),NewStyleShopBean.class);
                    renderStyle(styleShopBean);
                }
            }

            @Override
            public void onFailure(String message) {
                DialogHelper.dismissLoading();
                CommonUtils.show(message);
            }
        });
        storageRequest = HttpClient.get(apiRequest);
    }

    /**
     * A variant reply updates both the popup and the page. It also resets storage, so the + limit
     * follows the chosen variant.
     */
    private void renderStyle(NewStyleShopBean styleShopBean) {
        styleNameTv.setText(styleShopBean.getDatas().getName());
        comIntroTv.setText(styleShopBean.getDatas().getName());
        stylePriceTv.setText("￥" + styleShopBean.getDatas().getPrice());
        comNowpriceTv.setText("￥" + styleShopBean.getDatas().getPrice());
        comVolumeTv.setText("销量" + styleShopBean.getDatas().getGoods_salenum() + "件");
        // Storage must be an integer string, or parseInt throws.
        storage = Integer.parseInt(styleShopBean.getDatas().getStorage());
        styleCountTv.setText("库存:" + styleShopBean.getDatas().getStorage() + "件");
        comStyleTv.setText("已选 " + styleShopBean.getDatas().getSpec_list());
        // The image and banner are only replaced when the variant has images. Otherwise the
        // previous ones stay.
        if(styleShopBean.getDatas().getImg() != null && styleShopBean.getDatas().getImg().size() > 0) {
            com.bumptech.glide.Glide.with(MainApp.getInstance())
                    .load(styleShopBean.getDatas().getImg().get(0))
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_loading)
                    .into(styleIv);
            setupBanner(styleShopBean.getDatas().getImg());
        }
        renderEvaluate(styleShopBean.getDatas().getEvaluate_info(),styleShopBean.getDatas().getGoods_eval_list());
    }

    private void setButtonBackground(View v) {
        CommonUtils.setMaterialBackground(MainApp.getInstance(), v, R.drawable.bg_material_button_white);
    }

    /**
     * Alpha applies to the whole activity window. This is what dims the page behind a popup.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Sends a POST. The popup is dismissed only when the add succeeds, so a failed add leaves the
     * choice open.
     */
    public void addToCart(String goodsId, String quantity, PopupWindow popupWindow) {
        DialogHelper.showLoading(context);
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setBaseUrl(AppConstants.mallApiUrl);
        apiRequest.setPath("member_cart");
        apiRequest.addParam("op","cart_add",true);
        apiRequest.addParam("goods_id",goodsId,true);
        apiRequest.addParam("quantity",quantity,true);
        apiRequest.addParam("key",AppConstants.storeKey,true);
        apiRequest.setCallback(new HttpCallbacks.ResponseCallback<ApiResponse>() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(ApiResponse response) {
                DialogHelper.dismissLoading();
                if("200".equals(response.getCode())) {
                    CommonUtils.show("成功加入购物车");
                    if(popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // On success the server's data string is shown as the new cart count.
                    cartCountTv.setText(response.getDataString());
                    cartCountTv.setVisibility(View.VISIBLE);
                } else {
                    CommonUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                DialogHelper.dismissLoading();
                CommonUtils.show(message);
            }
        });
        cartRequest = HttpClient.post(apiRequest);
    }

    /**
     * "content" or any unknown status hides all three overlays.
     */
    private void showStatus(String status) {
        if ("error".equals(status)) {
            emptyView.setVisibility(View.GONE);
            loading_view.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else if ("empty".equals(status)) {
            emptyView.setVisibility(View.VISIBLE);
            loading_view.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        } else if ("loading".equals(status)) {
            emptyView.setVisibility(View.GONE);
            loading_view.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            loading_view.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge follows the app-wide new-message flag each time the screen returns.
        if(AppConstants.hasNewMessage) {
            huanxinMessageIv.setVisibility(View.VISIBLE);
        } else {
            huanxinMessageIv.setVisibility(View.GONE);
        }
        comWv.onResume();
        // Timers are resumed and paused together with the activity. resumeTimers and pauseTimers
        // act on every WebView in the process, not only this one.
        comWv.resumeTimers();
    }

    private void share() {
        if(commodityBean != null && commodityBean.getDatas().getGoods_info() != null) {
            // Needs at least one spec image. The first one becomes the share picture.
            UMImage image = new UMImage(this, commodityBean.getDatas().getSpec_image().get(0));
            new ShareAction(this).setDisplayList(AppConstants.SHARE_PLATFORMS)
                    .withMedia(image)
                    .withText(commodityBean.getDatas().getGoods_info().getGoods_name())
                    .withTitle(commodityBean.getDatas().getGoods_info().getGoods_jingle())
                    .withTargetUrl(commodityBean.getDatas().getGoods_info().getGoods_url_share())
                    .setListenerList(new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            CommonUtils.show("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            CommonUtils.show("分享失败，您未安装相关应用");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).open();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        comWv.onPause();
        comWv.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before it is destroyed. super.onDestroy runs
        // last.
        ChatClient.getInstance().getChat().removeMessageListener(messageListener);
        comWv.removeAllViews();
        if (comWv != null) {
            ViewGroup parent = (ViewGroup) comWv.getParent();
            if (parent != null) {
                parent.removeView(comWv);
            }
            comWv.stopLoading();
            comWv.setWebChromeClient(null);
            comWv.setWebViewClient(null);
            comWv.destroy();
        }
        super.onDestroy();
    }

    class CommodityWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("JS_URL",url);
            if(CommonUtils.isNotEmpty(url)) {
                handleUrl(url);
            }
            // Returning true keeps the WebView from navigating on its own. Every link tap is
            // routed through handleUrl instead.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so the page is not shown over a failed certificate.
            handler.cancel();
        }
    }
}

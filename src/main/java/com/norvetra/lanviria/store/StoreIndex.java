/*
 * Shows the store home screen as one vertical list: its header holds a banner carousel, a
 * four-column category grid and a two-column recommended-goods grid, its rows are hot goods, and
 * its footer holds a call button. initView sets the title, keeps the context and wires the
 * listeners, then builds the lists, and that build ends with the first call to loadStoreData.
 * loadStoreData requests the mall index. A "200" code sends the parsed data to showStoreData,
 * which refills the three lists behind the adapters, sets up the banner and cart badge, and
 * notifies all three adapters. Any other outcome shows the error state. A chat message listener
 * registered during setup reveals the message icon and is removed in onDestroy.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.StoreIndexBean;
import com.norvetra.lanviria.db.bean.StroreIndexBean;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.learn.presenter.NewArticleListPresenter;
import com.norvetra.lanviria.model.GoodsModel;
import com.norvetra.lanviria.net.ApiRequest;
import com.norvetra.lanviria.net.ApiResponse;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.lanviria.store.adapter.MenuAdapter;
import com.norvetra.ui.GridSpacingDecoration;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.SpaceItemDecoration;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.CommonUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品商城
 */

public class StoreIndex extends BaseMvpActivity {
    /**
     * Holds the call returned by HttpClient.get in loadStoreData; each load overwrites the
     * previous value.
     */
    private okhttp3.Call subscription;
    /**
     * Activity context from ContextUnwrapper, kept so the click handlers can build intents after
     * setup.
     */
    private Context context;
    @BindView(R.id.huanxin_message_iv)
    ImageView huanxinMessageIv;
    @BindView(R.id.store_service_iv)
    ImageView storeServiceIv;              //客服
    @BindView(R.id.store_multiplestatusview)
    MultipleStatusView storeMultiplestatusview;
    @BindView(R.id.store_recycler)
    RecyclerView storeRecycler;    //RecyclerView
    @BindView(R.id.content_view)
    SwipeRefreshLayout contentView;  //刷新组件

    /**
     * Backs storeRecycler itself and carries its header and footer views; its rows come from
     * hotList.
     */
    private GoodsAdapter hotAdapter;   //热门商品adapter
    private Banner banner;                //头部banner图
    private RecyclerView classRecycler;   //店铺类目
    private MenuAdapter classAdapter;    //类目adapter
    private TextView storeTitle;         //Title杆
    private RecyclerView hotRecycler;     //类目的下面的商品RecyclerView
    /**
     * Backs hotRecycler inside the header and is filled from goodsList, not from hotList.
     */
    private GoodsAdapter goodsAdapter;             //商品adapter
    private ChatManager.MessageListener messageListener;

    //商城首页热门商品
    private ArrayList<GoodsModel> hotList = new ArrayList<>();
    //店铺类目
    private ArrayList<StroreIndexBean.SectionBean.MenuBean> classList = new ArrayList<>();
    //商城首页商品列表
    private List<GoodsModel> goodsList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_index;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        //判断是否启动动画
        if ("flipHorizontal".equals(getIntent().getStringExtra("backAnimation"))){
            // Applies the flip transition only when the launching intent's backAnimation extra
            // equals "flipHorizontal"; a missing or different value keeps the default transition.
            overridePendingTransition(R.anim.flip_horizontal_in, R.anim.flip_horizontal_out);
        }
        showTitleBar(true, "精品商城");
        // Set before initListeners so the chat click handler, and later the banner clicks, have a
        // context to build intents with.
        context = ContextUnwrapper.getContext(this);
        initListeners();
        // Runs last because it ends by starting the first load, which the loading state shown in
        // initListeners is waiting for.
        initRecyclerViews();
    }

    private void initListeners() {
        //跳到购物车界面
        titleRefresh.setVisibility(View.VISIBLE);
        titleRefresh.setImageResource(R.drawable.yellow_cart);
        // The cart opens only when requireLogin returns true; otherwise the click starts nothing
        // here.
        titleRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否登录成功
                if (AppUpdater.requireLogin(ContextUnwrapper.getContext(StoreIndex.this), true))
                    startActivity(new Intent(StoreIndex.this, ShopCartActivity.class));
            }
        });

        //客服
        storeServiceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否登录成功
                if (AppUpdater.requireLogin(ContextUnwrapper.getContext(StoreIndex.this), true)
                        && ChatClient.getInstance().isLoggedInBefore()) {
                    // Chat opens only when requireLogin passes and the chat client also reports an
                    // earlier login; the intent shows the user nick and carries visitor info from
                    // ChatInfoFactory.
                    Intent intent = new IntentBuilder(context)
                            .setTargetClass(ChatActivity.class)
                            .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                            .setShowUserNick(true)
                            .setVisitorInfo(ChatInfoFactory.buildVisitorInfo())
                            .build();
                    startActivity(intent);
                }
            }
        });

        //初始化加载布局
        storeMultiplestatusview.showLoading();
        // Retry switches back to the loading state before reloading, so the error screen is
        // replaced while the request runs.
        storeMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storeMultiplestatusview.showLoading();
                loadStoreData();
            }
        });

        //刷新组件
        contentView.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        // Pull-to-refresh only reloads; the spinner is stopped later, by showStoreData on success
        // or by the failure and non-200 paths.
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStoreData();
            }
        });
        // The listener stays registered until onDestroy removes it.
        registerMessageListener();
    }

    //注册消息监听
    private void registerMessageListener() {
        // Only onMessage changes anything: it can reveal the message icon, while onResume resets
        // that icon from AppConstants.hasNewMessage.
        messageListener = new ChatManager.MessageListener() {

            @Override
            public void onMessage(List<Message> messages) {
                for (Message message : messages) {
                    // 客服界面不在前台时显示新消息提示
                    if (!CommonUtils.isActivityOnTop(ChatActivity.instance, "com.norvetra.lanviria.store.ChatActivity")) {
                        // View changes are posted to the UI thread, and the null check skips the
                        // update when the icon view is not bound.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (huanxinMessageIv != null) {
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
        // Registers through the messageListener field so onDestroy can remove this same instance.
        ChatClient.getInstance().getChat().addMessageListener(messageListener);
    }

    //初始化必备条件
    private void initRecyclerViews() {
        storeRecycler.setLayoutManager(new LinearLayoutManager(MainApp.getInstance()));
        hotAdapter = new GoodsAdapter(ContextUnwrapper.getContext(this), R.layout.item_store_hot, hotList, true);
        View headerView = View.inflate(MainApp.getInstance(), R.layout.item_store_header, null);
        View footerView = View.inflate(MainApp.getInstance(), R.layout.item_store_foot, null);
        // The header and footer are attached before setAdapter and before the first load, so they
        // show even while hotList is still empty.
        hotAdapter.addHeaderView(headerView);
        hotAdapter.addFooterView(footerView);
        // Must run before loadStoreData, because showStoreData notifies goodsAdapter and
        // classAdapter, which initHeaderViews creates.
        initHeaderViews(headerView);
        storeRecycler.setAdapter(hotAdapter);
        //客服电话
        footerView.findViewById(R.id.store_phone_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4001234567");
                intent.setData(data);
                startActivity(intent);

            }
        });

        loadStoreData();
    }

    private void initHeaderViews(View header) {
        banner = ButterKnife.findById(header, R.id.store_banner);
        //店铺类目
        classRecycler = ButterKnife.findById(header, R.id.store_header_rv);
        // Four columns, matching the span count given to the spacing decoration below.
        classRecycler.setLayoutManager(new GridLayoutManager(MainApp.getInstance(), 4));
        //头部recyclerView的adapter
        classAdapter = new MenuAdapter(this, R.layout.item_storeheader_class, classList);
        // A spacing of 0.5 dp is converted to pixels for the current screen density and applied
        // across the 4 grid columns.
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(CommonUtils.dp2px(MainApp.getInstance(), 0.5f), 4);
        classRecycler.addItemDecoration(itemDecoration);
        classRecycler.setAdapter(classAdapter);

        //精选推荐
        storeTitle = ButterKnife.findById(header, R.id.store_title_tv);
        hotRecycler = ButterKnife.findById(header, R.id.store_hotlist_rv);
        // Two columns for the recommended goods.
        hotRecycler.setLayoutManager(new GridLayoutManager(MainApp.getInstance(), 2));
        goodsAdapter = new GoodsAdapter(ContextUnwrapper.getContext(this), R.layout.item_headergood_class, goodsList, false);
        SpaceItemDecoration paddingDecoration = new SpaceItemDecoration(3);
        hotRecycler.addItemDecoration(paddingDecoration);
        hotRecycler.setAdapter(goodsAdapter);
    }

    //商城首页数据
    private void loadStoreData() {
        // Each load builds a fresh request for index.php on the mall base URL, with the store key
        // added as a parameter.
        ApiRequest request = new ApiRequest();
        request.setBaseUrl(AppConstants.mallApiUrl);
        request.setPath("index.php");
        request.addParam("key", AppConstants.storeKey, true);
        request.setCallback(new HttpCallbacks.ResponseCallback<ApiResponse>() {
            @Override
            public void onProgress(long total, long current) {
            }

            @Override
            public void onFailure(String error) {
                CommonUtils.showToast(error);
                contentView.setRefreshing(false);
                storeMultiplestatusview.showError();
            }

            @Override
            public void onSuccess(ApiResponse response) {
                //成功
                if ("200".equals(response.getCode())) {
                    storeMultiplestatusview.showContent();
                    // The data payload is turned back into a string and parsed with Gson into
                    // StoreIndexBean; the spinner on this path is stopped inside showStoreData.
                    StoreIndexBean storeIndexBean = new Gson().fromJson(response.getData().toString(),
                            StoreIndexBean.class);
                    showStoreData(storeIndexBean);
                } else {
                    //加载失败
                    storeMultiplestatusview.showError();
                    contentView.setRefreshing(false);
                }
            }
        });
        // Sends the request; results arrive only through the callback above.
        subscription = HttpClient.get(request);
    }

    //显示商城数据
    private void showStoreData(StoreIndexBean storeIndexBean) {
        // The lists are cleared on every load, so the new items replace the current ones.
        hotList.clear();
        classList.clear();
        goodsList.clear();
        // Stops the spinner only if a pull-to-refresh started it, since the first load and retry
        // use the status view instead.
        if (contentView.isRefreshing()) {
            contentView.setRefreshing(false);
        }

        //热门商品
        List<StoreIndexBean.DatasBean.HotListBean> mHotList = storeIndexBean.getDatas().getHot_list();
        // A null or empty section leaves that list empty.
        if (mHotList != null && mHotList.size() > 0)
            hotList.addAll(mHotList);

        //店铺类目
        List<StoreIndexBean.DatasBean.ClassListBean> classLists = storeIndexBean.getDatas().getClass_list();
        if (classLists != null && classLists.size() > 0)
            classList.addAll(classLists);

        //商品列表
        StoreIndexBean.DatasBean.SaleListBean saleListBean = storeIndexBean.getDatas().getSale_list();
        if (saleListBean != null) {
            List<StoreIndexBean.DatasBean.SaleListBean.GoodsListBean> goods_list = saleListBean.getGoods_list();
            if (goods_list != null && goods_list.size() > 0)
                goodsList.addAll(goods_list);
        }

        //店铺banner图   carousel
        final List<StoreIndexBean.DatasBean.CarouselBean> carousels = storeIndexBean.getDatas().getCarousel();
        // The banner is set up only for a non-empty carousel; otherwise it keeps whatever setup it
        // already had.
        if (carousels != null && carousels.size() > 0) {
            setupBanner(carousels);
        }

        //购物车数量
        int cartNum = storeIndexBean.getDatas().getCart_num();
        // The badge is changed only for a positive count; for example, 3 makes it visible with the
        // text "3".
        if (cartNum > 0) {
            title_cart_count.setVisibility(View.VISIBLE);
            title_cart_count.setText("" + cartNum);
        }
        // All three adapters are notified only after every list has been refilled.
        goodsAdapter.notifyDataSetChanged();
        classAdapter.notifyDataSetChanged();
        hotAdapter.notifyDataSetChanged();
    }


    //banner
    private void setupBanner(final List<StoreIndexBean.DatasBean.CarouselBean> carousels) {
        //轮播图片
        List<String> productImage = new ArrayList<>();
        // Image URLs are collected in carousel order, so banner position n maps to carousels entry
        // n - 1.
        for (StoreIndexBean.DatasBean.CarouselBean carousel : carousels) {
            productImage.add(carousel.getImg());
        }
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new NewArticleListPresenter.BannerImageLoader());
        banner.setImages(productImage);
        //是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置(当banner模式中有指示器时)
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //添加点击事件
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is reduced by one before indexing, so position 1 reads the
                // first carousel. For a product link the goods id is everything after the first
                // "=", so a URL ending "?id=42" gives "42".
                if (carousels.get(position - 1).getUrl().contains("haodiaoyu://shop_goods?")) {
                    String goodsId = carousels.get(position - 1).getUrl().substring(carousels.get
                            (position - 1).getUrl().indexOf("=") + 1);
                    startActivity(new Intent(context, CommodityDetailActivity.class).putExtra("GOODS_ID", goodsId));
                } else {  //跳转到页面查看广告
                    // A URL that is not a product link opens in the article page only if
                    // isValidUrl accepts it; otherwise the click is ignored.
                    if (CommonUtils.isValidUrl(carousels.get(position - 1).getUrl())) {
                        Intent mIntent = new Intent(context, ArticleDetailVideoSkipActivity.class);
                        mIntent.putExtra("URL_ADDRESS", carousels.get(position - 1).getUrl());
                        startActivity(mIntent);
                    }
                }
            }
        });
        //开始调用的方法，启动轮播图。
        banner.start();
    }


    @Override
    public MultipleStatusView getMultipleStatusView() {
        // Gives the base activity the same status view this screen switches between loading,
        // content and error.
        return storeMultiplestatusview;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the icon that the listener may have revealed is hidden again
        // whenever the shared hasNewMessage flag is false.
        if (AppConstants.hasNewMessage) {
            huanxinMessageIv.setVisibility(View.VISIBLE);
        } else {
            huanxinMessageIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener before super.onDestroy so no further chat callbacks reach this
        // activity's views.
        ChatClient.getInstance().getChat().removeMessageListener(messageListener);
        super.onDestroy();
    }
}

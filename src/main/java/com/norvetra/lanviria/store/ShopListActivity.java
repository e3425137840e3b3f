/*
 * Shows a two-column, paged grid of goods for the category and web id passed in the launching
 * intent, with a tappable header image taken from the first advert in each response. initView
 * reads the extras, creates and attaches the presenter, then builds the adapter and requests page
 * 1; the presenter answers through showShopList, which appends results and advances the page
 * counter. Pull-to-refresh, load-more and the retry button share page, canLoadMore and goodsList,
 * so each request reuses whatever page showShopList last left.
 */
package com.norvetra.lanviria.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.misc.ShopListContract;
import com.norvetra.lanviria.model.GoodsModel;
import com.norvetra.lanviria.model.HttpResult2;
import com.norvetra.lanviria.model.PagerModel;
import com.norvetra.lanviria.model.ShopListModel;
import com.norvetra.lanviria.persenter.ShopListPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.SpaceItemDecoration;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.ContextUnwrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 商品列表
 */

public class ShopListActivity extends BaseMvpActivity implements ShopListContract.ShopListView {
    @BindView(R.id.shop_recycler)
    RecyclerView shopRecycler;
    @BindView(R.id.content_view)
    SwipeRefreshLayout contentView;
    @BindView(R.id.shop_multiplestatusview)
    MultipleStatusView shopMultiplestatusview;
    private ShopListPresenter presenter;
    private LoadMoreWrapper adapter;
    private ImageView headerImage;

    /**
     * Next page to request, starting at 1; showShopList increments it only when the pager reports
     * more pages, and refresh resets it to 1.
     */
    private int page = 1;
    private String categoryId;

    /**
     * Gates onLoadMoreRequested so that reaching the footer starts no request while a refresh is
     * running or the last page has been reached.
     */
    private boolean canLoadMore = true;
    private List<GoodsModel> goodsList = new ArrayList<>();
    private String categoryTitle;
    private String webId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        categoryId = getIntent().getStringExtra("GC_ID");
        categoryTitle = getIntent().getStringExtra("GC_TITEL");
        webId = getIntent().getStringExtra("WEB_ID");
        showTitleBar(true, categoryTitle);
        // initViews must run before setupAdapter, because setupAdapter calls loadShopList on the
        // presenter that initViews creates.
        initViews();
        setupAdapter();
    }

    private void initViews() {
        setRefreshIcon(R.drawable.yellow_cart);
        shopMultiplestatusview.showLoading();
        shopMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopMultiplestatusview.showLoading();
                // Retries with the current page value, which is the page last requested, since
                // page only moves on a successful showShopList or a refresh.
                presenter.loadShopList(categoryId, webId, page);
            }
        });
        contentView.setColorSchemeResources(
                R.color.primary,
                R.color.primary,
                R.color.primary_dark,
                R.color.primary_default);
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Disabling load-more and resetting to page 1 means the response clears goodsList
                // in showShopList instead of appending to it.
                canLoadMore = false;
                page = 1;
                presenter.loadShopList(categoryId, webId, page);
            }
        });
        shopRecycler.setLayoutManager(new GridLayoutManager(AppContext.application, 2));
        presenter = new ShopListPresenter(this);
        presenter.attachView(this);
    }

    private void setupAdapter() {
        StoreGoodsAdapter goodsAdapter = new StoreGoodsAdapter(ContextUnwrapper.unwrapContext(this), R.layout.item_headergood_class, goodsList, true);
        headerImage = (ImageView) View.inflate(AppContext.application, R.layout.item_imageview, null);
        goodsAdapter.addHeaderView(headerImage);
        adapter = new LoadMoreWrapper<>(goodsAdapter);
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example with total_page 3: after page 1 arrives, page becomes 2 and canLoadMore
                // is true, so this requests page 2; after page 3 arrives, 3 > 3 fails, canLoadMore
                // turns false and nothing more is requested.
                if (canLoadMore) {
                    showContent();
                    presenter.loadShopList(categoryId, webId, page);
                }
            }
        });

        shopRecycler.addItemDecoration(new SpaceItemDecoration(5));
        shopRecycler.setAdapter(adapter);
        presenter.loadShopList(categoryId, webId, page);
    }

    @Override
    public void onRightClick() {
        // Opens the cart only when requireLogin reports a logged-in user; otherwise this method
        // does nothing more.
        boolean userLogined = AppUpdater.requireLogin(ContextUnwrapper.unwrapContext(this), true);
        if (userLogined) {
            startActivity(new Intent(this, ShopCartActivity.class));
        }
    }

    @Override
    public void setRefreshing(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return shopMultiplestatusview;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return contentView;
    }

    @Override
    public void showShopList(HttpResult2<ShopListModel> shopListModelHttpResult) {

        // On page 1 the old items are dropped first, so a refresh replaces the list while later
        // pages append to it.
        if (page == 1 && goodsList.size() > 0) {
            goodsList.clear();
        }
        List<GoodsModel> goods_list = shopListModelHttpResult.getDatas().getGoods_list();
        if (goods_list != null && goods_list.size() > 0) {
            goodsList.addAll(goods_list);
        }
        final List<ShopListModel.AdvertiseBean> advertises = shopListModelHttpResult.getDatas().getAdvertise();
        if (advertises != null && advertises.size() > 0) {
            // Only the first advert is used; if a response has none, the header keeps its previous
            // image and click listener.
            Glide.with(AppContext.application).load(advertises.get(0).getImg()).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into(headerImage);
            headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewCommodityDetailActivity.start(ShopListActivity.this, advertises.get(0).getUrl());
                }
            });
        }
        PagerModel pager = shopListModelHttpResult.getPager();
        // A null pager is treated like the last page, which stops further load-more requests.
        if (pager != null && pager.getTotal_page() > page) {
            page++;
            showLoading();
            canLoadMore = true;
        } else {
            showEmpty();
            canLoadMore = false;
        }
        // The empty state appears only when no goods have accumulated across all pages, not when a
        // later page comes back empty.
        if (goodsList.size() == 0) {
            shopMultiplestatusview.showEmpty();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null until initViews has run.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}

/*
 * Shows a paged two-column grid of goods for one tag, fetched from the shop category API. Tabs
 * change the sort order or switch the item layout. The lazy base class calls loadData, which
 * builds the views once and starts the first fetch unless setSkipLoad(true) came first. Every
 * fetch goes through loadShopCategory, whose reply is passed to showCategoryData. The page counter
 * and the canLoadMore flag are shared by the refresh, retry, load-more and tab paths, and a sort
 * change resets page to 1 so the next reply replaces the list.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.lanviria.db.bean.ShopCategoryBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.store.adapter.GoodsAddOnAdapter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.SpaceItemDecoration;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.ListUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCategoryDetaillFragment extends BaseLazyFragment implements TabLayout.OnTabSelectedListener {


    /**
     * Bundle key under which newInstance stores the tag id and onInitArgs reads it back.
     */
    private static final String FM_TYPE_KEY = "FM_TYPE";
    @BindView(R.id.multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swf)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    /**
     * Sent as tag_id with every request; stays null if the fragment was created without arguments.
     */
    private String tagId;
    /**
     * Gate for load-more: cleared as soon as a request starts and set again only when a reply
     * reports a next page or the request fails, so scrolling cannot fire overlapping page
     * requests.
     */
    boolean canLoadMore = true;
    /**
     * Next page to request; refresh and sort changes reset it to 1, and it is advanced only after
     * a reply that reports a next page.
     */
    int page = 1;
    private boolean initialized;
    private GridLayoutManager gridLayoutManager;
    private List<GoodsAddOnBean.ShopGoodBean> goodsList = new ArrayList<>();
    private GoodsAddOnAdapter goodsAdapter;
    private LoadMoreWrapper adapterWrapper;
    private String orderType;
    /**
     * Sent as order_type; empty until a sort tab is chosen.
     */
    private String sortOrder = "";
    private TabLayout.Tab priceTab;
    ImageView priceDownArrow;
    ImageView priceUpArrow;
    TextView priceText;
    /**
     * Direction of the last price sort; each price-tab tap flips it, so the first tap sorts
     * ascending.
     */
    private boolean priceAscending;
    private boolean horizontal;

    private SpaceItemDecoration itemDecoration;
    private double spacing;
    /**
     * Set through setSkipLoad before the first loadData to build the views without fetching.
     */
    private boolean skipLoad;
    /**
     * Handle of the in-flight request, kept so the next request can cancel it.
     */
    private Disposable loadDisposable;

    public static ShopCategoryDetaillFragment newInstance(String tagId) {
        ShopCategoryDetaillFragment fragment = new ShopCategoryDetaillFragment();
        Bundle args = new Bundle();
        args.putString(FM_TYPE_KEY, tagId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_category_detail;
    }

    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            tagId = getArguments().getString(FM_TYPE_KEY);
        }
    }


    @Override
    public void loadData() {
        super.loadData();
        // The guard makes view setup and the first fetch run once, even if loadData is called
        // again on later visibility changes.
        if (!initialized) {
            initialized = true;
            initViews();
            if (!skipLoad) {
                loadShopCategory();
            }
        }
    }

    /**
     * goodsList is shared by reference with the adapter, so later changes to it only need a notify
     * on the wrapper.
     */
    private void initViews() {
        mMultipleStatusView.showLoading();
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.primary,
                R.color.primary,
                R.color.primary_dark,
                R.color.primary_default
        );
        gridLayoutManager = new GridLayoutManager(AppContext.application, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        goodsAdapter = new GoodsAddOnAdapter(goodsList);
        itemDecoration = new SpaceItemDecoration(CommonUtils.dpToPx(context, 1.5f));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapterWrapper = new LoadMoreWrapper<>(goodsAdapter);
        adapterWrapper.setLoadMoreView(footView);
        // canLoadMore stops a second request while one is pending or after the last page.
        adapterWrapper.setOnLoadMoreListener(() -> {
            if (canLoadMore) {
                showContent();
                loadShopCategory();
            }
        });
        mMultipleStatusView.setOnRetryClickListener(view -> {
            mMultipleStatusView.showLoading();
            loadShopCategory();
        });
        // Refresh restarts at page 1, which makes showCategoryData clear the list before adding
        // the new page.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            canLoadMore = true;
            loadShopCategory();
        });
        // Swallow list touches while a refresh is running
        mRecyclerView.setOnTouchListener((view, event) -> mSwipeRefreshLayout.isRefreshing());
        // The price tab's custom view must exist before any tab callback reaches handleTabSelect.
        initTabs();
        mRecyclerView.setAdapter(adapterWrapper);
        goodsAdapter.applySpanSizeLookup(gridLayoutManager);
    }




    private void initTabs() {
        // Expects the layout's tab bar to hold at least three tabs; index 2 gets the two-arrow
        // price view.
        priceTab = mTabLayout.getTabAt(2);
        View view = LayoutInflater.from(context).inflate(R.layout.store_price_tab_item, null);
        priceDownArrow = ((ImageView) view.findViewById(R.id.iv_price_down));
        priceUpArrow = ((ImageView) view.findViewById(R.id.iv_price_up));
        priceText = ((TextView) view.findViewById(R.id.tv_price));
        priceTab.setCustomView(view);
        mTabLayout.addOnTabSelectedListener(this);
    }

    public void setSkipLoad(boolean status) {
        this.skipLoad = status;
    }

    /**
     * Cancels any pending request first, so a late reply for an older page or sort cannot be
     * applied after a newer request has started. Example: choosing price while page 3 of the sales
     * sort is loading disposes that call, and only the price_asc page 1 reply reaches
     * showCategoryData.
     */
    final void loadShopCategory() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        canLoadMore = false;
        Map<String, String> options = new HashMap<>();
        options.put("tag_id", tagId);
        options.put("order_type", sortOrder);
        ApiRequests.getShopCategory(options, page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                onResult((HttpResult<ShopCategoryBean>) o);
            }

            public void onResult(HttpResult<ShopCategoryBean> result) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Only code 200 counts as success; any other code shows the server message and the
                // error view, and reopens load-more.
                if (result.getCode() == 200) {
                    // Exceptions while applying the data are printed and dropped; the refresh
                    // spinner has already been stopped.
                    try {
                        showCategoryData(result.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CommonUtils.showToast(result.getMsg());
                    canLoadMore = true;
                    mMultipleStatusView.showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                canLoadMore = true;
                mMultipleStatusView.showError();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // The shared disposables let the base class cancel the call; loadDisposable lets
                // the next request cancel it.
                disposables.add(disposable);
                loadDisposable = disposable;
            }
        });
    }



    /**
     * Page 1 replaces the list; later pages append. Example: a first reply with nextpage 1 and 20
     * goods leaves 20 items, page 2 and load-more on; a later reply with nextpage 0 appends its
     * goods and keeps load-more off until a refresh or sort change.
     */
    public void showCategoryData(ShopCategoryBean bean) {
        // Returns early if the views were unbound before the reply arrived.
        if (mMultipleStatusView == null)
            return;
        mMultipleStatusView.showContent();
        if (bean == null) {
            return;
        }
        if (page == 1) {
            goodsList.clear();
        }
        // A next page of 0 marks the last page: showEmpty is called and page is not advanced.
        if (bean.getNextpage() == 0) {
            showEmpty();

            canLoadMore = false;
        } else {
            showLoading();
            canLoadMore = true;
            page++;
        }

        List<GoodsAddOnBean.ShopGoodBean> goods_list = bean.getGoods_list();
        if (!ListUtils.isEmpty(goods_list)) {
            goodsList.addAll(goods_list);
        }

        adapterWrapper.notifyDataSetChanged();
        // The empty view depends on the whole accumulated list, not just this page; the tab bar
        // appears once there is something to sort.
        if (ListUtils.isEmpty(goodsList)) {
            mMultipleStatusView.showEmpty();
        } else {
            if (mTabLayout.getVisibility() == View.GONE) {
                mTabLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Position 0 sorts by complex, 1 by sales, 2 by price and 3 toggles the layout. It also runs
     * on reselection, so tapping the current tab reloads, and tapping the price tab again reverses
     * its direction.
     */
    private void handleTabSelect(TabLayout.Tab tab) {

        LogUtil.e("" + tab.getPosition());
        switch (tab.getPosition()) {
            case 0:
                updateSortIndicator("multiple");
                setSortOrder("complex", "multiple");
                break;
            case 1:
                updateSortIndicator("salenum");
                setSortOrder("sales", "salenum");
                break;
            case 2:
                updateSortIndicator("price");
                // Each tap on the price tab flips between ascending and descending
                if (!priceAscending) {
                    priceAscending = true;
                    priceUpArrow.setImageResource(R.drawable.ic_triangle_up_checked);
                    priceDownArrow.setImageResource(R.drawable.ic_triangle_down);
                    setSortOrder("price_asc", "price");
                } else {
                    priceAscending = false;
                    priceUpArrow.setImageResource(R.drawable.ic_triangle_up);
                    priceDownArrow.setImageResource(R.drawable.ic_triangle_down_checked);
                    setSortOrder("price_desc", "price");
                }
                break;
            case 3:
                updateSortIndicator("orientation");
                // With horizontal false, the first tap sets the list_vet icon, calls
                // setSpanCount(2), then flips the flag.
                if (horizontal) {
                    tab.setIcon(R.drawable.list_hor);
                    setSpanCount(1);
                } else {
                    tab.setIcon(R.drawable.list_vet);
                    setSpanCount(2);
                }
                horizontal = !horizontal;
                break;
        }
    }

    /**
     * An argument of 2 gives adapter columns 1 with a 1px gap, and any other value gives columns 2
     * with a 1.5dp gap. The change is pushed as a range-changed notify while the list is idle, or
     * as a full data-set notify while it scrolls.
     */
    private void setSpanCount(int spanCount) {
        if (spanCount == 2) {
            goodsAdapter.setLayoutColumns(1);
            itemDecoration.setSpace(1);
        } else {
            goodsAdapter.setLayoutColumns(2);
            itemDecoration.setSpace(CommonUtils.dpToPx(context, 1.5f));
        }
        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            adapterWrapper.notifyItemRangeChanged(0, adapterWrapper.getItemCount() - 1);
        } else {
            adapterWrapper.notifyDataSetChanged();
        }
        LogUtil.e("getItemCount:" + adapterWrapper.getItemCount() + "spanSize" + spanCount);

    }

    /**
     * Shows the refresh spinner and restarts at page 1 so the reply for the new order replaces the
     * list.
     */
    private void setSortOrder(String sortOrder, String orderType) {
        mSwipeRefreshLayout.setRefreshing(true);
        page = 1;
        this.sortOrder = sortOrder;
        this.orderType = orderType;
        loadShopCategory();
    }

    /**
     * Any value other than price resets the price tab to its unselected text color and plain
     * arrows; price only changes the text color and leaves the arrows to handleTabSelect.
     */
    private void updateSortIndicator(String priceIndicator) {
        if ("price".equals(priceIndicator)) {
            priceText.setTextColor(ContextCompat.getColor(context, R.color.ff43bd1f));
        } else {
            priceText.setTextColor(ContextCompat.getColor(context, R.color.ff666666));
            priceUpArrow.setImageResource(R.drawable.ic_triangle_up);
            priceDownArrow.setImageResource(R.drawable.ic_triangle_down);
        }


    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        handleTabSelect(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        handleTabSelect(tab);
    }
}

/*
 * Shows one category's goods as a paged grid, with sort tabs and a strip of related category tags,
 * loading everything lazily the first time the fragment is shown. loadData runs setupViews once,
 * which wires the adapters and listeners and sends the first loadGoods request. Each request sends
 * the current page, category id and order type, and only the newest response reaches showData.
 * showData replaces or extends goodsList and moves pageIndex forward. Refresh, retry, sort tabs
 * and load-more all go back through loadGoods, and canLoadMore stops the load-more listener from
 * starting a second request while one is still running.
 */
package com.norvetra.lanviria.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.lanviria.db.bean.StoreOtherBean;
import com.norvetra.lanviria.model.ClassModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.store.adapter.CategoryAdapter2;
import com.norvetra.lanviria.store.adapter.GoodsAddOnAdapter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.SpaceItemDecoration;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.ListUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商店 - 分类商品列表
 */

@SuppressWarnings("all")
public class StoreotherFragment extends BaseLazyFragment implements TabLayout.OnTabSelectedListener {
    int pageIndex = 1;
    boolean canLoadMore = true;
    @BindView(R.id.indent_multiplestatusview)
    MultipleStatusView indentMultiplestatusview;
    @BindView(R.id.indent_recycler)
    RecyclerView indentRecycler;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.recyclerView_head)
    RecyclerView mHeadRecyclerView;
    @BindView(R.id.content_view)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    private boolean catesLoaded;
    private String skipType;
    /**
     * Incremented by every loadGoods call. Only the response of the latest request is handled.
     */
    private int requestSeq;

    private TabLayout.Tab priceTab;
    TextView priceText;
    ImageView priceUpIcon;
    ImageView priceDownIcon;
    private LoadMoreWrapper wrapperAdapter;

    private GoodsAddOnAdapter goodsAdapter;
    private GridLayoutManager gridLayoutManager;

    private String categoryId;
    private int index;
    private String title;
    private List<ClassModel> classModels;
    private boolean dataLoaded = false;
    private List<GoodsAddOnBean.ShopGoodBean> goodsList = new ArrayList<>();
    private SparseArray<Boolean> checkedStates = new SparseArray<>();
    private List<Integer> selectedPositions = new ArrayList<>();
    private String orderType = "";
    private boolean horizontalLayout = false;
    private SpaceItemDecoration spacingDecoration;
    private boolean priceAscending;

    public StoreotherFragment() {
    }

    /**
     * The Bundle keys written here must match the keys read back in onInitArgs; the category id
     * travels under "GC_IC".
     */
    public static StoreotherFragment newInstance(String categoryId, String title, int index, String skipType) {
        Bundle args = new Bundle();
        final StoreotherFragment fragment = new StoreotherFragment();
        args.putString("GC_IC", categoryId);
        args.putString("TITLE", title);
        args.putInt("INDEX", index);
        args.putString("skipType", skipType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_store_fagment;
    }

    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            categoryId = getArguments().getString("GC_IC");
            title = getArguments().getString("TITLE");
            index = getArguments().getInt("INDEX");
            skipType = getArguments().getString("skipType");
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // dataLoaded makes the setup run once per fragment instance; canLoadMore stays false until
        // the first response arrives.
        if (!dataLoaded) {
            canLoadMore = false;
            indentMultiplestatusview.showLoading();
            dataLoaded = true;
            setupViews();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    private void setupViews() {
        indentRecycler.addOnScrollListener(scrollListener);
        // Retry keeps pageIndex unchanged, so it asks again for the page that failed.
        indentMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indentMultiplestatusview.showLoading();
                loadGoods();
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        // A pull to refresh restarts from page 1, and showData then clears goodsList before adding
        // the new results.
        mRefreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            canLoadMore = true;
            loadGoods();
        });
        gridLayoutManager = new GridLayoutManager(AppContext.application, 2);
        indentRecycler.setLayoutManager(gridLayoutManager);

        goodsAdapter = new GoodsAddOnAdapter(goodsList);
        wrapperAdapter = new LoadMoreWrapper<>(goodsAdapter);
        wrapperAdapter.setLoadMoreView(footView);
        // 加载下一页
        wrapperAdapter.setOnLoadMoreListener(() -> {
            if (canLoadMore) {
                showContent();
                loadGoods();
            }
        });

        spacingDecoration = new SpaceItemDecoration(CommonUtils.dip2px(context, 1.5f));
        indentRecycler.addItemDecoration(spacingDecoration);
        indentRecycler.setAdapter(wrapperAdapter);
        // Called after the adapter is attached, with the same grid manager that updateLayoutMode
        // later switches between one and two columns.
        goodsAdapter.applySpanSizeLookup(gridLayoutManager);
        indentRecycler.setItemAnimator(new DefaultItemAnimator());
        // 只有 AppBar 完全展开时才允许下拉刷新
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (!mRefreshLayout.isRefreshing()) {
                if (verticalOffset >= 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
        initPriceTab();
        loadGoods();
    }

    /**
     * Mode 2 gives a single column with a 1 px gap; any other mode gives two columns with 1.5 dp
     * converted to pixels.
     */
    private void updateLayoutMode(int mode) {
        if (mode == 2) {
            goodsAdapter.setLayoutColumns(1);
            spacingDecoration.setSpace(1);
        } else {
            goodsAdapter.setLayoutColumns(2);
            spacingDecoration.setSpace(CommonUtils.dip2px(context, 1.5f));
        }
        LogUtil.e("indentRecycler.getScrollState()" + indentRecycler.getScrollState());
        // When the list is idle or at one of its ends, a range change is sent for every position
        // but the last; while it is scrolling through the middle, the whole data set is redrawn
        // instead.
        if (indentRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || isAtListEdge()) {
            wrapperAdapter.notifyItemRangeChanged(0, wrapperAdapter.getItemCount() - 1);
        } else {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports true when the first item or the final adapter position is visible; that final
     * position belongs to the wrapper.
     */
    private boolean isAtListEdge() {
        return gridLayoutManager.findFirstVisibleItemPosition() == 0 || gridLayoutManager.findLastVisibleItemPosition() == wrapperAdapter.getItemCount() - 1;
    }

    private void initPriceTab() {
        // The layout must hold a tab at index 2; its content is replaced by a custom view with a
        // price label and separate up and down arrows.
        priceTab = mTabLayout.getTabAt(2);
        final View inflate = LayoutInflater.from(context).inflate(R.layout.store_price_tab_item, null);
        priceDownIcon = (ImageView) inflate.findViewById(R.id.iv_price_down);
        priceUpIcon = (ImageView) inflate.findViewById(R.id.iv_price_up);
        priceText = (TextView) inflate.findViewById(R.id.tv_price);
        priceTab.setCustomView(inflate);
        // The listener is added only after the price tab views exist, because handleTabClick uses
        // them.
        mTabLayout.addOnTabSelectedListener(this);
    }

    final void loadGoods() {
        // Clearing the flag first blocks load-more until this request settles. requestSeq gives
        // each request a number: if a sort change sends request 4 while request 3 is still
        // pending, the callbacks of request 3 see 3 != 4 and return.
        canLoadMore = false;
        final int requestId = ++requestSeq;
        Map<String, String> params = new HashMap<>();
        params.put("cate_id", categoryId);
        params.put("order_type", orderType);
        ApiRequests.getStoreOther(pageIndex, params).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object value) {
                if (requestId != requestSeq) return;
                final HttpResult<StoreOtherBean> storeOtherBeanHttpResult = (HttpResult<StoreOtherBean>) value;
                handleResult(storeOtherBeanHttpResult);
            }

            public void handleResult(@NonNull HttpResult<StoreOtherBean> listHttpResult) {
                mRefreshLayout.setRefreshing(false);
                // Only code 200 counts as success; any other code re-enables load-more and shows
                // the error view, whatever was already listed.
                if (listHttpResult.getCode() == 200) {
                    indentMultiplestatusview.showContent();
                    showData(listHttpResult.getData());
                } else {
                    canLoadMore = true;
                    indentMultiplestatusview.showError();
                }
            }

            @Override
            public void onError(Throwable t) {
                // A stale failure is ignored so that it cannot stop the refresh spinner or show an
                // error over a newer request.
                if (requestId != requestSeq) return;
                super.onError(t);
                mRefreshLayout.setRefreshing(false);
                canLoadMore = true;
                // The full-screen error is shown only when nothing is listed, so a failed later
                // page keeps the goods already loaded on screen.
                if (goodsList.size() == 0) {
                    indentMultiplestatusview.showError();
                }
            }

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                // Each subscription goes into the shared disposables container held by the base
                // fragment.
                disposables.add(d);
            }
        });
    }

    private void showData(StoreOtherBean data) {
        // This check must run before pageIndex is advanced below. Page 1 covers a refresh or a new
        // sort, so the old list is cleared, and the category header is built only on the first
        // such response.
        if (pageIndex == 1) {
            goodsList.clear();
            if (!catesLoaded) {
                setupCategoryHeader(data);
            }
        }
        List<GoodsAddOnBean.ShopGoodBean> goods_list = data.getGoods_list();
        // A non-zero nextpage means more pages exist. For example, with pageIndex 1 and nextpage
        // 2, pageIndex becomes 2, and the next load-more asks for page 2. A zero keeps pageIndex
        // and turns load-more off.
        if (data.getNextpage() != 0) {
            pageIndex = pageIndex + 1;
            canLoadMore = true;
            showContent();
        } else {
            canLoadMore = false;
            showEmpty();
        }

        if (goods_list != null) {
            goodsList.addAll(goods_list);
        }
        // The empty view depends on the total list, not on this page, so a later page with no
        // items leaves earlier goods visible.
        if (goodsList.size() == 0) {
            indentMultiplestatusview.showEmpty();
        } else {
            // The sort tabs become visible the first time goods are listed and are not hidden
            // again here.
            if (mTabLayout.getVisibility() == View.GONE) {
                mTabLayout.setVisibility(View.VISIBLE);
            }
        }
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Reselection also comes here, so tapping the active tab again toggles the price direction or
     * the column count. Tabs 0 and 1 send "complex" and "sales".
     */
    private void handleTabClick(TabLayout.Tab tab) {
        LogUtil.e(tab.getPosition() + "");
        switch (tab.getPosition()) {
            case 0:
                updateSortIndicator("multiple");
                switchSort("complex", "multiple");
                break;
            case 1:
                updateSortIndicator("salenum");
                switchSort("sales", "salenum");
                break;
            case 2:
                updateSortIndicator("price");
                // priceAscending is not reset when another tab is chosen. The first price tap
                // sends "price_asc"; the next tap on the price tab, whether direct or after
                // another tab, sends "price_desc".
                if (!this.priceAscending) {
                    this.priceAscending = true;
                    priceUpIcon.setImageResource(R.drawable.ic_triangle_up_checked);
                    priceDownIcon.setImageResource(R.drawable.ic_triangle_down);
                    switchSort("price_asc", "price");
                } else {
                    this.priceAscending = false;
                    priceUpIcon.setImageResource(R.drawable.ic_triangle_up);
                    priceDownIcon.setImageResource(R.drawable.ic_triangle_down_checked);
                    switchSort("price_desc", "price");
                }
                break;
            case 3:
                updateSortIndicator("orientation");
                // horizontalLayout starts false, so the first tap switches to one column (mode 2)
                // and shows the list_vet icon; the next tap returns to two columns.
                if (horizontalLayout) {
                    tab.setIcon(R.drawable.list_hor);
                    updateLayoutMode(1);
                } else {
                    tab.setIcon(R.drawable.list_vet);
                    updateLayoutMode(2);
                }
                horizontalLayout = !horizontalLayout;
                break;

        }
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!TextUtils.isEmpty(skipType)) {

            }
        }
    };

    /**
     * catesLoaded is set even when there are no tags, so the header is tried only once per
     * fragment and stays as it was after later refreshes.
     */
    private void setupCategoryHeader(StoreOtherBean data) {
        if (!ListUtils.isEmpty(data.getCatetags())) {
            final CategoryAdapter2 categoryAdapter = new CategoryAdapter2(R.layout.item_classify_shop, data.getCatetags());
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
            mHeadRecyclerView.setLayoutManager(layoutManager);
            mHeadRecyclerView.setAdapter(categoryAdapter);
            // The click handler reads the tag list of the first-page response it captured and
            // opens the detail screen with that tag's id and name.
            categoryAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
                if (!ListUtils.isEmpty(data.getCatetags())) {
                    Intent intent = new Intent(context, ShopCategoryDetailActivity.class);
                    intent.putExtra("CATEGORY_ID", data.getCatetags().get(position).getTag_id());
                    intent.putExtra("CATEGORY_NAME", data.getCatetags().get(position).getName());
                    context.startActivity(intent);
                }
            });
        }
        catesLoaded = true;
    }

    private void switchSort(String orderType, String sortField) {
        // The spinner is shown by hand here and stopped by handleResult or onError. pageIndex is
        // reset so that showData clears the old order's goods.
        mRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        this.orderType = orderType;
        this.sortField = sortField;
        loadGoods();
    }

    private void updateSortIndicator(String sortField) {
        // Only the price tab gets the highlight colour; any other sort greys the label and resets
        // both arrows to their unchecked images.
        if ("price".equals(sortField)) {
            priceText.setTextColor(ContextCompat.getColor(context, R.color.ff43bd1f));
        } else {
            priceText.setTextColor(ContextCompat.getColor(context, R.color.ff666666));
            priceUpIcon.setImageResource(R.drawable.ic_triangle_up);
            priceDownIcon.setImageResource(R.drawable.ic_triangle_down);
        }
    }

    private String sortField;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LogUtil.e("onTabSelected");
        handleTabClick(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        LogUtil.e("onTabUnselected");
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        LogUtil.e("onTabReselected");
        handleTabClick(tab);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed only while the tab view is still bound, because unbind sets
        // mTabLayout to null.
        if (mTabLayout != null)
            mTabLayout.removeOnTabSelectedListener(this);
    }
}

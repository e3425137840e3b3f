/*
 * Shows a two-column, paginated grid of add-on goods for one type passed in the arguments, with an
 * optional amount hint above it. loadData runs initViews and the first loadGoodsAddOn only once,
 * guarded by initialized. Later requests come from the load-more footer, swipe-to-refresh and the
 * retry button. Every request uses the shared page counter, and its response passes through
 * handleResult to bindGoods, which fills goods, advances page and sets hasMore. loading and
 * hasMore together stop the load-more listener from firing twice for one page or going past the
 * last page.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.store.adapter.GoodsAddOnAdapter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.SpaceItemDecoration;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopAddOnFragment extends BaseLazyFragment {
    /**
     * Argument key under which newInstance stores the type and onInitArgs reads it back.
     */
    private static final String fmTypeKey = "FM_TYPE";
    @BindView(R.id.tv_title_amount)
    TextView mTitleAmount;
    @BindView(R.id.content_view)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    /**
     * Numeric string sent as the goods type; loadGoodsAddOn parses it with Integer.parseInt, which
     * throws if it is null or not a decimal integer.
     */
    private String type;
    /**
     * Set on the first loadData, so views are set up and the first page is requested once however
     * often loadData runs.
     */
    private boolean initialized;
    private com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper wrapperAdapter;
    private GoodsAddOnAdapter goodsAdapter;
    /**
     * Amount taken from the host activity's intent, 0 when absent; only a positive value shows the
     * hint, and only when page 1 is bound.
     */
    private double amount;
    /**
     * False once the server reports nextpage 0; refresh, a failed code and an error all set it
     * back to true.
     */
    boolean hasMore = true;
    /**
     * True from a load-more trigger until onNext or onError, so the footer cannot start a second
     * request for the same page.
     */
    private boolean loading;
    /**
     * Page to request next, starting at 1; bindGoods increments it after each page that has a
     * successor, and refresh resets it.
     */
    int page = 1;
    /**
     * Filled in place by bindGoods and handed to GoodsAddOnAdapter, so the grid reflects it after
     * the wrapper is notified.
     */
    private List<GoodsAddOnBean.ShopGoodBean> goods = new ArrayList<>();

    /**
     * Puts the type in the arguments bundle so onInitArgs can read it when the fragment is created
     * or restored.
     */
    public static ShopAddOnFragment newInstance(String type) {
        ShopAddOnFragment fragment = new ShopAddOnFragment();
        Bundle bundle = new Bundle();
        bundle.putString(fmTypeKey, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_add_on;
    }

    @Override
    protected void onInitArgs() {
        // Without arguments, type stays null and the first request throws in parseInt.
        if (null != getArguments()) {
            type = getArguments().getString(fmTypeKey);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!initialized) {
            initialized = true;
            initViews();
            loadGoodsAddOn();
            if (null != getActivity()) {
                // Read after the first request has started; with no activity or no extra it stays
                // 0, which keeps the hint hidden.
                amount = getActivity().getIntent().getDoubleExtra("EXTRA_AMOUNT", 0.00d);
            }
            com.norvetra.util.log.LogUtil.d(amount + "");
        }
    }

    private void initViews() {
        mMultipleStatusView.showLoading();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        goodsAdapter = new GoodsAddOnAdapter(R.layout.item_shop_add_on, goods);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(context, 1.5f)));
        // The list shows the load-more wrapper, not goodsAdapter directly, so data changes are
        // notified on the wrapper.
        wrapperAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(goodsAdapter);
        wrapperAdapter.setLoadMoreView(footView);
        // Nothing is fetched once hasMore is false, nor while a page request is pending. page was
        // already advanced by bindGoods, so this requests the next page.
        wrapperAdapter.setOnLoadMoreListener(() -> {
            if (hasMore && !loading) {
                loading = true;
                showContent();
                loadGoodsAddOn();
            }
        });
        mMultipleStatusView.setOnRetryClickListener(view -> {
            mMultipleStatusView.showLoading();
            loadGoodsAddOn();
        });
        // Pull-to-refresh restarts at page 1; bindGoods then clears the old goods before adding
        // the new first page.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            hasMore = true;
            loadGoodsAddOn();
        });
        // Block touches on the list while a refresh is running
        mRecyclerView.setOnTouchListener((view, event) -> mSwipeRefreshLayout.isRefreshing());
        mRecyclerView.setAdapter(wrapperAdapter);
    }

    @SuppressWarnings("unchecked")
    final void loadGoodsAddOn() {
        // Requests the current page for this type; onSubscribe adds the subscription to
        // disposables.
        ApiRequests.getGoodsAddOn(Integer.parseInt(type), page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                // Cleared before the code is checked, so a failed code also re-enables load-more.
                loading = false;
                handleResult((HttpResult<GoodsAddOnBean>) o);
            }

            public void handleResult(HttpResult<GoodsAddOnBean> result) {
                // The refresh spinner stops on success and on failure alike.
                mSwipeRefreshLayout.setRefreshing(false);
                if (result.getCode() == 200) {
                    mMultipleStatusView.showContent();
                    bindGoods(result.getData());
                } else {
                    CommonUtils.showToast(result.getMsg());
                    // page was not advanced, so keeping load-more enabled lets the same page be
                    // requested again.
                    hasMore = true;
                    mMultipleStatusView.showError();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Same recovery as a failed code: loading and hasMore are reset so the page can be
                // retried, and the error view with its retry button is shown.
                super.onError(t);
                loading = false;
                hasMore = true;
                mMultipleStatusView.showError();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    /**
     * Merges one page into goods and does nothing when data is null. Example: page 1 returns 10
     * items with nextpage 2, so goods holds 10 and page becomes 2. If page 2 then returns 4 items
     * with nextpage 0, goods holds 14, hasMore turns false and page stays 2.
     */
    private void bindGoods(GoodsAddOnBean data) {
        if (null != data) {
            if (page == 1) {
                goods.clear();
                if (amount > 0) {
                    showAmountHint(amount);
                }
            }
            List<GoodsAddOnBean.ShopGoodBean> goodslist = data.getGoodslist();
            if (!ListUtils.isEmpty(goodslist)) {
                goods.addAll(goodslist);
            }
            wrapperAdapter.notifyDataSetChanged();
            // nextpage 0 marks the last page, so page is not incremented and the load-more
            // listener stops fetching.
            if (data.getNextpage() == 0) {
                showEmpty();
                hasMore = false;
            } else {
                showLoading();
                hasMore = true;
                page++;
            }
            // Runs whatever nextpage was: if no page so far has brought any goods, the empty state
            // is shown.
            if (ListUtils.isEmpty(goods)) {
                mMultipleStatusView.showEmpty();
            }
        }
    }

    /**
     * Formats the amount with #0.00 (0.5 gives 0.50) and styles the text from index 3 up to 7
     * characters before the end in 13dp and a fixed color. For 12.5 the text is 4 characters, then
     * 12.50, then 8 characters, 17 in all, so end is 10 and the span covers the currency sign,
     * 12.50 and the next character.
     */
    private void showAmountHint(double amount) {
        String hint = "您还差￥" + new DecimalFormat("#0.00").format(amount) + "元即可享受包邮!";
        int end = hint.length() - 7;
        SpannableString ss = new SpannableString(hint);
        ss.setSpan(new AbsoluteSizeSpan(13, true), 3, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xFFFFB601), 3, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTitleAmount.setText(ss);
        mTitleAmount.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows a paged two-column grid of special-offer goods for the rid passed in the start intent. It
 * supports pull-to-refresh and load-more through a wrapper adapter. loadData requests the current
 * page and showData either replaces or extends goodsList, then advances page while the server
 * reports a next page. hasMore gates load-more requests and is set back to true after a failure so
 * the request can be retried. Each request's Disposable goes into disposables, so a refresh can
 * drop a request still in flight.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.LimitSpecialModel;
import com.norvetra.lanviria.model.NewGoodsModel;
import com.norvetra.lanviria.store.adapter.NewGoodsAdapter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.SpaceItemDecoration;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LimitSpecialActivity extends BaseMvpActivity {
    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    /**
     * Taken from the start intent; it is 0 when the extra is absent.
     */
    private int rid;
    private NewGoodsAdapter adapter;
    private com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper wrapperAdapter;
    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh, and only grows in showData.
     */
    int page = 1;
    private List<NewGoodsModel> goodsList = new ArrayList<>();

    public static void start(Context context, int rid) {
        Intent intent = new Intent(context, LimitSpecialActivity.class);
        // The key must match the one read in initData.
        intent.putExtra("rid", rid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_limit_special;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initViews();
        initData();
    }


    private void initViews() {
        showTitleBar(true, R.string.special_promotion);
        mMultipleStatusView.showLoading();
        mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        // Two columns, with a spacing of 1.5 dp converted to pixels between items.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new NewGoodsAdapter(R.layout.item_shop_add_on, goodsList);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(this, 1.5f)));
        wrapperAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(adapter);
        // The wrapper adds a footer view to the adapter and calls the listener when that footer is
        // reached.
        wrapperAdapter.setLoadMoreView(loadMoreView);
        wrapperAdapter.setOnLoadMoreListener(() -> {
            // The flag is cleared before the request, so repeated footer callbacks while a page is
            // loading send no duplicate request.
            if (hasMore) {
                hasMore = false;
                showContent();
                loadData();
            }
        });

        mMultipleStatusView.setOnRetryClickListener(view -> {
            mMultipleStatusView.showLoading();
            loadData();
        });
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            hasMore = true;
            // A next-page request still pending is dropped, so its late answer is not taken for page 1.
            disposables.clear();
            loadData();
        });
        // Swallow touches on the list while a refresh is running
        mRecyclerView.setOnTouchListener((view, event) -> mRefreshLayout.isRefreshing());
        mRecyclerView.setAdapter(wrapperAdapter);
    }

    private void initData() {
        rid = getIntent().getIntExtra("rid", 0);
        loadData();
    }

    /**
     * True while another page may be requested; showData sets it from nextpage, and failures set
     * it back to true.
     */
    boolean hasMore;

    final void loadData() {
        ApiRequests.getLimitSpecial(rid, page).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(Object o) {
                // The subscriber receives a raw Object, which is cast here to the expected
                // HttpResult.
                handleResult((HttpResult) o);
            }

            public void handleResult(HttpResult<LimitSpecialModel> result) {
                // The refresh spinner is stopped on both success and error codes.
                mRefreshLayout.setRefreshing(false);
                if (result.getCode() == 200) {
                    mMultipleStatusView.showContent();
                    showData(result.getData());
                } else {
                    CommonUtils.showToast(result.getMsg());
                    // Re-enabling hasMore lets a later load-more request retry the page that
                    // failed.
                    hasMore = true;
                    mMultipleStatusView.showError();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                hasMore = true;
                mRefreshLayout.setRefreshing(false);
                mMultipleStatusView.showError();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Registering the request here is what allows the refresh listener's
                // disposables.clear() to cancel it.
                disposables.add(disposable);
            }
        });
    }


    private void showData(LimitSpecialModel limitSpecialModel) {
        if (!TextUtils.isEmpty(limitSpecialModel.getCoupon_tips())) {
            mTvTip.setText(limitSpecialModel.getCoupon_tips());
        }
        // Page 1 replaces the list, whether it is the first load or a refresh; later pages append
        // to it.
        if (page == 1) goodsList.clear();
        List<NewGoodsModel> data = limitSpecialModel.getGoods_list();
        if (data.size() != 0) {
            goodsList.addAll(data);
        }
        // The wrapper is notified, not the inner adapter, so the footer position is updated as
        // well.
        wrapperAdapter.notifyDataSetChanged();
        // A nextpage of 0 ends paging. Otherwise page advances, so after page 1 loads the next
        // request is for page 2.
        if (limitSpecialModel.getNextpage() == 0) {
            showEmpty();
            hasMore = false;
        } else {
            showLoading();
            hasMore = true;
            page++;
        }
        // An empty overall list shows the full-screen empty state, on top of the footer state set
        // above.
        if (goodsList.size() == 0) {
            mMultipleStatusView.showEmpty();
        }
    }
}

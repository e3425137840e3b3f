/*
 * Shows a paged list of events with pull to refresh, load more and a retry button. initialize
 * wires the view's widgets to one adapter over the shared events list and starts the first load;
 * each response then clears or appends to that list and moves page forward. The canLoadMore flag
 * keeps only one page request running: it is cleared whenever a load starts and set again on
 * error, on a non-200 code or when another page exists. Package-private fields are read by the
 * separate click, touch and load-more listeners.
 */
package com.norvetra.lanviria.store.order.presenter;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.SelectionEventBean;
import com.norvetra.lanviria.store.order.cart.SelectionEventAdapter;
import com.norvetra.lanviria.store.order.contract.SelectionContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.widget.WrapperLinearLayoutManager;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class SelectionPresenterImpl extends BasePresenter<SelectionContract.SelectionView> implements SelectionContract.SelectionPresenter {
    private RecyclerView recyclerView;

    private MultipleStatusView statusView;
    /**
     * Package-private so the touch listener can check whether a refresh is running.
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * The page the next loadData requests; it only advances after a successful response that
     * reports a next page, and refresh resets it to 1.
     */
    private int page = 1;
    private SelectionEventAdapter adapter;
    private LoadMoreWrapper wrapperAdapter;
    boolean canLoadMore = true;
    SelectionContract.SelectionView view;
    /**
     * Shared with the adapter, which shows this same list, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<SelectionEventBean.Data.EventBean> events = new ArrayList<>();
    Activity activity;

    public SelectionPresenterImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void initialize() {
        view = getView();

        recyclerView = view.getRecyclerView();
        statusView = view.getMultipleStatusView();
        statusView.showLoading();
        refreshLayout = view.getRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.primary, R.color.primary
                , R.color.primary_dark, R.color.primary_default);
        adapter = new SelectionEventAdapter(R.layout.item_selecion_event, events, activity);
        // The wrapper, not the event adapter, is set on the list and notified of changes, and it
        // is what fires the load-more listener.
        wrapperAdapter = new LoadMoreWrapper<>(adapter);
        wrapperAdapter.setOnLoadMoreListener(SelectionLoadMoreListener.create(this));
        recyclerView.setOnTouchListener(SelectionTouchListener.create(this));
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                // Retries the same page, since a failed request never advances page.
                loadData();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes setData clear the old events when the response
                // arrives.
                page = 1;
                canLoadMore = true;
                loadData();
            }
        });
        adapter.setOnRecyclerViewItemClickListener(SelectionItemClickListener.create(this));
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(activity));
        recyclerView.setAdapter(wrapperAdapter);
        wrapperAdapter.setLoadMoreView(view.getEmptyView());
        loadData();
    }

    @Override
    public void loadData() {
        // Blocks load-more while this request runs; every outcome below decides the flag again.
        canLoadMore = false;
        Log.e("getNetData", "mCurPager: " + page);
        ApiRequests.getEventList(page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleSelectionResult((SelectionEventBean) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.setRefreshing(false);
                statusView.showError();
                canLoadMore = true;
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                disposables.add(disposable);
            }
        });
    }

    public void handleSelectionResult(SelectionEventBean selectionEventBean) {
        refreshLayout.setRefreshing(false);
        Log.e("getNetData", "onNext: " + selectionEventBean.getStatus());
        // A non-200 code keeps page unchanged and reopens load-more, so the next attempt asks for
        // the same page.
        if (200 == selectionEventBean.getCode()) {
            statusView.showContent();
            setData(selectionEventBean.getData());
        } else {
            CommonUtils.showToast(selectionEventBean.getMsg());
            statusView.showError();
            canLoadMore = true;
        }
    }

    @Override
    public void setData(SelectionEventBean.Data data) {
        if (page == 1) {
            events.clear();
            wrapperAdapter.notifyDataSetChanged();
        }

        // A nextpage of 0 ends paging: on page 1 with nextpage 2, page becomes 2 and load-more
        // stays open, while a later response with nextpage 0 leaves page at 2 and shows the empty
        // state.
        if (data == null || data.getNextpage() == 0) {
            view.showEmpty();
            canLoadMore = false;
        } else {
            Log.e("SelectionEventPresenter", "setData: pushLoadMore");
            view.showLoading();
            canLoadMore = true;
            page++;

        }
        // Items are appended even when paging has ended, so a last page with items still shows
        // them.
        if (data != null && !ListUtils.isEmpty(data.getActivity_list())) {
            events.addAll(data.getActivity_list());
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void release() {

    }

}

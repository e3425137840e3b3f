/*
 * Shows a paged list of recommended friends for an article, whose id comes from the hosting
 * activity's articleId extra. Whether a skip_type extra is present decides which of two
 * ApiRequests endpoints serves the pages. onLoadMore builds the adapter chain and issues the first
 * request; later pages come from the load-more listener, guarded by loading and hasMore. Each
 * successful reply goes to onCommendClick, which advances page, works out hasMore from the pager's
 * total_page and appends the rows.
 */
package com.norvetra.lanviria.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.RecommendFriendAdapter;
import com.norvetra.lanviria.home.contract.CommendListContract;
import com.norvetra.lanviria.model.CommendListModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ThreadFriendPresenter extends BasePresenter<CommendListContract.CommendListView> implements
        CommendListContract.CommendListPresenter {


    private Context context;
    private int page = 1;
    private CommendListContract.CommendListView commendListView;
    private RecyclerView recyclerView;
    private MultipleStatusView statusView;
    private LoadMoreWrapper wrapperAdapter;
    private ArrayList<CommendListModel.DataBean.RecommendBean> items;
    /**
     * Starts false, so load-more triggers that fire before the first reply show the empty state
     * instead of sending a request.
     */
    private boolean hasMore;
    /**
     * Set only by the load-more listener; the first request from onLoadMore runs without it.
     */
    private boolean loading;
    private String skipType;

    public ThreadFriendPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onLoadMore() {
        // Read once here and captured by the listener, so every later page uses the same article
        // id.
        final String articleId = ((Activity) context).getIntent().getStringExtra(
                "articleId");
        skipType = ((Activity) context).getIntent().getStringExtra("skip_type");
        commendListView = getView();
        recyclerView = commendListView.getRecyclerView();
        statusView = commendListView.getMultipleStatusView();
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLoadMore();
            }
        });
        // Kept across retries, so a retry builds the adapter around rows already loaded, and page
        // continues from its current value.
        if (items == null) {
            items = new ArrayList<>();
        }
        RecommendFriendAdapter rangeSimpleAdapter = new RecommendFriendAdapter(context,
                R.layout.item_friend, items, 3);
        wrapperAdapter = new LoadMoreWrapper(rangeSimpleAdapter);
        wrapperAdapter.setLoadMoreView(commendListView.getLoadMoreView());
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No second request starts while a page request is pending.
                if (hasMore && !loading) {
                    loading = true;
                    commendListView.showContent();
                    onSearch(articleId);
                } else if (!hasMore) {
                    commendListView.showEmpty();
                }
            }
        });
        recyclerView.setAdapter(wrapperAdapter);
        onSearch(articleId);
    }
    @Override
    public void onSearch(String articleId) {
        Observable<CommendListModel> rangeObservable = null;
        // skipType is set in onLoadMore, so the choice of endpoint depends on that method having
        // run first.
        if (skipType == null) {
            rangeObservable = ApiRequests.getCommendList(articleId, page);
        } else {
            rangeObservable = ApiRequests.getCommendListPage(articleId, page);
        }
        rangeObservable.subscribe(new ErrorHandlingSubscriber<CommendListModel>() {
            @Override
            public void onNext(CommendListModel commendListModel) {
                loading = false;
                handleResult(commendListModel);
            }

            public void handleResult(CommendListModel pMessageModel) {
                // Only the status string SUCCESS counts as success. Anything else shows the server
                // message and the error panel and leaves page unchanged.
                if (pMessageModel.getStatus().equals("SUCCESS")) {
                    statusView.showContent();
                    onCommendClick(pMessageModel.getData());
                } else {
                    CommonUtils.showToast(pMessageModel.getMessage());
                    statusView.showError();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                loading = false;
                statusView.showError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }

    @Override
    public void onCommendClick(CommendListModel.DataBean pageResult) {
        // page advances before the check, so paging continues while the new page <= total_page.
        // With total_page "3": after page 2, 3 < 3 is false and more loads; after page 3, 3 < 4
        // stops. A missing or non-numeric total_page also stops.
        page++;
        if (pageResult.getPager() != null && CommonUtils.isNumeric(pageResult.getPager().getTotal_page())) {
            if (Integer.parseInt(pageResult.getPager().getTotal_page()) < page) {
                hasMore = false;
            } else {
                hasMore = true;
            }
        } else {
            hasMore = false;
        }
        // A null recommend list adds nothing, although page has already advanced.
        List<CommendListModel.DataBean.RecommendBean> commendList = pageResult.getRecommend();
        if (commendList !=null) {
            items.addAll(commendList);
            wrapperAdapter.notifyDataSetChanged();
        }
        // The empty panel appears only when no rows have been loaded in total.
        if (items.size() == 0) {
            statusView.showEmpty();
        }
    }
}

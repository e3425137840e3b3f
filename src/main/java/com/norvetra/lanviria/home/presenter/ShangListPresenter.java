/*
 * Shows a paged list of rewards for a thread post, using the TID and PID extras from the hosting
 * activity's intent. onLoadMore sets up the status view, the adapter chain and the load-more
 * listener, then requests the first page through onRefresh. Each successful response goes to
 * onRewardClick, which appends rows and advances page. loading covers the time between a request
 * and its reply, and hasMore turns false once a page comes back empty or reports no next page.
 */
package com.norvetra.lanviria.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.RewardListAdapter;
import com.norvetra.lanviria.home.contract.RewardListContract;
import com.norvetra.lanviria.model.RewardListModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShangListPresenter extends BasePresenter<RewardListContract.RewardListView> implements RewardListContract.RewardListPresenter {
    private Context context;
    private RewardListContract.RewardListView rewardListView;
    private                                                              RecyclerView                                recyclerView;
    private                                                              MultipleStatusView                          statusView;
    private                                                              RewardListAdapter                           rewardAdapter;
    private                                                              LoadMoreWrapper                             wrapperAdapter;
    /**
     * Created once and kept across retries, so a retry reuses rows already loaded; page is not
     * reset either, so loading continues from the current page.
     */
    private List<RewardListModel.DataBean.RateListBean> rateList;
    private String tid;
    private String pid;
    private int page = 1;
    private boolean hasMore = true;
    /**
     * True from the start of onRefresh until its onNext or onError runs.
     */
    private boolean loading = false;

    public ShangListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onLoadMore() {
        rewardListView = getView();
        statusView = rewardListView.getMultipleStatusView();
        statusView.showLoading();
        // A retry repeats the whole setup, building a new adapter around the same list before
        // requesting again.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLoadMore();
            }
        });
        // context must be an Activity, because the post ids come from its intent.
        Activity activity = (Activity) context;
        Intent intent = activity.getIntent();
        tid = intent.getStringExtra("TID");
        pid = intent.getStringExtra("PID");
        recyclerView = rewardListView.getRecyclerView();

        if (rateList == null) {
            rateList = new ArrayList<>();
        }
        rewardAdapter = new RewardListAdapter(ContextUnwrapper.unwrapContext(context), R.layout.item_shanglist, rateList);
        wrapperAdapter = new LoadMoreWrapper(rewardAdapter);
        wrapperAdapter.setLoadMoreView(rewardListView.getLoadMoreView());
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A new page is requested only while the last response said more remain
                // and no page request is still pending.
                if (hasMore && !loading) {
                    rewardListView.showContent();
                    onRefresh();
                }
            }
        });
        recyclerView.setAdapter(wrapperAdapter);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loading = true;
        Map<String, Object> params = new HashMap<>();
        // tid and pid are sent as read, even when the extras were absent.
        params.put("tid", tid);
        params.put("pid", pid);
        params.put("page", page);
        ApiRequests.getThreadRates(params).subscribe(new ErrorHandlingSubscriber<RewardListModel>() {
            @Override
            public void onNext(@NonNull RewardListModel rewardListModel) {
                loading = false;
                handleResult(rewardListModel);
            }

            public void handleResult(@NonNull RewardListModel rewardListModel) {
                if (rewardListModel.getCode() == 200) {
                    statusView.showContent();
                    onRewardClick(rewardListModel.getData());
                    // The empty panel replaces the content only when nothing has loaded at all; on
                    // later pages rateList already holds rows.
                    if (rateList == null || rateList.size() == 0) {
                        statusView.showEmpty();
                    }
                } else {
                    statusView.showError();
                    CommonUtils.showToast(rewardListModel.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                loading = false;
                super.onError(t);
                statusView.showError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }

    /**
     * Example: page 1 with rows and nextpage 2 appends the rows, sets page to 2 and keeps hasMore.
     * A page with rows and nextpage 0 appends, advances page and shows the end state. A page with
     * no rows stops paging without advancing page.
     */
    @Override
    public void onRewardClick(RewardListModel.DataBean body) {
        List<RewardListModel.DataBean.RateListBean> rate_list = body.getRate_list();
        if (rate_list != null && rate_list.size()> 0) {
            rateList.addAll(rate_list);
            wrapperAdapter.notifyDataSetChanged();
            page++;
            if (body == null || body.getNextpage() == 0) {
                hasMore = false;
                rewardListView.showEmpty();
            }
        } else {
            hasMore = false;
        }
    }
}

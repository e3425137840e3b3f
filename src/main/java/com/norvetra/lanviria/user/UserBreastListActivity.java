/*
 * Shows the signed-in user's published items as a paged, pull-to-refresh list backed by
 * BreastListPresenter. initView creates and attaches the presenter, wires the retry, refresh and
 * load-more listeners, and requests page 1. The presenter answers through showBreastList, which
 * merges the page into the shared breasts list and decides whether another page may be requested.
 * The page counter and the hasMore flag are shared between the listeners and that callback, so
 * each request reads the page the previous response left behind.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.BreastListModel;
import com.norvetra.lanviria.model.BreastModel;
import com.norvetra.lanviria.user.contract.BreastListContract;
import com.norvetra.lanviria.user.presenter.BreastListPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class UserBreastListActivity extends BaseMvpActivity implements BreastListContract.View2 {


    @BindView(R.id.msv_root)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.content_view)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private BreastAdapter adapter;
    BreastListPresenter presenter;
    /**
     * Backing list handed to the adapter. It is cleared and appended in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<BreastModel> breasts = new ArrayList<>();
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Number of the next page to request. It starts at 1 and is advanced only in showBreastList,
     * after a response arrives.
     */
    int page = 1;
    private boolean hasMore;

    /**
     * Opens this screen with no extras. All data is fetched from the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserBreastListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_breast;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, R.string.my_publish_breast);
        // The presenter must exist and be attached before any loadBreastList call below.
        presenter = new BreastListPresenter(this);
        presenter.attachView(this);


        mMultipleStatusView.showLoading();
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMultipleStatusView.showLoading();
                page = 1;
                // A next-page request still pending is dropped, so its late answer is not taken for
                // page 1.
                presenter.disposables.clear();
                presenter.loadBreastList(page);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes showBreastList clear the old rows before adding the
                // fresh first page.
                page = 1;
                presenter.disposables.clear();
                presenter.loadBreastList(page);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));


        adapter = new BreastAdapter(R.layout.item_user_breast, breasts);
        // The wrapper adds the load-more footer around the adapter, so data changes are announced
        // on the wrapper rather than the bare adapter.
        loadMoreWrapper = new LoadMoreWrapper<>(adapter);
        loadMoreWrapper.setLoadMoreView(loadMoreView);
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A request is sent only while hasMore is true. hasMore starts false, is cleared
                // while a page request is pending, and only showBreastList sets it true, so no
                // extra page is requested before the previous response.
                if (hasMore) {
                    hasMore = false;
                    showContent();
                    presenter.loadBreastList(page);
                }
            }
        });
        mRecyclerView.setAdapter(loadMoreWrapper);
        // First request. The loading state shown above stays until the presenter responds.
        presenter.loadBreastList(page);
    }


    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mMultipleStatusView;
    }

    @Override
    public void showBreastList(BreastListModel model) {
        // Only a page-1 response replaces the list. Later pages append.
        if (page == 1) {
            breasts.clear();
        }

        // page is advanced before the total check, so it already names the page that would come
        // next.
        page++;

        if (model.getPager() != null && CommonUtils.isNumeric(model.getPager().getTotal_page())) {
            // Example: total_page "3". After page 2 arrives, page is 3 and 3 < 3 is false, so
            // hasMore is true. After page 3 arrives, page is 4 and 3 < 4, so paging stops. A
            // missing pager or a non-numeric total also stops paging.
            if (Integer.parseInt(model.getPager().getTotal_page()) < page) {
                hasMore = false;
                showEmpty();
            } else {
                hasMore = true;
            }
        } else {
            hasMore = false;
            showEmpty();
        }

        List<BreastModel> share_list = model.getShare_list();
        if (share_list != null) {
            breasts.addAll(share_list);
            // Notified only when the response carries a list. A null share_list leaves the rows
            // unchanged.
            loadMoreWrapper.notifyDataSetChanged();
        }

        // Checked after merging, so the empty state appears only when no rows are left at all.
        if (breasts.size() == 0) {
            mMultipleStatusView.showEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only set in initView, hence the null guard before detaching.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}

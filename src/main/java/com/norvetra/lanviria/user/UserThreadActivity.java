/*
 * Lists the user's own threads page by page in a RecyclerView backed by ThreadListAdapter2. The
 * first start, pull-to-refresh and scrolling to the bottom all go through loadPage, which bumps
 * shopParam.curPage and asks MyThreadPresenter for that page. Results arrive through the View2
 * callbacks: showThreads appends rows and decides hasMore, showCount ends the loading flag, and
 * onLoadFailed rolls the page back. threadItems is shared with the adapter and changed in place.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.MyThreadBean;
import com.norvetra.lanviria.db.bean.ShopParam;
import com.norvetra.lanviria.home.ThreadListAdapter2;
import com.norvetra.lanviria.user.contract.MyThreadContract;
import com.norvetra.lanviria.user.presenter.MyThreadPresenter;

import java.util.ArrayList;

public class UserThreadActivity extends BaseMvpActivity implements MyThreadContract.View2 {


    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.list)
    RecyclerView mRv_list;
    @BindView(R.id.old_empty_view)
    View view_empty;
    private ThreadListAdapter2 adapter;
    private Context context;
    private MyThreadPresenter presenter;
    private ArrayList<MyThreadBean.DataBean.ThreadListBean> threadItems;
    private boolean hasMore;
    /**
     * Set by loadPage and cleared only in showCount; while it is true, scroll events do not start
     * another load.
     */
    private boolean isLoading;
    private ShopParam shopParam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initData();
        initView();
    }


    private void initData() {
        context = AppContext.application;
        if (shopParam == null) shopParam = new ShopParam();
        if (threadItems == null) threadItems = new ArrayList<>();
        hasMore = true;
        adapter = new ThreadListAdapter2(context, threadItems);
        presenter = new MyThreadPresenter(this);
        presenter.attachView(this);
    }

    private void initView() {
        showTitleBar(true, R.string.my_publish_thread);

        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                shopParam.curPage = 0;
                hasMore = true;
                loadPage();
            }
        });
        // Kept local; the scroll listener below reads it from the enclosing scope.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRv_list.setLayoutManager(layoutManager);
        mRv_list.setAdapter(adapter);
        mRv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisiblePosition = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads when scrolling goes idle (state 0) with the last visible position at the
                // end: with 10 rows, position 9 triggers a load. Any other state change sets
                // footer state 2, the same state showThreads uses when no pages remain.
                if (!isLoading && hasMore && newState == 0 && lastVisiblePosition + 1 == adapter.getItemCount())
                    loadPage();
                else adapter.setFooterState(2);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        // On an empty list the spinner is shown, with its end offset set to 50, while the first
        // page loads.
        if (threadItems.size() == 0) {
            swipeRefreshLayout.setProgressViewOffset(false, 0, 50);
            swipeRefreshLayout.setRefreshing(true);
            loadPage();
        } else {
            setEmptyView(null);
            swipeRefreshLayout.setEnabled(false);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showCount(int state) {
        isLoading = false;
        adapter.setFooterState(state);
    }

    /**
     * Undoes loadPage's increment, so a retry requests the same page; rows already shown stay
     * visible.
     */
    @Override
    public void onLoadFailed() {
        shopParam.curPage--;
        if (threadItems.size() == 0) setEmptyView(view_empty);
        else setEmptyView(null);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {

        return swipeRefreshLayout;
    }

    @Override
    public void showThreads(MyThreadBean bean) {
        setEmptyView(null);
        swipeRefreshLayout.setRefreshing(false);
        // A nextpage of 0 ends paging, and only refresh sets hasMore back to true.
        if (bean.getData().getNextpage() == 0) hasMore = false;
        if (!hasMore) adapter.setFooterState(2);
        else adapter.setFooterState(0);
        threadItems.addAll(bean.getData().getThread_list());
        adapter.notifyDataSetChanged();
        if (threadItems.size() == 0) setEmptyView(view_empty);

    }

    /**
     * Footer state 1 marks a load in progress. With curPage at 0 the list is cleared first, so the
     * first request is for page 1, sent through presenter.deleteThread.
     */
    private void loadPage() {
        isLoading = true;
        adapter.setFooterState(1);
        if (shopParam.curPage == 0) {
            threadItems.clear();
            adapter.notifyDataSetChanged();
        }
        shopParam.curPage++;
        presenter.deleteThread(shopParam.curPage);
    }

    /**
     * Any view other than view_empty, including null, shows the list and hides the empty view.
     */
    public void setEmptyView(View view) {
        if (view == view_empty) {
            view_empty.setVisibility(View.VISIBLE);
            if (mRv_list != null) mRv_list.setVisibility(View.GONE);
        } else {
            if (mRv_list != null) mRv_list.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
        }
    }

    /**
     * Detaches the presenter only when initData created one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }


}

/*
 * Shows a paged list from subclass hooks. createContentView stacks a RecyclerView and a hidden
 * centered TextView. initView wraps the subclass adapter in a LoadMoreWrapper and calls refresh.
 * Each load calls createRequest once, and showPage merges the result into dataList and moves page
 * to the server's nextPage. The page, hasMore, loading and dataList fields are shared by these
 * steps, and initView needs mRecyclerView, so createContentView must run before it.
 */
package com.norvetra.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.ui.customview.MultipleStatusView;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A paged list screen: loads page 1 when it opens, the next page when the list's footer comes into
 * view, and shows the subclass's empty text and icon when the first page is empty.
 */
public abstract class BaseCommonListActivity<T extends PageData> extends BaseMvpActivity {

    protected int page = 1;
    /**
     * Rows of every loaded page in order. They are cleared only when a page 1 response arrives, so
     * after refresh the old rows stay until the new ones replace them.
     */
    protected List dataList = new ArrayList();
    protected RecyclerView mRecyclerView;
    protected RecyclerView.Adapter adapter;
    protected LoadMoreWrapper loadMoreWrapper;
    private TextView emptyView;
    /**
     * Set false when nextPage is not past the page just shown; retry then does nothing until
     * refresh sets it back.
     */
    private boolean hasMore = true;
    /**
     * True while a request is in flight; load returns early on it, so refresh during a load resets
     * page but starts no second request.
     */
    private boolean loading;

    /**
     * The request for the current page.
     */
    protected abstract Observable<HttpResult<T>> createRequest();

    protected abstract RecyclerView.Adapter createAdapter();

    protected String getEmptyText() {
        return "";
    }

    /**
     * 0 passed to setCompoundDrawablesWithIntrinsicBounds means no icon.
     */
    protected int getEmptyIconRes() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View createContentView() {
        FrameLayout content = new FrameLayout(this);
        mRecyclerView = new RecyclerView(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        content.addView(mRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        // Added after the RecyclerView, so the FrameLayout draws it on top of the list when it is
        // visible.
        content.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return content;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        adapter = createAdapter();
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        loadMoreWrapper.setLoadMoreView(loadMoreView);
        loadMoreWrapper.setOnLoadMoreListener(ListRetryListener.wrap(this));
        mRecyclerView.setAdapter(loadMoreWrapper);
        refresh();
    }

    /**
     * Starts again from page 1.
     */
    public void refresh() {
        page = 1;
        hasMore = true;
        load();
    }

    /**
     * Loads the next page, if there is one.
     */
    void retry() {
        if (hasMore) {
            load();
        }
    }

    private void load() {
        if (loading) {
            return;
        }
        loading = true;
        // Captured so the response is applied to the page it asked for, even if refresh has reset
        // page meanwhile.
        final int requestedPage = page;
        disposables.add(createRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loading = false;
                    showPage(requestedPage, result);
                }, throwable -> {
                    loading = false;
                    showLoading();
                    // With no rows shown, the failure shows in place of the loading footer, and a tap
                    // on it loads page 1 again.
                    if (dataList.isEmpty()) {
                        loadMoreView.setVisibility(View.GONE);
                        emptyView.setText("加载失败，点击重试");
                        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setOnClickListener(view -> {
                            emptyView.setVisibility(View.GONE);
                            showLoading();
                            refresh();
                        });
                    }
                }));
    }

    private void showPage(int requestedPage, HttpResult<T> result) {
        // Page 1 replaces the rows; any later page appends to them.
        if (requestedPage == 1) {
            dataList.clear();
        }
        T data = result == null ? null : result.getData();
        if (data != null && data.getList() != null) {
            dataList.addAll(data.getList());
        }
        // Example: requesting page 2 with nextPage 3 sets page to 3 and shows the loading footer;
        // nextPage 2, or 0 when data is null, is not past 2, so the list ends.
        int nextPage = data == null ? 0 : data.getNextPage();
        hasMore = nextPage > requestedPage;
        if (hasMore) {
            page = nextPage;
            showLoading();
        } else {
            showEmpty();
        }
        if (dataList.isEmpty()) {
            // Drops the retry click set by the error path, so tapping the empty text no longer
            // reloads.
            emptyView.setOnClickListener(null);
            emptyView.setText(getEmptyText());
            emptyView.setCompoundDrawablesWithIntrinsicBounds(0, getEmptyIconRes(), 0, 0);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The RecyclerView holds the wrapper, so the wrapper is notified rather than the inner
        // adapter.
        loadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }
}

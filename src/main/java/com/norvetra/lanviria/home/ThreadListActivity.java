/*
 * Lists the posts for one mall or one goods item, paged, with pull-to-refresh and a load-more
 * footer. start passes the id and the type; initView picks the title and the presenter call from
 * the type, then fetches page 1. Every response comes back through showThreads, which owns the
 * page counter and the hasMore flag that the load-more listener reads. Refresh, load-more and the
 * first load all share this state.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.contract.ThreadContract;
import com.norvetra.lanviria.home.presenter.GoodsReportPresenter;
import com.norvetra.lanviria.model.ThreadModel;
import com.norvetra.ui.customview.MultipleStatusView;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/** 商城或商品的帖子列表
 *
 */
public class ThreadListActivity extends BaseMvpActivity implements ThreadContract.ThreadView {

    public static final String ID_KEY = "ID";
    public static final String SKIP_TYPE_KEY = "skip_type";
    public static final String MALL_TYPE = "mall";
    public static final String GOODS_TYPE = "goods";

    /**
     * Compared only against MALL_TYPE; any other value, including null, is treated as goods.
     */
    private String skipType;

    @BindView(R.id.msv_root)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.content_view)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * False until the first response, so load-more stays idle until showThreads has run.
     */
    private boolean hasMore;
    private ThreadListAdapter adapter;
    private List<ThreadModel> threads = new ArrayList<>();
    private LoadMoreWrapper wrapperAdapter;
    /**
     * The next page to request: 1 for the first load and after a refresh, and bumped once per
     * response.
     */
    private int page = 1;
    private String threadId;
    private GoodsReportPresenter presenter;

    public static void start(Context context, String fishId, String skipType) {
        Intent intent = new Intent(context, ThreadListActivity.class);
        intent.putExtra(ID_KEY, fishId); // 商品id或商城id
        intent.putExtra(SKIP_TYPE_KEY, skipType); // mall 或 goods
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_breast;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        threadId = getIntent().getStringExtra(ID_KEY);
        skipType = getIntent().getStringExtra(SKIP_TYPE_KEY);
        if (MALL_TYPE.equals(skipType)) {
            showTitleBar(true, R.string.title_mall_report);
        } else {
            showTitleBar(true, R.string.title_goods_report);
        }
        presenter = new GoodsReportPresenter(this);
        presenter.attachView(this);
        mMultipleStatusView.showLoading();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary,
                R.color.primary_dark, R.color.primary_default);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes showThreads clear the old rows when the new first page
                // arrives.
                page = 1;
                if (MALL_TYPE.equals(skipType)) {
                    presenter.loadThreads(threadId, page);
                } else {
                    presenter.refreshThreads(threadId, page);
                }

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThreadListAdapter(R.layout.item_pure_thread, threads);
        // The wrapper adds the footer row, so change notifications go to it rather than to the
        // inner adapter.
        wrapperAdapter = new LoadMoreWrapper(adapter);
        wrapperAdapter.setLoadMoreView(loadMoreView);
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Nothing is requested once the last response reported zero records, nor while a
                // page request is pending; showThreads sets hasMore again.
                if (hasMore) {
                    hasMore = false;
                    showContent();
                    if (MALL_TYPE.equals(skipType)) {
                        presenter.loadThreads(threadId, page);
                    } else {
                        presenter.refreshThreads(threadId, page);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(wrapperAdapter);
        if (MALL_TYPE.equals(skipType)) {
            presenter.loadThreads(threadId, page);
        } else {
            presenter.refreshThreads(threadId, page);
        }
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mMultipleStatusView;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public void showThreads(List<ThreadModel> threadModels, int records) {
        // For example, after a refresh page is 1, so the list is cleared, page becomes 2, and the
        // next load-more asks for page 2.
        if (page == 1) {
            threads.clear();
        }
        page++;
        // A zero records count turns paging off and calls showEmpty; a non-zero count re-enables
        // load-more.
        if (records != 0) {
            hasMore = true;
        } else {
            hasMore = false;
            showEmpty();
        }
        // A null list adds nothing and skips the redraw, but the page counter has already moved
        // on.
        if (threadModels != null) {
            threads.addAll(threadModels);
            wrapperAdapter.notifyDataSetChanged();
        }
        // With no rows at all, the status view switches to its empty state.
        if (threads.size() == 0) {
            mMultipleStatusView.showEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers an activity destroyed before initView created the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}

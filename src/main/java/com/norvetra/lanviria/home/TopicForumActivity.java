/*
 * Shows a paged list of topics in a RecyclerView with pull-to-refresh, retry and load-more. Each
 * trigger asks the presenter for page pageNum; the presenter answers through showForum, which
 * appends rows, advances pageNum and sets hasMore, then onLoadSucceeded or onLoadFailed settle the
 * refresh spinner and status view. pageNum and hasMore are the shared paging state: refresh and
 * retry reset them to page 1, and load-more runs only while hasMore is true.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.adapter.TopicForumAdapter;
import com.norvetra.lanviria.home.contract.TopicForumContract;
import com.norvetra.lanviria.home.presenter.TopicDetailPresenter;
import com.norvetra.lanviria.model.PagerModel;
import com.norvetra.lanviria.model.TopicForumModel;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.widget.DividerItemDecoration2;
import com.norvetra.widget.WrapperLinearLayoutManager;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class TopicForumActivity extends BaseMvpActivity implements TopicForumContract.TopicForumView2 {
    public static void start(Context context) {
        Intent starter = new Intent(context, TopicForumActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.content_view)
    SwipeRefreshLayout mRefreshLayout;
    private TopicForumAdapter adapter;
    private LoadMoreWrapper wrapperAdapter;
    private List<TopicForumModel.ListBean> topicList = new ArrayList<>();
    TopicDetailPresenter presenter;
    /**
     * Always holds the page to request next; it advances only in showForum, so a failed page is
     * asked for again.
     */
    int pageNum = 1;
    /**
     * Guards load-more; also set by the presenter through setLoadMoreEnabled.
     */
    boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_forum;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initViews();
        initPresenter();
    }

    private void initViews() {
        showTitleBar(true, R.string.topic);
        mMultipleStatusView.showLoading();
        mMultipleStatusView.setOnRetryClickListener(view -> {
            mMultipleStatusView.showLoading();
            pageNum = 1;
            hasMore = true;
            // A next-page request still pending is dropped, so its late answer is not taken for
            // page 1.
            presenter.disposables.clear();
            presenter.loadForum(pageNum);
        });
        mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary,
                R.color.primary_dark, R.color.primary_default);
        mRefreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            hasMore = true;
            presenter.disposables.clear();
            presenter.loadForum(pageNum);
        });
        // Touches are consumed while a refresh runs, so the list cannot be scrolled or tapped
        // mid-reload.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mRefreshLayout.isRefreshing();
            }
        });
        adapter = new TopicForumAdapter(R.layout.item_topic_forum, topicList);
        // The wrapper, not the inner adapter, is set on the RecyclerView and notified, since it
        // adds the load-more row after the topics.
        wrapperAdapter = new LoadMoreWrapper(adapter);
        wrapperAdapter.setLoadMoreView(loadMoreView);
        wrapperAdapter.setOnLoadMoreListener(() -> {
            // hasMore blocks further requests until the next page has arrived
            if (hasMore) {
                hasMore = false;
                showContent();
                presenter.loadForum(pageNum);
            }
        });
        mRecyclerView.setLayoutManager(new WrapperLinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this, LinearLayoutManager.VERTICAL,
                R.drawable.item_divider_black));
        mRecyclerView.setAdapter(wrapperAdapter);
    }

    private void initPresenter() {
        presenter = new TopicDetailPresenter(this);
        presenter.attachView(this);
        presenter.loadForum(pageNum);
    }

    @Override
    public void showForum(TopicForumModel topic) {
        // A page-1 answer replaces the list; later pages append.
        if (pageNum == 1) topicList.clear();
        PagerModel pager = topic.getPager();
        // Example: total_page 3. Page 1 arrives with pageNum 1, 3 > 1, so hasMore stays true and
        // pageNum becomes 2; page 2 makes it 3; page 3 gives 3 > 3 false, so hasMore turns false
        // and load-more stops. A missing pager counts as the last page.
        if (pager != null && pager.getTotal_page() > pageNum) {
            showLoading();
            hasMore = true;
            pageNum++;
        } else {
            showEmpty();
            hasMore = false;
        }
        List<TopicForumModel.ListBean> list = topic.getList();
        // A null or empty page adds nothing; the adapter is told either way, so a first page that
        // cleared the list shows no old rows.
        if (list != null && list.size() > 0) {
            topicList.addAll(list);
        }
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadSucceeded() {
        mRefreshLayout.setRefreshing(false);
        mMultipleStatusView.showContent();
    }

    @Override
    public void onLoadFailed() {
        // Reopening load-more lets the same pageNum be requested again, as it was not advanced.
        hasMore = true;
        mRefreshLayout.setRefreshing(false);
        mMultipleStatusView.showError();
    }

    @Override
    public void setLoadMoreEnabled(boolean hasMore) {
        // Lets the presenter open or close load-more directly, overriding what showForum set.
        this.hasMore = hasMore;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mMultipleStatusView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
    }
}

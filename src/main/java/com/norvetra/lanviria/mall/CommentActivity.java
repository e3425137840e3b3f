/*
 * Shows a paged list of mall comments with pull-to-refresh and load-more when scrolling stops at
 * the last row. A CommentListPresenter is created and attached in initView, and loadComments is
 * requested at start, on refresh and on reaching the end. The presenter reads paging state through
 * getCurPage, getNextPage and getTotalPage and pushes results back through showComments,
 * setRefreshing and setLoadingMore. An empty totalPage doubles as the signal that the next result
 * replaces the adapter rather than appending to it.
 */
package com.norvetra.lanviria.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.mall.contract.CommentContract;
import com.norvetra.lanviria.mall.presenter.CommentListPresenter;
import com.norvetra.lanviria.model.MallCommentModel;
import com.norvetra.lanviria.model.PagerModel;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.CommonUtils;

import java.util.List;

public class CommentActivity extends BaseMvpActivity implements CommentContract.CommentView {
    @Override
    protected int getLayoutId() {
        return R.layout.content_comment_acitivity;
    }

    @BindView(R.id.comment_srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.comment_recV)
    RecyclerView mCommentRecView;
    private CommentListPresenter presenter;
    private LinearLayoutManager layoutManager;
    private MallCommentAdapter adapter;
    /**
     * Blocks repeated load-more requests; set true by the scroll listener and cleared only when
     * the presenter calls setLoadingMore(false).
     */
    private boolean loadingMore = false;
    /**
     * Refreshed on every scroll from the layout manager and compared with the adapter's item count
     * when scrolling goes idle.
     */
    private double lastVisiblePosition;
    /**
     * Copied as strings from the last PagerModel; a null totalPage means no page is held yet.
     */
    private String totalPage, nextPage, curPage;


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initView();
        presenter = new CommentListPresenter(this);
        presenter.attachView(this);
        presenter.start();
        presenter.loadComments();
    }

    private void initView() {
        showTitleBar(true, R.string.comment);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCommentRecView.setLayoutManager(layoutManager);
        mSrl.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing totalPage makes the next showComments build a new adapter instead of
                // appending to the old list.
                totalPage = null;
                presenter.loadComments();
                mSrl.setRefreshing(true);
            }
        });
        mCommentRecView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Triggers only when the last row is visible, e.g. 10 items with last visible
                    // position 9 gives 9 + 1 == 10.
                    if (adapter != null && lastVisiblePosition + 1 == adapter.getItemCount()) {
                        // Loads more only if a current page is known, it is not the final page and
                        // no load is already running; otherwise the footer is set to state 2.
                        if (CommonUtils.isNotEmpty(curPage) && !curPage.equals(totalPage) && !loadingMore) {
                            //加载更多
                            loadingMore = true;
                            presenter.loadComments();
                        } else {
                            adapter.setLoadState(2);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void setRefreshing(boolean show) {
        mSrl.setRefreshing(show);
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public String getCurPage() {
        return curPage;
    }

    @Override
    public String getNextPage() {
        return nextPage;
    }

    @Override
    public String getTotalPage() {
        return totalPage;
    }

    @Override
    public void showComments(MallCommentModel model, boolean refresh) {
        // First page or after a refresh: a new adapter replaces the list; later pages are appended
        // to the existing adapter.
        if (!CommonUtils.isNotEmpty(totalPage)) {
            List<MallCommentModel.ListBean> list = model.getList();
            adapter = new MallCommentAdapter(ContextUnwrapper.of(this), list, model.getFormhash(), refresh);
            mCommentRecView.setAdapter(adapter);
        } else {
            adapter.addComments(model.getList());
        }
        PagerModel pager = model.getPager();
        if (pager != null) {
            totalPage = String.valueOf(pager.getTotal_page());
            nextPage = String.valueOf(pager.getNext());
            curPage = String.valueOf(pager.getCur_page());
            // E.g. cur_page 3 and total_page 3 give "3".equals("3"), so state 2; cur_page 2 of 3
            // gives state 1.
            if (curPage.equals(totalPage)) {
                adapter.setLoadState(2);
            } else {
                adapter.setLoadState(1);
            }
        } else {
            adapter.setLoadState(2);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the activity is destroyed before initView ran, so the detach is skipped.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}

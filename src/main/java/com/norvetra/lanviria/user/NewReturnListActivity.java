/*
 * Lists the user's refunds and returns one page at a time. A ReturnListPresenter fetches each page
 * and hands the result back through showReturnList. page and hasMore are shared by the refresh
 * gesture, the retry button, the load-more footer and the result callback. Every fresh load resets
 * page to 1, and each answer either opens the next page or ends paging. Requests go out only after
 * attachView in initView, and the presenter is detached in onDestroy.
 */
package com.norvetra.lanviria.user;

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
import com.norvetra.lanviria.db.bean.ReturnListBean;
import com.norvetra.lanviria.user.contract.ReturnListContract;
import com.norvetra.lanviria.user.presenter.ReturnListPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款/退货: my refunds and returns, page by page. Each row opens its detail; a return that is
 * waiting for the goods opens ReturnLogActivity, and its answer (206) reloads the list.
 */
public class NewReturnListActivity extends BaseMvpActivity implements ReturnListContract.View2 {

    /**
     * Request code matched in onActivityResult; any result under it triggers a full reload,
     * whatever resultCode is.
     */
    private static final int REQUEST_RETURN_LOG = 206;

    @BindView(R.id.content_view)
    SwipeRefreshLayout contentView;
    @BindView(R.id.mall_recycler)
    RecyclerView returnRecycler;
    @BindView(R.id.mall_multiplestatusview)
    MultipleStatusView returnMultiplestatusview;

    private ReturnListPresenter presenter;
    private LoadMoreWrapper adapter;
    /**
     * Backing list shared with ReturnListAdapter; it is changed in place so the wrapped adapter
     * sees the same list object.
     */
    private final List<ReturnListBean.DatasBean.RefundListBean> refundList = new ArrayList<>();
    /**
     * The next page to request; hasMore is cleared while a page is on its way.
     */
    private int page = 1;
    private boolean hasMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_new_mall;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "退款/退货");
        presenter = new ReturnListPresenter(this);
        presenter.attachView(this);

        returnMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        contentView.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 but, unlike reload, does not switch the
                // status view to loading.
                page = 1;
                presenter.loadReturns(page);
            }
        });
        returnRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LoadMoreWrapper<>(new ReturnListAdapter(this, R.layout.item_return_list, refundList));
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // hasMore keeps the footer from asking twice: it is cleared before the request and
                // set again only when an answer shows more pages.
                if (hasMore) {
                    hasMore = false;
                    showContent();
                    presenter.loadReturns(page);
                }
            }
        });
        returnRecycler.setAdapter(adapter);
        reload();
    }

    private void reload() {
        returnMultiplestatusview.showLoading();
        page = 1;
        presenter.loadReturns(page);
    }

    @Override
    public void showReturnList(ReturnListBean returnListBean) {
        // page still holds the requested page at this point, so a page 1 answer replaces the list
        // and later pages append.
        if (page == 1) {
            refundList.clear();
        }
        if (returnListBean.getDatas() != null && returnListBean.getDatas().getRefund_list() != null) {
            refundList.addAll(returnListBean.getDatas().getRefund_list());
        }
        ReturnListBean.PagerBean pager = returnListBean.getPager();
        // Example with total_page 3: page 1 answers, 3 > 1, so page becomes 2; loading page 2 sets
        // page to 3; loading page 3 finds 3 > 3 false and paging ends. A missing pager also ends
        // paging.
        if (pager != null && pager.getTotal_page() > page) {
            hasMore = true;
            page++;
            showContent();
        } else {
            hasMore = false;
            showEmpty();
        }
        adapter.notifyDataSetChanged();
        // The status view's empty state is shown only when no rows remain after this answer.
        if (refundList.isEmpty()) {
            returnMultiplestatusview.showEmpty();
        }
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return contentView;
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return returnMultiplestatusview;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RETURN_LOG) {
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}

/*
 * One page of the order list, filtered by the type string given to newInstance. The first loadData
 * builds the list once and starts a request. Pull-to-refresh and reload requests reset pageNum to
 * 1, and scrolling to the end asks for the next page through a LoadMoreWrapper. loadIndent sends
 * indentType and pageNum, and a response reaches addOrders only if pageNum has not changed since
 * the request left. canLoadMore stays false while a request is pending, so the footer cannot start
 * a second one.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.IndentBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.AutoSwipeRefreshLayout;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.widget.RecyclerDividerDecoration;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyIndentFragment extends BaseLazyFragment implements IndentAdapter.OnOrderActionListener, IndentAdapter.OnItemRemovedListener
{
    @BindView(R.id.indent_recycler) RecyclerView indentRecycler;
    @BindView(R.id.content_view) AutoSwipeRefreshLayout contentView;
    @BindView(R.id.indent_multiplestatusview) MultipleStatusView indentMultiplestatusview;

    /**
     * Page to request next: 0 at first, set to 1 on refresh or reload, and increased by addOrders
     * whenever the server reports a next page.
     */
    private int pageNum;

    /**
     * Gate for the load-more footer; loadIndent clears it and the response handlers set it again.
     */
    private boolean canLoadMore = true;
    /**
     * Backing list shared with IndentAdapter; changes made here appear after notifyDataSetChanged.
     */
    private ArrayList<IndentBean.OrderListBean> orders = new ArrayList<>();
    private LoadMoreWrapper adapter;

    /**
     * 订单类型，请求订单列表时传给接口
     */
    private String indentType;
    private static final String ARG_TYPE = "TYPE";
    /**
     * Ensures loadData builds the list and sends the first request only once, however often the
     * base class calls it.
     */
    private boolean dataLoaded = false;
    private View rootView;

    public MyIndentFragment()
    {
    }

    /**
     * The type goes into the arguments bundle rather than a field so that it survives the fragment
     * being recreated; onInitArgs reads it back.
     */
    public static MyIndentFragment newInstance(String type)
    {
        MyIndentFragment fragment = new MyIndentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitArgs()
    {
        Bundle args = getArguments();
        if (args != null)
        {
            indentType = args.getString(ARG_TYPE);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.layout_indent_fagment;
    }

    @Override
    public void loadData()
    {
        super.loadData();
        if (!dataLoaded)
        {
            // Blocks the footer from starting a load while the first page is still being fetched.
            canLoadMore = false;
            indentMultiplestatusview.showLoading();
            dataLoaded = true;
            initRecyclerView();
        }
    }

    @Override
    public void onVisible()
    {
        super.onVisible();
        // Asks the swipe layout to refresh each time this page becomes visible.
        contentView.autoRefresh();
    }

    private void initRecyclerView()
    {
        indentMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                indentMultiplestatusview.showLoading();
                loadIndent();
            }
        });
        contentView.setColorSchemeResources(
                R.color.primary,
                R.color.primary,
                R.color.primary_dark,
                R.color.primary_default);
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                // Restarts from the first page, so addOrders clears the old list when the reply
                // arrives.
                pageNum = 1;
                canLoadMore = true;
                loadIndent();
            }
        });
        indentRecycler.setLayoutManager(new LinearLayoutManager(AppContext.application));
        // The adapter receives the shared orders list and the disposables set, so requests it
        // starts are tracked with this fragment's own.
        IndentAdapter indentAdapter = new IndentAdapter(getActivity(), indentType, orders, disposables);
        indentRecycler.addItemDecoration(RecyclerDividerDecoration.createVerticalSkipping(context, 0xfffafafa, CommonUtils.dp2px(context, 5.0F), 2));
        adapter = new LoadMoreWrapper(indentAdapter);
        adapter.setLoadMoreView(footView);
        adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested()
            {
                // Skips the request while one is pending or after the last page; canLoadMore is
                // false in both cases.
                if (canLoadMore)
                {
                    showContent();
                    loadIndent();
                }
            }
        });
        indentRecycler.setItemAnimator(new DefaultItemAnimator());
        indentRecycler.setAdapter(adapter);
        indentAdapter.setOnItemRemovedListener(this);
        indentAdapter.setOnOrderActionListener(this);
        loadIndent();
    }

    private void loadIndent()
    {
        canLoadMore = false;
        // Records which page this request is for, so a stale reply can be recognised later.
        final int requestPage = pageNum;
        ApiRequests.getIndent(indentType, pageNum).subscribe(new ErrorHandlingSubscriber<HttpResult<IndentBean>>() {
            @Override
            public void onNext(@NonNull HttpResult<IndentBean> bean)
            {
                handleResult(bean);
            }

            public void handleResult(@NonNull HttpResult<IndentBean> bean)
            {
                // Drops a reply if pageNum has changed since the request; for example, while a
                // page 3 request is pending, a pull-to-refresh sets pageNum to 1, so the page 3
                // reply (requestPage 3) is ignored instead of appended.
                if (requestPage != pageNum)
                {
                    return;
                }
                contentView.setRefreshing(false);
                // Any code other than 200 counts as a failure: the error view is shown and
                // canLoadMore is reopened so the user can retry.
                if (bean.getCode() == 200)
                {
                    indentMultiplestatusview.showContent();
                    addOrders(bean.getData());
                } else
                {
                    canLoadMore = true;
                    indentMultiplestatusview.showError();
                }
            }

            @Override
            public void onError(Throwable t)
            {
                super.onError(t);
                if (requestPage != pageNum)
                {
                    return;
                }
                indentMultiplestatusview.showError();
                canLoadMore = true;
                contentView.setRefreshing(false);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d)
            {
                // Adding the request to the shared disposables lets it be disposed together with
                // the fragment's others.
                disposables.add(d);
            }
        });
    }

    private void addOrders(IndentBean indentBean)
    {
        // Page 1 replaces the list; any other page appends to it.
        if (pageNum == 1)
        {
            orders.clear();
        }
        List<IndentBean.OrderListBean> order_list = indentBean != null ? indentBean.getOrder_list() : null;
        if (order_list != null && order_list.size() > 0)
        {
            orders.addAll(order_list);
        } else
        {
            // The empty state is shown only when an empty reply meets an empty list; an empty
            // later page leaves the orders already shown.
            if (orders.size() == 0)
            {
                indentMultiplestatusview.showEmpty();
            }
        }
        // A nextpage of 0, or no data at all, ends paging; otherwise pageNum advances, so page 1
        // with a non-zero nextpage moves pageNum to 2. The showEmpty and showLoading called here
        // belong to the base class, not to the status view.
        if (indentBean == null || indentBean.getNextpage() == 0)
        {
            canLoadMore = false;
            showEmpty();
        } else
        {
            canLoadMore = true;
            showLoading();
            pageNum++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRemoved(int position)
    {
        // The null check covers callbacks that arrive before initRecyclerView has created the
        // wrapper.
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActionCompleted()
    {
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReloadRequested()
    {
        // Same reset and reload as pull-to-refresh.
        pageNum = 1;
        canLoadMore = true;
        loadIndent();
    }
}

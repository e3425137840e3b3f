/*
 * Shows paged thread search results for one keyword in a pull-to-refresh list. Rows are kept by
 * the adapter through setData and appendPosts. The first loadData builds the list, touch blocking,
 * divider and load-more footer, then requests page 1. Refresh and the footer both re-enter
 * requestData. Each request remembers the page it asked for, and its reply or error is ignored
 * once page has changed. bindData replaces the adapter's rows on page 1, appends them otherwise,
 * and advances page.
 */
package com.norvetra.lanviria.home.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.Cate;
import com.norvetra.lanviria.home.PortalAdapter;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.lanviria.model.SearchThreadModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.WrapperLinearLayoutManager;
import com.norvetra.widget.DividerItemDecoration2;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchThreadFragment extends BaseLazyFragment {
    @BindView(R.id.mall_multiplestatusview)
    MultipleStatusView mMultipleStatusView;

    @BindView(R.id.content_view)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    private int page = 1;
    private String keyword;
    private boolean canLoadMore;

    /**
     * Only this initial empty list goes to the adapter. bindData later reassigns the field to each
     * reply's thread_list, so it holds the latest page, not all rows.
     */
    private List<PortalModel> list = new ArrayList<>();
    private PortalAdapter adapter;
    private LoadMoreWrapper wrapperAdapter;
    private Cate cate;
    private boolean isInitialized = false;

    public static SearchThreadFragment newInstance(String cateType, String cateId, String keyword) {
        SearchThreadFragment fragment = new SearchThreadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CATE_ID", cateId);
        bundle.putString("CATE_TYPE", cateType);
        bundle.putString("KEYWORD", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thread;
    }

    @Override
    protected void onInitArgs() {
        if(getArguments() != null) {
            cate = new Cate();
            cate.cate_id = getArguments().getString("CATE_ID");
            cate.type = getArguments().getString("CATE_TYPE");
            keyword = getArguments().getString("KEYWORD");
        }
    }

    @Override
    public void loadData() {
        // Only the first call builds the views and fires the page-1 request.
        if(!isInitialized) {
            initView();
            startLoading();
            isInitialized = true;
        }
    }

    private void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes bindData call setData, which replaces the adapter's
                // rows.
                page = 1;
                requestData();
            }
        });
        // Swallow list touches while a refresh is running
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mRefreshLayout.isRefreshing();
            }
        });
        mRecyclerView.setLayoutManager(new WrapperLinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(context,
                1, R.drawable.item_divider_black5));
        // Built with the stored location from DataModel and the empty list; rows arrive later
        // through setData and appendPosts.
        adapter = new PortalAdapter(ContextUnwrapper.unwrapContext(getActivity()), DataModel.getInstance().getLocation(), null, null, list);
        wrapperAdapter = new LoadMoreWrapper<>(adapter);
        wrapperAdapter.setLoadMoreView(footView);
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ignores footer callbacks while a request is pending or after the last page.
                if(canLoadMore) {
                    showContent();
                    requestData();
                }
            }
        });
        mRecyclerView.setAdapter(wrapperAdapter);
    }

    private void startLoading() {
        mMultipleStatusView.showLoading();
        requestData();
    }

    private void requestData() {
        canLoadMore = false;
        // Captures the requested page. For example, load-more asks for page 2, the user refreshes
        // and page becomes 1, so the late page-2 reply fails the checks below and is dropped.
        final int requestPage = page;
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", page);
        ApiRequests.searchThread(map).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull Object o) {
                // Stale replies are dropped before any state changes.
                if(requestPage != page) {
                    return;
                }
                // onNext receives Object, so the reply is cast to the wrapper type here.
                handleResult((HttpResult<SearchThreadModel>)o);
            }

            public void handleResult(@NonNull HttpResult<SearchThreadModel> result) {
                // Any current reply re-enables load-more and stops the spinner. Code 200 binds the
                // data; any other code shows the error state and the server message.
                canLoadMore = true;
                mRefreshLayout.setRefreshing(false);
                if(result.getCode() == 200) {
                    mMultipleStatusView.showContent();
                    bindData(result.getData());
                }else {
                    mMultipleStatusView.showError();
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure for a page that is no longer current is dropped entirely, before the
                // inherited handling as well.
                if(requestPage != page) {
                    return;
                }
                super.onError(e);
                mMultipleStatusView.showError();
                canLoadMore = true;
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void bindData(SearchThreadModel result) {
        // Holds only this reply's rows, which are handed to the adapter next.
        list = result.getThread_list();
        // Page 1 resets the adapter with the formhash and the new rows; later pages append to what
        // it holds.
        if(page == 1) {
            adapter.setData(result.getFormhash(), null, null, list);
        }else {
            adapter.appendPosts(list);
        }

        // nextpage 0 stops paging and leaves page as is. Otherwise page advances, e.g. from 2 to
        // 3, and load-more stays enabled.
        if (result.getNextpage() == 0) {
            canLoadMore = false;
            showEmpty();
        } else {
            page ++;
            canLoadMore = true;
            showLoading();
        }

        // Emptiness is judged on the adapter's full post list, because list holds only the latest
        // page.
        if(adapter.getPostList().size() == 0) {
            mMultipleStatusView.showEmpty();
            showEmptyView();
        }
    }

    /**
     * Puts the search icon and text into the status view's empty layout.
     */
    private void showEmptyView() {
        View v = mMultipleStatusView.getEmptyView();
        ImageView iv_empty = (ImageView)v.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView)v.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.drawable.view_empty_search);
        tv_empty.setText(ResourceUtils.getString(R.string.view_empty_search));
    }
}

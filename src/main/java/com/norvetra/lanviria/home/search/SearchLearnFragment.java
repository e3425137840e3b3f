/*
 * Shows paged search results for one keyword in a pull-to-refresh list. It queries either
 * searchArticles or searchVideos, chosen by the category type in the arguments. onInitArgs reads
 * the arguments first, and the first loadData then builds the list with its load-more footer and
 * requests page 1. After that, pull-to-refresh restarts at page 1 and the footer asks for the next
 * page. Every request goes through requestData, whose handler passes rows to appendData. The
 * fields page, canLoadMore and list are shared by these callbacks.
 */
package com.norvetra.lanviria.home.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Cate;
import com.norvetra.lanviria.learn.PortalAdapter;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.lanviria.model.SkillSearchModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.ResourceUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchLearnFragment extends BaseLazyFragment {
    @BindView(R.id.mall_multiplestatusview)
    MultipleStatusView mMultipleStatusView;

    @BindView(R.id.content_view)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.list)
    RecyclerView mRecyclerView;


    /**
     * Next page to request, starting at 1. Pull-to-refresh resets it to 1, and appendData advances
     * it only when the server reports a further page.
     */
    private int page = 1;
    private String keyword;
    /**
     * Gate for the load-more footer. It is cleared as each request starts, so the footer cannot
     * fire a second request for the same page, and set again when the request answers or fails.
     */
    private boolean canLoadMore;

    /**
     * The same instance is handed to the adapter in initView and is only cleared and appended in
     * place, never reassigned.
     */
    private List<PortalModel> list = new ArrayList<>();
    private PortalAdapter adapter;
    private LoadMoreWrapper wrapperAdapter;
    private Cate cate;
    private boolean isFirstLoad = false;

    /**
     * Packs the category type, category id and keyword into the arguments Bundle, which onInitArgs
     * reads back under the same keys.
     */
    public static SearchLearnFragment newInstance(String cateType, String cateId, String keyword) {
        SearchLearnFragment fragment = new SearchLearnFragment();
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
            // newInstance never stores this key, and getBoolean returns false for a missing key.
            // So a fragment made through newInstance starts with isFirstLoad false and sets itself
            // up on its first loadData.
            this.isFirstLoad = getArguments().getBoolean("ISFIRST");
            Log.d("ddd",":  SearchLearnFragment onCreate " + isFirstLoad);
        }
    }

    /**
     * 已过滤首次加载
     */
    @Override
    public void loadData() {
        // Only the first call builds the views and fires the page-1 request; the flag is set
        // afterwards, so later calls just log.
        if(!isFirstLoad) {
            initView();
            startLoading();
            isFirstLoad = true;
            Log.d("ddd",":  SearchLearnFragment init ");
        }
        Log.d("ddd",":  SearchLearnFragment init 222" + isFirstLoad);
    }

    private void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes appendData clear the old rows before adding the new
                // ones.
                page = 1;
                requestData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PortalAdapter(ContextUnwrapper.unwrapContext(getActivity()), list, null, false);
        wrapperAdapter = new LoadMoreWrapper<>(adapter);
        wrapperAdapter.setLoadMoreView(footView);
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ignores footer callbacks that arrive while a request is pending or after the
                // last page.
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
        LogUtil.log("mCate.type:" + cate.type);
        // Cleared before sending, so the footer cannot start an overlapping request; every
        // subscriber path sets it back.
        canLoadMore = false;
        Observable<SkillSearchModel> observable = null;
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", page);
        // The type string picks the endpoint: one value adds act=skill and calls searchArticles,
        // the other calls searchVideos with just keyword and page.
        if(cate.type.equals("文章")) {
            map.put("act", "skill");
            observable = ApiRequests.searchArticles(map);
        }else if(cate.type.equals("视频")) {
            observable = ApiRequests.searchVideos(map);
        }else {
            // For any other type no request is sent, so canLoadMore stays false and the status
            // view keeps whatever it showed.
            return;
        }
        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Registers the subscription in the inherited disposables.
                disposables.add(disposable);
            }

            @Override
            public void onNext(@NonNull Object o) {
                handleResult((SkillSearchModel)o);
            }

            public void handleResult(@NonNull SkillSearchModel model) {
                // Any reply, successful or not, re-enables load-more and stops the refresh
                // spinner.
                canLoadMore = true;
                mRefreshLayout.setRefreshing(false);
                // Code 200 is success. Any other code shows the error state and the server message
                // as a toast, and leaves list and page untouched.
                if(model.getCode() == 200) {
                    mMultipleStatusView.showContent();
                    appendData(model.getData());
                }else {
                    mMultipleStatusView.showError();
                    CommonUtils.showToast(model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request gets the same bookkeeping as a non-200 reply, minus the toast
                // shown there.
                super.onError(e);
                mMultipleStatusView.showError();
                canLoadMore = true;
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void appendData(SkillSearchModel.DataBean model) {
        // Page 1 replaces the rows and later pages append. Example: a refresh with 20 rows on
        // screen and a 10-row reply leaves 10 rows.
        if(page == 1) {
            list.clear();
        }
        if(model.getArticle_list() != null) {
            list.addAll(model.getArticle_list());
        }
        // nextpage 0 marks the last page, so load-more is disabled and page is not advanced. Any
        // other value moves page on, e.g. page 1 with nextpage 2 becomes 2 for the next load-more.
        if(model.getNextpage() == 0) {
            canLoadMore = false;
            showEmpty();
        }else {
            page ++;
            canLoadMore = true;
            showLoading();
        }
        wrapperAdapter.notifyDataSetChanged();
        // If no rows remain after the update, the content state is replaced by the search-specific
        // empty view.
        if(list.size() == 0) {
            mMultipleStatusView.showEmpty();
            showEmptyView();
        }
    }

    /**
     * Fills the status view's empty layout with the search icon and text, looking up both child
     * views on every call.
     */
    private void showEmptyView() {
        View v = mMultipleStatusView.getEmptyView();
        ImageView iv_empty = (ImageView)v.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView)v.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.drawable.view_empty_search);
        tv_empty.setText(ResourceUtils.getString(R.string.view_empty_search));
    }
}

/*
 * Shows paged, location-aware search results for one keyword, calling searchFishings or
 * searchFishShops according to the category type in the arguments. onInitArgs reads the arguments
 * and picks the adapter mode. The first loadData builds the list and requests page 1, and
 * pull-to-refresh and the load-more footer both re-enter requestData. Each request carries a
 * sequence number, and only the newest request's reply or error updates page, canLoadMore, list
 * and the status view.
 */
package com.norvetra.lanviria.home.search;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.Cate;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.mall.ShopListAdapter;
import com.norvetra.lanviria.model.NewMallModel;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ResourceUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMallFragment extends BaseLazyFragment {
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
     * Passed to the adapter through setShop. It is false only for the one category type tested in
     * onInitArgs and true for every other type.
     */
    private boolean isTackleShop;

    private List<PortalModel> list = new ArrayList<>();
    private ShopListAdapter adapter;
    private LoadMoreWrapper wrapperAdapter;
    private Cate cate;
    private boolean isInitialized = false;
    /**
     * Incremented once per request. A callback whose captured number no longer matches belongs to
     * a superseded request and is ignored.
     */
    private int requestSeq;

    public static SearchMallFragment newInstance(String cateType, String cateId, String keyword) {
        SearchMallFragment fragment = new SearchMallFragment();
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

            // The type argument must be present here, because equals is called on cate.type
            // itself.
            if(cate.type.equals("钓场")) {
                isTackleShop = false;
            }else {
                isTackleShop = true;
            }
        }
    }

    @Override
    public void loadData() {
        // The flag is set before setup, so only the first call builds the views and sends the
        // page-1 request.
        if(!isInitialized) {
            isInitialized = true;
            initView();
            startLoading();
        }
    }

    private void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ShopListAdapter(getActivity(), list, false);
        // Adapter mode taken from the category type in onInitArgs.
        adapter.setShop(isTackleShop);
        wrapperAdapter = new LoadMoreWrapper<>(adapter);
        wrapperAdapter.setLoadMoreView(footView);
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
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
        // Tags this request. For example, a refresh started while load-more request 3 is pending
        // becomes 4, and the late reply to 3 is then dropped.
        final int seq = ++requestSeq;
        Observable<NewMallModel> observable = null;
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        // The keyword is sent under both the keyword and name keys.
        map.put("name", keyword);
        map.put("page", page);
        // Location comes from the other city if one is stored, else from the current city. With
        // neither, no city_code, latitude or longitude is sent.
        City otherCityOfDataBase = DataModel.getInstance().getOtherCity();
        City cityOfDatabase = DataModel.getInstance().getCity();
        if(otherCityOfDataBase != null) {
            map.put("city_code", otherCityOfDataBase.code);
            map.put("latitude", otherCityOfDataBase.lat);
            map.put("longitude", otherCityOfDataBase.lng);
        }else if(cityOfDatabase != null) {
            map.put("city_code", cityOfDatabase.code);
            map.put("latitude", cityOfDatabase.lat);
            map.put("longitude", cityOfDatabase.lng);
        }
        // With the constant first, equals cannot throw on a null type here. The type picks
        // searchFishings or searchFishShops.
        if("钓场".equals(cate.type)) {
            observable = ApiRequests.searchFishings(map);
        }else if("渔具店".equals(cate.type)) {
            observable = ApiRequests.searchFishShops(map);
        }
        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Registers the subscription in the inherited disposables.
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull Object o) {
                // Replies to superseded requests are discarded before any state changes.
                if(seq != requestSeq) {
                    return;
                }
                handleResult((NewMallModel)o);
            }

            public void handleResult(@NonNull NewMallModel model) {
                // Whatever the code, this re-enables load-more and stops the spinner. Code 200
                // appends the data; any other code shows the error state and the server message.
                canLoadMore = true;
                mRefreshLayout.setRefreshing(false);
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
                // The inherited error handling runs for every failure, but local state is reset
                // only when this is still the newest request.
                super.onError(e);
                if(seq != requestSeq) {
                    return;
                }
                canLoadMore = true;
                mRefreshLayout.setRefreshing(false);
                mMultipleStatusView.showError();
            }
        });
    }

    private void appendData(NewMallModel.DataBean model) {
        // Page 1 clears the old rows so a refresh replaces them; later pages append fish_list.
        if(page == 1) {
            list.clear();
        }
        if(model.getFish_list() != null) {
            list.addAll(model.getFish_list());
        }
        // nextpage 0 ends paging without advancing page. Otherwise page moves on, e.g. from 3 to
        // 4, and load-more stays enabled.
        if(model.getNextpage() == 0) {
            canLoadMore = false;
            showEmpty();
        }else {
            page ++;
            canLoadMore = true;
            showLoading();
        }
        wrapperAdapter.notifyDataSetChanged();
        // Checked after the list update: with no rows at all, the search empty view is shown.
        if(list.size() == 0) {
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

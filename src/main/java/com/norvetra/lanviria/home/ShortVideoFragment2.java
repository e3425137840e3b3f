/*
 * Shows a tab's short videos in a two-column grid with paging. initView sets up a VideoAdapter
 * wrapped in a load-more wrapper whose footer calls LoadMoreListener. requestData fetches the page
 * numbered pageNumber from the tab's request URL, parses it with Gson as an HttpResult of
 * SVideoData and hands it to setData. The inherited needRefresh flag gates paging: it is cleared
 * when a request starts and set again on failure or when the server reports a next page. Tapping a
 * video opens NewShortVideoActivity with that video's id.
 */
package com.norvetra.lanviria.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.SVideoData;
import com.norvetra.lanviria.db.bean.SVideoDetailBean;
import com.norvetra.lanviria.home.adapter.VideoAdapter;
import com.norvetra.lanviria.model.HomeIndexModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.SpaceItemDecoration;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVideoFragment2 extends BaseHomeFragment {

    /**
     * Backing list shared with VideoAdapter; it is changed in place and the wrapper is notified
     * afterwards.
     */
    private List<SVideoDetailBean> videos = new ArrayList<>();
    private LoadMoreWrapper adapter;
    private GridLayoutManager gridLayoutManager;
    private VideoAdapter videoAdapter;

    public static ShortVideoFragment2 newInstance(HomeIndexModel.TabsBean tab) {
        ShortVideoFragment2 fragment = new ShortVideoFragment2();
        Bundle bundle = new Bundle();
        // The tab is passed as a serializable argument under the key "tabType".
        bundle.putSerializable("tabType", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadInitialData() {
        requestData();
    }

    @Override
    protected void initView() {
        super.initView();
        com.norvetra.util.log.LogUtil.d("initView");
        gridLayoutManager = new GridLayoutManager(AppContext.application, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtils.dip2px(context, 1.5f)));
        // The footer starts hidden and serves as the wrapper's load-more view.
        footView.setVisibility(View.GONE);

        videoAdapter = new VideoAdapter(R.layout.item_s_video_all, videos);
        adapter = new LoadMoreWrapper(videoAdapter);
        adapter.setLoadMoreView(footView);
        adapter.setOnLoadMoreListener(LoadMoreListener.create(this));
        mRecyclerView.setAdapter(adapter);

        videoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored when the fragment has no activity or that activity is
                // finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                Intent intent = new Intent(context, NewShortVideoActivity.class);
                // position comes from the inner VideoAdapter, so it indexes videos directly.
                intent.putExtra("EXTRA_SV_ID", videos.get(position).getId());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void requestData() {
        LogUtil.d("home --" + tabBean);
        // Cleared before the request so the load-more footer cannot start another fetch until this
        // one answers.
        needRefresh = false;
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNumber);
        Map<String, Object> paramsJson = new HashMap<>();
        paramsJson.put("page", pageNumber);
        ApiRequests.getBbsString(AppConstants.bbsAppUrl + tabBean.getRequest().getUrl(), paramsJson)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        String result = (String) o;
                        LogUtil.e("result" + result);
                        try {
                            Type type = new TypeToken<HttpResult<SVideoData>>() {
                            }.getType();
                            HttpResult<SVideoData> httpresult = new Gson().fromJson(result, type);
                            // Only code 200 counts as success; any other code shows the server
                            // message and the error view and re-arms needRefresh so the footer can
                            // retry.
                            if (httpresult.getCode() == 200) {
                                mainMultiplestatusview.showContent();
                                setData(httpresult.getData());
                            } else {
                                CommonUtils.showToast(httpresult.getMsg());
                                mainMultiplestatusview.showError();
                                needRefresh = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mainMultiplestatusview.showError();
                            needRefresh = true;
                        }
                        // Stops the pull-to-refresh indicator after every onNext outcome.
                        setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mainMultiplestatusview.showError();
                        needRefresh = true;
                        setRefreshing(false);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Subscriptions are collected in the fragment's disposables so they can be
                        // disposed together.
                        disposables.add(d);
                    }
                });
    }

    private void setData(SVideoData indexModel) {
        // Page 1 replaces the list; later pages append to it.
        if (pageNumber == 1) {
            videos.clear();
        }
        List<SVideoDetailBean> datalist = indexModel.getFeeds();
        // A non-zero nextpage means more pages: pageNumber advances and needRefresh is re-armed.
        // E.g. after page 1 with nextpage 2, pageNumber becomes 2; a nextpage of 0 ends paging.
        if (indexModel.getNextpage() != 0) {
            pageNumber++;
            needRefresh = true;
            showContent();
        } else {
            needRefresh = false;
            showEmpty();
        }
        if (datalist != null) {
            videos.addAll(datalist);
        }
        // The status view switches to empty only when no videos are held at all, not merely when
        // this page was empty.
        if (videos.size() == 0) {
            mainMultiplestatusview.showEmpty();
        }
        // The wrapper is the adapter attached to the recycler view, so it is the one notified.
        adapter.notifyDataSetChanged();
    }
}

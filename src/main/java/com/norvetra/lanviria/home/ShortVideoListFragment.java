/*
 * Loads pages of SVideoDetailBean through ApiRequests.getSVideoData into one list, which a
 * VideoAdapter wrapped in a LoadMoreWrapper shows. The first load, pull to refresh and retry all
 * go through refreshData, which starts again at page 1. loadMore only requests when more pages
 * exist and no request is running. A response for page 1 replaces the list, later pages append to
 * it, and nextpage decides whether paging continues. The status view switches between loading,
 * content, empty and error depending on whether the list holds anything.
 */
package com.norvetra.lanviria.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseLazyFragment;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.SVideoData;
import com.norvetra.lanviria.db.bean.SVideoDetailBean;
import com.norvetra.lanviria.home.adapter.VideoAdapter;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import io.reactivex.disposables.Disposable;

/**
 * The "全部" tab of NewShortVideoActivity: every short video as a two-column grid, paged, with pull
 * to refresh. Tapping a video plays it in the first tab.
 */
public class ShortVideoListFragment extends BaseLazyFragment {

    @BindView(R.id.srl_short_video) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_short_video) RecyclerView mRecyclerView;
    @BindView(R.id.msv_short_video) MultipleStatusView mMultipleStatusView;

    /**
     * The same list object is handed to videoAdapter, so changing it and notifying the wrapper is
     * how the grid updates.
     */
    private final List<SVideoDetailBean> videos = new ArrayList<>();
    private VideoAdapter videoAdapter;
    private LoadMoreWrapper wrapperAdapter;
    /**
     * The page to request next. It starts at 1 and advances only when the response reports another
     * page.
     */
    private int pageNumber = 1;
    private boolean hasMore = true;
    /**
     * True while a request is in flight. loadMore checks it so repeated load-more events do not
     * start a second request.
     */
    private boolean loading;

    public static ShortVideoListFragment newInstance() {
        return new ShortVideoListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        videoAdapter = new VideoAdapter(R.layout.item_s_video_all, videos);
        videoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A click acts only when the host is NewShortVideoActivity and the position has a
                // matching video in the list.
                if (getActivity() instanceof NewShortVideoActivity && position < videos.size()) {
                    ((NewShortVideoActivity) getActivity()).searchVideo(videos.get(position).getId());
                }
            }
        });
        // The wrapper is what the RecyclerView gets, so it adds the load-more row after the
        // videoAdapter rows.
        wrapperAdapter = new LoadMoreWrapper(videoAdapter);
        wrapperAdapter.setLoadMoreView(R.layout.item_load_more_layout);
        wrapperAdapter.setOnLoadMoreListener(ShortVideoListLoadMoreListener.create(this));
        mRecyclerView.setAdapter(wrapperAdapter);
        mRefreshLayout.setOnRefreshListener(ShortVideoListRefreshListener.create(this));
        mMultipleStatusView.setOnRetryClickListener(ShortVideoListClickListener.create(this));
    }

    @Override
    public void loadData() {
        // The first lazy load shows the loading state before requesting page 1.
        mMultipleStatusView.showLoading();
        refreshData();
    }

    /**
     * The retry button of the status view loads the first page again.
     */
    void handleClick(View view) {
        mMultipleStatusView.showLoading();
        refreshData();
    }

    void refreshData() {
        pageNumber = 1;
        hasMore = true;
        requestVideos();
    }

    void loadMore() {
        if (hasMore && !loading) {
            requestVideos();
        }
    }

    private void requestVideos() {
        loading = true;
        // The page is copied into a final local, so the callback knows which page it answered even
        // if pageNumber changes meanwhile.
        final int page = pageNumber;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        ApiRequests.getSVideoData(params).subscribe(new ErrorHandlingSubscriber<HttpResult<SVideoData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(HttpResult<SVideoData> result) {
                loading = false;
                mRefreshLayout.setRefreshing(false);
                // Success needs code 200 and a data body. Anything else shows msg as a toast; the
                // error view appears only when nothing is on screen yet, and an existing list
                // stays visible.
                if (result.getCode() == 200 && result.getData() != null) {
                    showVideos(page, result.getData());
                } else {
                    CommonUtils.showToast(result.getMsg());
                    if (videos.isEmpty()) mMultipleStatusView.showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first. The flags are reset afterwards, so loadMore
                // can ask again and the refresh spinner stops.
                super.onError(e);
                loading = false;
                mRefreshLayout.setRefreshing(false);
                if (videos.isEmpty()) mMultipleStatusView.showError();
            }
        });
    }

    private void showVideos(int page, SVideoData data) {
        // Page 1 clears the list first, so a refresh replaces the content instead of appending to
        // it.
        if (page == 1) {
            videos.clear();
        }
        if (data.getFeeds() != null) {
            videos.addAll(data.getFeeds());
        }
        // A nextpage of 0 ends paging. For example, page 3 answered with any nonzero nextpage sets
        // pageNumber to 4. Answered with 0, pageNumber stays at 3 and loadMore stops asking until
        // the next refresh.
        hasMore = data.getNextpage() != 0;
        if (hasMore) {
            pageNumber = page + 1;
        }
        if (videos.isEmpty()) {
            mMultipleStatusView.showEmpty();
        } else {
            mMultipleStatusView.showContent();
        }
        // The wrapper is notified, not videoAdapter, so the video rows and the load-more footer
        // refresh together.
        wrapperAdapter.notifyDataSetChanged();
    }
}

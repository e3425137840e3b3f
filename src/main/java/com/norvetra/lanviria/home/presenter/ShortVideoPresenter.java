/*
 * Presenter that loads short videos page by page into a RecyclerView wrapped in a load-more
 * adapter. onLoadMore sets up the list, the status view and the load-more callback, then requests
 * the current page through onRefresh. Each successful reply goes to onVideoClick, which appends
 * the videos and advances page while the pager reports more pages, setting hasMore to match. The
 * load-more callback requests again only while hasMore is true. Error and non-200 replies are
 * reported through setFollowState.
 */
package com.norvetra.lanviria.home.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.ShortVideoBean;
import com.norvetra.lanviria.home.ShortVideoActivity;
import com.norvetra.lanviria.home.ShortVideoAdapter;
import com.norvetra.lanviria.home.contract.ShortVideoContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoPresenter extends BasePresenter<ShortVideoContract.ShortVideoView>
        implements ShortVideoContract.ShortVideoPresenter {

    private ShortVideoActivity activity;
    private ShortVideoContract.ShortVideoView view;
    private RecyclerView recyclerView;
    private MultipleStatusView statusView;

    private ShortVideoBean shortVideo;
    private ShortVideoAdapter helper;
    private com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper adapter;

    /**
     * Holds the items of every page received; each reply is appended, and nothing in this class
     * clears it.
     */
    private ArrayList<ShortVideoBean.DataBean.VideoListBean> videos = new ArrayList<>();
    /**
     * Stays true until a reply's pager shows no page beyond the current one; it decides whether
     * load-more sends another request.
     */
    private boolean hasMore = true;
    /**
     * Page number of the next request; starts at 1 and rises only after a reply shows more pages
     * remain.
     */
    private int page = 1;
    private Context context;

    /**
     * 初始化视频列表
     */
    @Override
    public void onLoadMore() {
        // The view, recycler view and status view are cached in fields here, so onRefresh and
        // onVideoClick work only after this has run.
        view = getView();
        recyclerView = view.getRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppContext.application);
        recyclerView.setLayoutManager(layoutManager);

        // 多种状态的 View 的切换
        statusView = view.getMultipleStatusView();
        // Loading stays on screen until `onVideoClick` switches it to content or empty.
        statusView.showLoading();
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            // 设置异常状态下，View 的重试事件
            @Override
            public void onClick(View v) {
                // Retry reruns the whole onLoadMore, so the layout manager and adapter are rebuilt. It
                // requests the current `page`, not page 1.
                onLoadMore();
            }
        });

        // The helper adapter is wrapped, and the wrapper is what the RecyclerView gets, so change
        // notifications go to the wrapper.
        adapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(helper);
        //设置上拉加载的布局
        adapter.setLoadMoreView(view.getLoadMoreView());
        adapter.setOnLoadMoreListener(new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With more pages, another request goes out for the current page; otherwise the
                // view shows its empty state.
                if (hasMore) {
                    view.showContent();
                    onRefresh();
                } else {
                    view.showEmpty();
                }
            }
        });

        recyclerView.setAdapter(adapter);
        // The first request goes out right after the adapter is attached.
        onRefresh();
    }

    /**
     * 获取视频
     */
    @Override
    public void onRefresh() {
        // Requests the current value of page; the field is only advanced in onVideoClick, after a
        // reply.
        ApiRequests.getShortVideos(page).subscribe(
                new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ShortVideoBean) o);
                    }

                    public void handleResponse(ShortVideoBean bean) {
                        // The reply is kept in the shortVideo field; a null reply changes nothing.
                        shortVideo = bean;
                        if (shortVideo != null) {
                            // The code is compared as the string "200", not as a number.
                            if ("200".equals(shortVideo.getCode())) {
                                onVideoClick(shortVideo);
                            } else {
                                // For a non-200 reply, the server message goes to setFollowState
                                // with false.
                                view.setFollowState(shortVideo.getMessage(), false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Passes true only when no videos have been loaded yet, and false once the
                        // list holds any.
                        if (videos.size() > 0) {
                            view.setFollowState(throwable.toString(), false);
                        } else {
                            view.setFollowState(throwable.toString(), true);
                        }

                    }

                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }
                }
        );
    }

    /**
     * 显示视频列表
     */
    @Override
    public void onVideoClick(ShortVideoBean shortVideo) {
        // The status view switches to content first; an empty page switches it to empty further
        // down.
        statusView.showContent();

        List<ShortVideoBean.DataBean.VideoListBean> data = shortVideo.getData().getVideo_list();
        if (data != null) {
            // Items are appended rather than replaced, so page 2 follows the items of page 1.
            videos.addAll(data);
            adapter.notifyDataSetChanged();
        }
        ShortVideoBean.DataBean.PagerBean pager = shortVideo.getData().getPager();
        // The total page count arrives as a string and is parsed. For example, total 3 with page 1
        // moves page to 2 and keeps hasMore true, while total 3 with page 3 sets hasMore false. A
        // missing pager also ends paging.
        if (pager != null && Integer.parseInt(pager.getTotal_page()) > page) {
            page++;
            hasMore = true;
            view.showContent();
        } else {
            hasMore = false;
            view.showEmpty();
        }

        // An empty or missing list in this reply shows the empty state, even when earlier pages
        // were loaded.
        if (data == null || data.size() == 0) {
            statusView.showEmpty();
        }

    }

    /**
     * Only the activity is stored here; the view and adapters are set up later in onLoadMore.
     */
    public ShortVideoPresenter(ShortVideoActivity activity) {
        this.activity = activity;
    }
}

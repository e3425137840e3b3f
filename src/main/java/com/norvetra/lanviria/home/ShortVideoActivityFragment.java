/*
 * Shows a vertically scrolling, paged list of short videos and auto-plays the first fully visible
 * video that has not started yet, then scrolls that video to the vertical middle of the screen.
 * lazyLoad builds the views once. loadVideos then fetches pages into videoList, and showVideos
 * appends them and updates hasMore and currentPage; swipe-to-refresh replaces the list from page
 * 1. Visible positions recorded in onScrolled feed autoPlayVisibleVideo, which runs when scrolling
 * goes idle or the page becomes visible, and isAutoScrolling stops the centering scroll from
 * triggering it again. Playback is released when the playing row leaves the screen in portrait,
 * and it is paused, resumed and released along with the fragment lifecycle.
 */
package com.norvetra.lanviria.home;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.ShortVideoBean;
import com.norvetra.lanviria.model.StringModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.ScreenUtil;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.video.CustomStandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoActivityFragment extends BaseLazyFragment {
    @BindView(R.id.content_view)
    SwipeRefreshLayout contentView;
    @BindView(R.id.shortvideo_multiplestatusview)
    MultipleStatusView shortvideoMultiplestatusview;
    @BindView(R.id.video_Rlv)
    RecyclerView videoRlv;

    private View headerView;

    /**
     * These adapter positions are refreshed on every onScrolled call and keep their last values
     * between scrolls. autoPlayVisibleVideo uses firstVisiblePosition and lastVisiblePosition to
     * bound its loop over child views.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private int firstCompletelyVisiblePosition;
    private int unusedIndex;
    /**
     * The screen Y at which a player's top counts as centered. smoothMoveToCenter computes it the
     * first time it is needed and reuses it while it is non-zero.
     */
    private int marginTop;

    /**
     * Set true when smoothMoveToCenter starts a programmatic scroll, so the idle state that scroll
     * ends in does not autoplay again. Only a finger drag of more than 5 px in the touch listener
     * clears it.
     */
    private boolean isAutoScrolling;

    /**
     * Paging state. hasMore and isLoadingMore gate the load-more callback, and currentPage is the
     * page number that loadVideos sends when no aid is set.
     */
    private boolean hasMore = true;
    private boolean isLoadingMore;
    private int currentPage = 1;
    private int scrollDy;
    private int prePlayPosition;

    /**
     * Guards lazyLoad so that initViews, and the first request it makes, run only once per
     * fragment instance.
     */
    private boolean isInitialized;

    /**
     * Set true just before the posted autoplay in onVisible; in this class it is read only for
     * logging.
     */
    boolean isSwitching;

    private NewShortVideoActivity hostActivity;

    private ShortVideoListAdapter adapter;
    private LoadMoreWrapper wrapperAdapter;
    ShortVideoBean videoBean;
    /**
     * The rows handed to the adapter's constructor. Every change to this list is followed by
     * wrapperAdapter.notifyDataSetChanged, and its size decides between the error view and the
     * empty view when a request fails.
     */
    ArrayList<ShortVideoBean.DataBean.VideoListBean> videoList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Optional aid argument. When it is non-empty, loadVideos requests videos by this aid instead
     * of by page.
     */
    private String videoId;

    /**
     * Stores aid under the "aid" key, which onInitArgs reads back. A null aid leaves videoId null,
     * and loadVideos then requests by page because TextUtils.isEmpty treats null as empty.
     */
    public static ShortVideoActivityFragment newInstance(String aid){
        ShortVideoActivityFragment fragment = new ShortVideoActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("aid",aid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a NewShortVideoActivity, or this cast throws ClassCastException. The
        // adapter, the Wi-Fi check and the back handling all use it.
        hostActivity = (NewShortVideoActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.short_video_fragment;
    }


    @Override
    protected void onInitArgs() {
        if(getArguments()!=null){
            videoId = getArguments().getString("aid");
        }
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (!isInitialized) {
            isInitialized = true;
            initViews();
        }
    }

    private void initViews() {
        // Styles the load-more footer black with white text before it is attached to the wrapper
        // below.
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footView.setBackgroundColor(Color.parseColor("#000000"));
        loadMoreText.setTextColor(Color.parseColor("#ffffff"));
        shortvideoMultiplestatusview.showLoading();//显示加载中
        shortvideoMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shortvideoMultiplestatusview.showLoading();//显示加载中
                loadVideos();
            }
        });
        contentView.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh fetches page 1 through refreshVideos, which leaves paging state alone.
                // Setting currentPage to 2 here makes the next load-more ask for the second page.
                hasMore = true;
                currentPage = 2;
                refreshVideos();
            }
        });
        layoutManager = new LinearLayoutManager(AppContext.context);
        videoRlv.setLayoutManager(layoutManager);
        //设置适配器
        adapter = new ShortVideoListAdapter(hostActivity, getActivity(), this, R.layout.item_short_video, videoList);
        // The wrapper adds the footer row and fires onLoadMoreRequested. The RecyclerView shows
        // the wrapper, not adapter, so the wrapper is the one that gets notified.
        wrapperAdapter = new LoadMoreWrapper<>(adapter);
        wrapperAdapter.setLoadMoreView(footView);
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No request is made while one is in flight, or after showVideos has found there
                // is no further page.
                if (hasMore && !isLoadingMore) {
                    showContent();//显示加载中
                    loadVideos();
                }
            }
        });
        videoRlv.setAdapter(wrapperAdapter);

        videoRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.e("videoTest", "0" + isAutoScrolling);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // An idle state reached through the centering scroll is ignored, so the
                        // video just started is not evaluated again. A user drag clears the flag
                        // first.
                        if (!isAutoScrolling) {
                            autoPlayVisibleVideo();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                LogUtil.e("ShortVideoActivity", "dy:" + dy);
                scrollDy = dy;
                // A non-negative play position means the library's global manager has an active
                // player.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    LogUtil.e("ShortVideoActivity", "position:" + position);
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("ShortVideoViewHolder")
                            && (position < firstVisiblePosition || position > lastVisiblePosition)) {
                        if (!isLandscape) {//竖屏时才释放
                            //如果滑动的位置不能看到播放的item  则释放
                            GSYVideoPlayer.releaseAllVideos();
                            wrapperAdapter.notifyDataSetChanged();
                            LogUtil.e("videoTest", "releaseAllVideos :   当前" + position);
                        }
                    }
                }
            }
        });

        videoRlv.setOnTouchListener(new View.OnTouchListener() {
            private float x1 = 0;
            private float x2 = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records raw Y on touch down and touch up, held in x1 and x2. Vertical travel of
                // more than 5 px counts as a user drag and re-enables autoplay at the next idle
                // state. Returning false leaves the event to the RecyclerView's own scrolling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getRawY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getRawY();
                    //判断偏移位移
                    float deltaY = Math.abs(x2 - x1);
                    if (deltaY > 5) {
                        isAutoScrolling = false;
                        LogUtil.e("videoTest", " isAutoScroll=false; :   当前x2" + x2 + "x1" + x1);
                    }
                }
                return false;
            }
        });

        // Makes the first page request, then the utid request whose result goes to the adapter
        // created above.
        loadVideos();
        sendTrackingLog();
    }


    /**
     * 页面变成不可见
     */
    @Override
    public void onHidden() {
        super.onHidden();
        LogUtil.print("videoTest", "onUserInvisible");
    }

    /**
     * 页面 可见
     */
    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.print("videoTest", "onUserVisible");
        // After onPause, the first onVisible only clears isPaused and skips autoplay. Otherwise
        // autoplay is posted to run later on the UI thread.
        if (!isPaused && videoRlv != null) {
            videoRlv.post(new Runnable() {
                @Override
                public void run() {
                    isSwitching = true;
                    autoPlayVisibleVideo();
                    LogUtil.print("videoTest", "切换");
                }
            });
        }
        isPaused = false;
    }

    /**
     * 自动播放第一个可见的view
     */
    public void autoPlayVisibleVideo() {

        // Only the first fully visible idle player is started. autoed is set only when a player
        // actually starts, so a fully visible row that is already playing does not block a later
        // fully visible row.
        boolean autoed = false;
        //遍历需要检测的view，此处需要多检测一个，因为recyclerView滑动过程中的参数。
        for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition; i++) {
            if (videoRlv == null || videoRlv.getChildAt(i) == null || videoRlv.getChildAt(i).findViewById(R.id.standardGSYVideoPlayer) == null) {
                continue;
            }
            View view = videoRlv.getChildAt(i);
            Rect rect = new Rect();
            CustomStandardGSYVideoPlayer gsyVideoPlayer = (CustomStandardGSYVideoPlayer) view.findViewById(R.id.standardGSYVideoPlayer);
            ImageView ivBg = (ImageView) view.findViewById(R.id.iv_bg);
            //获得item在可显示区域的坐标，这里就比如可显示区域是屏幕，返回的就是item在屏幕范围内的坐标。
            gsyVideoPlayer.getLocalVisibleRect(rect);
            final int videoheight = gsyVideoPlayer.getHeight();
            LogUtil.e("videoTest", "i=" + i + "===videoheight3:" + videoheight + "===rect.top:" + rect.top + "===rect.bottom:" + rect.bottom);
            //item在显示区域中已完全显示，那么rect里面的坐标将会和view的真实宽高值对应
            if (rect.top == 0 && rect.bottom == videoheight && !autoed) {
                //判断当前视频是否还未开始播放
                if (gsyVideoPlayer.getCurrentState() == 0) {
                    LogUtil.e("videoTest", "i=" + i + "--=--click" + (firstVisiblePosition + i));
                    //隐藏时长
                    TextView tvDuration = (TextView) view.findViewById(R.id.tv_duration);
                    tvDuration.setVisibility(View.GONE);
                    // Starts playback automatically only on Wi-Fi. Otherwise it shows the player's
                    // Wi-Fi dialog, unless the host is finishing, and in both cases it still
                    // centers the row and hides its background.
                    if (CommonUtil.isWifiConnected(hostActivity)) {
                        gsyVideoPlayer.startPlayLogic();
                        LogUtil.e("videoTest", isSwitching + "自动播放" + (firstVisiblePosition + i) + "firstVisibleItemPosition" + firstVisiblePosition);
                    } else if (!hostActivity.isFinishing()) {
                        gsyVideoPlayer.showWifiDialog();
                    }
                    //进行居中播放
                    smoothMoveToCenter(gsyVideoPlayer,(firstVisiblePosition + i));
                    autoed = true;
                    ivBg.setVisibility(View.GONE);
                }
            } else {
                ivBg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 将播放中的视频滚动到屏幕中间
     */
    public void smoothMoveToCenter(CustomStandardGSYVideoPlayer gsyVideoPlayer, int position) {

        // No centering happens while pull-to-refresh is running.
        if(contentView !=null && contentView.isRefreshing()){
            return;
        }
        adapter.setPlayPosition(gsyVideoPlayer.getPlayPosition());
        LogUtil.e("videoTest", "smoothMoveToCenter:gsyVideoPlayer.getPlayPosition() " + gsyVideoPlayer.getPlayPosition() + "prePlayPosition" + prePlayPosition);
        int[] location = new int[2];
        //获取在屏幕内的绝对坐标
        gsyVideoPlayer.getLocationOnScreen(location);
        LogUtil.e("videoTest", "getLocationOnScreen:" + location[0] + "," + location[1]);
        // Centers a video of R.dimen.video_height; for example, (1920 - 600) / 2 gives 660.
        if (marginTop == 0) {
            int sceenHeight = ScreenUtil.getScreenHeight(context);
            int videoheight = ResourceUtils.getDimension(R.dimen.video_height);
            marginTop = (sceenHeight - videoheight) / 2;
            LogUtil.e("videoTest", "mMarginTop:" + ScreenUtil.getScreenHeight(context) + "," + marginTop);
        }
        // A player whose top is at 900 with marginTop 660 gives an offset of 240, so the list
        // scrolls its content up by 240 px.
        int offset = location[1] - marginTop;
        LogUtil.e("videoTest", "smoothMoveToCenter: " + offset);
        if (offset == 0) {
            return;
        }
        isAutoScrolling = true;
        videoRlv.smoothScrollBy(0, offset);
    }

    /**
     * 给相邻（上下）的item 显示背景图
     */
    public void dimAdjacentItems(int excludeItem) {
        // Rows are touched only when their index lies within videoList. findViewByPosition returns
        // null for a row that is not laid out, and the exception this causes is caught and
        // printed.
        try {
            if (layoutManager != null) {
                //前一个item
                int mActivatedItem = excludeItem - 1;
                //后一个item
                int mDeactivatedItem = excludeItem + 1;
                if (mActivatedItem >= 0 && mActivatedItem < videoList.size()) {
                    View view = layoutManager.findViewByPosition(mActivatedItem);
                    ((ImageView) view.findViewById(R.id.iv_bg)).setVisibility(View.VISIBLE);
                }
                if (mDeactivatedItem >= 0 && mDeactivatedItem < videoList.size()) {
                    View view = layoutManager.findViewByPosition(mDeactivatedItem);
                    ((ImageView) view.findViewById(R.id.iv_bg)).setVisibility(View.VISIBLE);
                }
                LogUtil.e("videoTest", "darkItem: " + excludeItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With refresh, the list is replaced and paging is left alone. Without it, rows are appended
     * and paging advances when pager.total_page exceeds currentPage: total 3 with current 1 gives
     * current 2 and hasMore true, while total 1 sets hasMore false.
     */
    public void showVideos(final ShortVideoBean videoBean, boolean refresh) {
        shortvideoMultiplestatusview.showContent();
        final List<ShortVideoBean.DataBean.VideoListBean> video_list = videoBean.getData().getVideo_list();
        if(refresh){
            videoList.clear();
            wrapperAdapter.notifyDataSetChanged();
            if (video_list != null) {
                videoList.addAll(video_list);
                wrapperAdapter.notifyDataSetChanged();
            }
        }else{
            if (video_list != null) {
                videoList.addAll(video_list);
                wrapperAdapter.notifyDataSetChanged();
            }
            ShortVideoBean.DataBean.PagerBean pager = videoBean.getData().getPager();
            if (pager != null && Integer.parseInt(pager.getTotal_page()) > currentPage) {
                currentPage++;
                hasMore = true;
                showContent();
            } else {
                hasMore = false;
                showEmpty();
            }
        }
        // An empty or missing page switches the whole status view to empty, even when earlier rows
        // are already in videoList.
        if (video_list == null || video_list.size() == 0) {
            shortvideoMultiplestatusview.showEmpty();//显示空
        }
    }


    /**
     * isLoadingMore stays true until onNext or onError. With an aid the request carries no page
     * number; otherwise it asks for currentPage.
     */
    public void loadVideos() {
        isLoadingMore = true;
        (TextUtils.isEmpty(videoId) ? ApiRequests.getShortVideos(currentPage) : ApiRequests.getShortVideosByAid(videoId))
                .subscribe(new ErrorHandlingSubscriber(){
            @Override
            public void onNext(@NonNull Object o) {
                isLoadingMore = false;
                handleResult((ShortVideoBean) o);
            }

            public void handleResult(@NonNull ShortVideoBean videoBean) {
                // A response whose code is not "200" is dropped without any change to the UI.
                if ("200".equals(videoBean.getCode())) {
                    ShortVideoActivityFragment.this.videoBean = videoBean;
                    adapter.setDataLoaded(true);
                    showVideos(videoBean, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                isLoadingMore = false;
                super.onError(e);
                if (videoList.size() > 0) {
                    shortvideoMultiplestatusview.showError();
                } else {
                    shortvideoMultiplestatusview.showEmpty();//显示空
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Each subscription is added to the disposables collection that the other requests
                // also use.
                disposables.add(d);
            }
        });

    }

    /**
     * 请求 utid 并交给适配器
     */
    private void sendTrackingLog() {
        // The utid from the response is formatted and handed to the adapter. A host-resolution
        // failure is only logged at debug level instead of going through the default error
        // handling.
        ApiRequests.getStringModel("https://log.mmstat.com/eg.js").subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((StringModel) o);
            }

            public void handleResult(StringModel model) {
                adapter.setUtid(CommonUtils.formatUtid(model.getUtid()));
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof UnknownHostException) {
                    com.norvetra.util.log.LogUtil.d("无法解析  " + e.getMessage());
                } else {
                    super.onError(e);
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }

    /**
     * Always requests page 1 by page, even when an aid was given, and stops the refresh spinner on
     * both success and failure. A code other than "200" shows the server message as a toast and
     * keeps the old rows.
     */
    public void refreshVideos() {
        disposables.add(ApiRequests.getShortVideos(1).subscribe(bean -> {
            contentView.setRefreshing(false);
            videoBean = bean;
            if (videoBean != null) {
                if ("200".equals(videoBean.getCode())) {
                    showVideos(videoBean, true);
                } else {
                    CommonUtils.showToast(videoBean.getMessage());
                }
            }
        }, throwable -> {
            contentView.setRefreshing(false);
            // When rows are on screen the error is only shown as a toast; an empty list switches
            // to the empty view.
            if (videoList.size() > 0) {
                CommonUtils.showToast(throwable.getMessage());
            } else {
                shortvideoMultiplestatusview.showEmpty();
            }
        }));
    }

    /**
     * 返回按键监听
     */
    public boolean handleBackPressed() {
        // Without a host there is nothing to leave full screen from, so the back press is not
        // consumed. Otherwise the result of backFromWindowFull decides whether it is consumed.
        if (hostActivity == null) {
            return false;
        }
        return StandardGSYVideoPlayer.backFromWindowFull(hostActivity);
    }


    /**
     * Set by onConfigurationChanged. onScrolled releases an off-screen player only while this is
     * false.
     */
    boolean isLandscape;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        //横屏
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
    }

    /**
     * Set in onPause and cleared at the end of onVisible.
     */
    private boolean isPaused;
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.print("videoTest", "onPause");
        // Pauses the shared player manager and sets isPaused, so the next onVisible skips its
        // autoplay.
        GSYVideoManager.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the shared player manager. Starting new rows is left to onVisible.
        GSYVideoManager.onResume();
        LogUtil.print("videoTest", "onResume");
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by the library when the fragment is destroyed.
        GSYVideoPlayer.releaseAllVideos();
    }
}

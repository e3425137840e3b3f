/*
 * Shows a paged, pull-to-refresh list of short videos inside HomeVideoActivity and auto-plays the
 * player that lies fully on screen once a scroll settles. Videos are fetched by aid, or by
 * category id when catId is set. initViews runs once from the first loadData and wires the
 * refresh, retry and load-more triggers. Each trigger resets or advances the shared page and
 * canLoadMore state and calls one of the two loaders, whose results go through onArticlesLoaded.
 * Ad placeholders live in the same articles list the adapter renders. Scroll callbacks track the
 * visible range and release a player that leaves it, and autoPlayCenteredVideo starts a video that
 * smoothMoveToCenter then scrolls toward the screen centre.
 */
package com.norvetra.lanviria.home.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.home.ShortVideoAdapter;
import com.norvetra.lanviria.home.ads.AdListener;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.home.video.HomeVideoActivity;
import com.norvetra.lanviria.model.ArticleListModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.StringModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.ScreenUtil;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.DividerItemDecoration2;
import com.norvetra.widget.video.CustomStandardGSYVideoPlayer;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoActivityFragment extends BaseLazyFragment {

    @BindView(R.id.video_Rlv)
    RecyclerView videoRlv;
    @BindView(R.id.shortvideo_multiplestatusview)
    MultipleStatusView shortvideoMultiplestatusview;
    @BindView(R.id.content_view)
    SwipeRefreshLayout contentView;
    /**
     * Key for the by-aid request, which every loader call uses whenever catId is empty.
     */
    private String aid;
    /**
     * Single backing list shared by the adapter, the load-more wrapper and NativeAdHelper. It
     * holds both article rows and ad placeholder items, so positions in it count ads too.
     */
    private ArrayList<ArticleListModel.ArticleListBean> articles = new ArrayList<>();
    private ShortVideoAdapter adapter;
    private LinearLayoutManager layoutManager;
    private LoadMoreWrapper wrapperAdapter;
    /**
     * Cleared as each request starts and set again from the response or on failure, so the
     * load-more listener sends no second request while one is in flight.
     */
    private boolean canLoadMore = true;
    /**
     * Next page to request; while it is 1, the next response replaces the list instead of
     * appending to it.
     */
    private int page = 1;
    private NativeExpressAD nativeExpressAd;
    private HomeVideoActivity activity;

    /**
     * Stores both ids as arguments; onInitArgs reads them back, and tagId becomes catId.
     */
    public static ShortVideoActivityFragment newInstance(String aid, String tagId) {
        ShortVideoActivityFragment fragment = new ShortVideoActivityFragment();
        Bundle args = new Bundle();
        args.putString("aid", aid);
        args.putString("tagId", tagId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HomeVideoActivity, or this cast throws ClassCastException; the
        // adapter, divider and Wi-Fi check all use this reference.
        this.activity = (HomeVideoActivity) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.short_video_fragment;
    }

    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            aid = getArguments().getString("aid");
            catId = getArguments().getString("tagId");
        }
    }

    private boolean firstLoadDone;
    /**
     * Category currently shown; when it is empty or null, loads fall back to the by-aid request.
     * It is set from the arguments and replaced when the user picks an item's category.
     */
    private String catId;
    /**
     * Once true, later autoplay passes start playback directly instead of showing the mobile-data
     * prompt again.
     */
    private boolean wifiWarningShown = false;

    @Override
    public void loadData() {
        super.loadData();
        // The lazy base class may call loadData more than once; this guard builds the views and
        // sends the first request only once.
        if (!firstLoadDone) {
            firstLoadDone = true;
            initViews();
        }
    }

    private void initViews() {
        shortvideoMultiplestatusview.showLoading();
        shortvideoMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests the current page value again without resetting it, so a failed
                // later page is what gets retried.
                shortvideoMultiplestatusview.showLoading();
                if (TextUtils.isEmpty(catId))
                    loadArticlesByAid();
                else
                    loadArticlesByCatId(catId);
            }
        });
        contentView.setColorSchemeResources(R.color.primary, R.color.primary,
                R.color.primary_dark, R.color.primary_default);

        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting paging makes the response replace the list in onArticlesLoaded instead
                // of appending to it.
                canLoadMore = true;
                page = 1;
                if (TextUtils.isEmpty(catId))
                    loadArticlesByAid();
                else
                    loadArticlesByCatId(catId);
            }

        });

        layoutManager = new LinearLayoutManager(AppContext.application);
        videoRlv.setLayoutManager(layoutManager);
        videoRlv.addItemDecoration(new DividerItemDecoration2(activity, 1, R.drawable.item_divider_black_5));

        adapter = new ShortVideoAdapter(activity, getActivity(), this, R.layout.item_short_video, articles);
        adapter.setPositionListener(new ShortVideoAdapter.PositionListener() {
            @Override
            public void onPositionSelected(int position) {
                // Picking an item switches the list to that item's category. Paging is reset and
                // the spinner is shown, and because catId is now set, later refresh, retry and
                // load-more calls also use the category.
                canLoadMore = true;
                page = 1;
                catId=articles.get(position).getCatid();
                contentView.setRefreshing(true);
                loadArticlesByCatId(catId);
            }
        });
        wrapperAdapter = new LoadMoreWrapper<>(adapter);
        wrapperAdapter.setLoadMoreView(footView);
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Does nothing while a request is in flight or after the last page, since both
                // loaders clear canLoadMore before sending.
                if (canLoadMore) {
                    showContent();
                    if (TextUtils.isEmpty(catId))
                        loadArticlesByAid();
                    else
                        loadArticlesByCatId(catId);
                }
            }
        });
        videoRlv.setAdapter(wrapperAdapter);
        videoRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.e("videoTest", "0" + autoScrolling);
                // Autoplay runs only when a scroll settles and that scroll was not one started by
                // smoothMoveToCenter.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !autoScrolling) {
                    autoPlayCenteredVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                //大于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    LogUtil.e("ShortVideoActivity", "position:" + position);
                    // A playing video tagged for this list whose adapter position has left the
                    // visible range is released, then all rows are rebound. Nothing is released
                    // while the orientation is landscape.
                    if (GSYVideoManager.instance().getPlayTag().equals("ShortVideoViewHolder")
                            && (position < firstVisiblePosition || position > lastVisiblePosition)
                            && !landscape) {
                        GSYVideoManager.releaseAllVideos();
                        wrapperAdapter.notifyDataSetChanged();
                        LogUtil.e("videoTest", "releaseAllVideos :   当前" + position);
                    }
                }
            }
        });

        videoRlv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x2 = 0;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x2 = event.getRawY();
                }
                // When the raw Y at release differs from x2 by more than 5 pixels, autoScrolling
                // is cleared so the next idle state can autoplay again. Returning false leaves the
                // gesture to the RecyclerView.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getRawY();
                    if (Math.abs(x - x2) > 5) {
                        autoScrolling = false;
                        LogUtil.e("videoTest", " isAutoScroll=false; :   当前x2" + x + "x1" + x2);
                    }
                }
                return false;
            }
        });

        // NativeAdHelper receives both the wrapper and the articles list, so loaded and closed ads
        // change the rows shown.
        nativeExpressAd = NativeAdHelper.createNativeAd((Activity) context, new AdListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> nativeExpressADViews) {
                super.onADLoaded(nativeExpressADViews);
                NativeAdHelper.bindAds(nativeExpressADViews, wrapperAdapter, articles);
            }

            @Override
            public void onADClosed(NativeExpressADView ad) {
                super.onADClosed(ad);
                NativeAdHelper.removeAd(ad, wrapperAdapter, articles);
            }

        });

        // The first request follows the same aid-or-category rule as retry and refresh, and the
        // utid request runs alongside it.
        if (TextUtils.isEmpty(catId))
            loadArticlesByAid();
        else
            loadArticlesByCatId(catId);
        loadUtid();
    }


    boolean autoPlayPending;
    /**
     * True after smoothMoveToCenter starts a scroll, so that scroll settling does not start
     * another autoplay pass.
     */
    private boolean autoScrolling;
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * Set by onPause and cleared at the end of onVisible, so the first onVisible after a pause
     * skips the autoplay pass.
     */
    private boolean paused;

    /**
     * Walks the attached children, where child i is adapter position firstVisiblePosition + i. It
     * picks the first player whose local visible rect spans exactly 0 to its height, meaning it is
     * not clipped, and whose state is 0. For example, a 600-pixel player with 100 pixels cut off
     * at the top gives rect.top 100 and is skipped.
     */
    public void autoPlayCenteredVideo() {
        boolean isCenterFind = false;
        for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition; i++) {
            if (videoRlv != null && videoRlv.getChildAt(i) != null && videoRlv.getChildAt(i).findViewById(R.id.standardGSYVideoPlayer) != null) {
                View view = videoRlv.getChildAt(i);
                Rect rect = new Rect();
                CustomStandardGSYVideoPlayer video = (CustomStandardGSYVideoPlayer) view.findViewById(R.id.standardGSYVideoPlayer);
                video.getLocalVisibleRect(rect);
                int videoheight3 = video.getHeight();

                LogUtil.e("videoTest", "i=" + i + "===videoheight3:" + videoheight3
                        + "===rect.top:" + rect.top + "===rect.bottom:" + rect.bottom);
                if (rect.top == 0 && rect.bottom == videoheight3 && !isCenterFind && video.getCurrentState() == 0) {
                    isCenterFind = true;
                    LogUtil.e("videoTest", "i=" + i + "--=--click" + (firstVisiblePosition + i));

                    final TextView durationText = (TextView) view.findViewById(R.id.tv_duration);
                    durationText.setVisibility(View.GONE);

                    // Off Wi-Fi, the first pass shows the prompt instead of playing. If the
                    // activity is finishing there, neither the prompt nor playback happens.
                    if (!CommonUtil.isWifiConnected(activity) && !wifiWarningShown) {
                        if (!activity.isFinishing()) {
                            wifiWarningShown = true;
                            video.showWifiPrompt();
                        }

                    } else {
                        video.startPlayLogic();
                        LogUtil.e("videoTest", autoPlayPending + "自动播放" + (firstVisiblePosition + i) + "firstVisibleItemPosition" + firstVisiblePosition);
                    }
                    // Centering runs whether playback started or the prompt was shown.
                    smoothMoveToCenter(video, firstVisiblePosition + i);
                }
            }
        }
    }

    // 视频居中时距屏幕顶部的距离
    private int marginTop;

    /**
     * Does nothing while a refresh is showing. Otherwise it scrolls by the player's on-screen top
     * minus marginTop. For example, with a 1920-pixel screen and a 600-pixel video height,
     * marginTop is 660, so a player at y 900 scrolls the list by 240.
     */
    public void smoothMoveToCenter(CustomStandardGSYVideoPlayer video, int position) {
        if (contentView != null && contentView.isRefreshing()) {
            return;
        }
        adapter.setSelectedPosition(video.getPlayPosition());
        int[] location = new int[2];
        video.getLocationOnScreen(location);
        LogUtil.e("videoTest", "getLocationOnScreen:" + location[0] + "," + location[1]);

        // Computed lazily on the first call and then cached; it needs context, which is available
        // only after attachment.
        if (marginTop == 0) {
            marginTop = (ScreenUtil.getScreenHeight(context) - ResourceUtils.getDimensionPixelSize(R.dimen.video_height)) / 2;
            LogUtil.e("videoTest", "mMarginTop:" + ScreenUtil.getScreenHeight(context) + "," + marginTop);
        }
        int movedLength = location[1] - marginTop;
        LogUtil.e("videoTest", "smoothMoveToCenter: " + movedLength);
        if (movedLength != 0) {
            // Flags the programmatic scroll so its idle state is ignored by the scroll listener.
            autoScrolling = true;
            videoRlv.smoothScrollBy(0, movedLength);
        }
    }

    /**
     * Makes the iv_bg overlay visible on the rows before and after position, each only if its
     * index lies within articles. If a neighbour is not laid out, findViewByPosition returns null
     * and the catch absorbs the exception. When that happens to the previous row, the next row is
     * skipped as well.
     */
    public void darkenNeighbors(int position) {
        try {
            if (layoutManager != null) {
                int previous = position - 1;
                int next = position + 1;

                if (previous >= 0 && previous < articles.size()) {
                    View prevView = layoutManager.findViewByPosition(previous);
                    ImageView bgView = (ImageView) prevView.findViewById(R.id.iv_bg);
                    bgView.setVisibility(View.VISIBLE);
                }
                if (next >= 0 && next < articles.size()) {
                    View nextView = layoutManager.findViewByPosition(next);
                    ImageView bgView = (ImageView) nextView.findViewById(R.id.iv_bg);
                    bgView.setVisibility(View.VISIBLE);
                }
                LogUtil.e("videoTest", "darkItem: " + position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On page 1 the list is cleared first. A positive nextpage advances page and keeps load-more
     * on; otherwise the footer shows its end state and load-more stops. For example, page 1 with
     * nextpage 2 leaves page at 2 for the next load-more.
     */
    public void onArticlesLoaded(ArticleListModel data) {
        if (page == 1) {
            articles.clear();
            wrapperAdapter.notifyDataSetChanged();
        }
        if (data.getNextpage() > 0) {
            page++;
            canLoadMore = true;
            showContent();
        } else {
            canLoadMore = false;
            showEmpty();
        }
        List<ArticleListModel.ArticleListBean> items = data.getArticle_list();
        if (items != null && items.size() != 0) {
            // The ad placeholder is inserted into the incoming batch before it is appended, so its
            // index is relative to the batch.
            insertAdItem(items);
            articles.addAll(items);
            wrapperAdapter.notifyDataSetChanged();
        }
        adapter.setAutoPlay(true);
        // The status view shows empty only when the whole list, ads included, has no items.
        if (articles.size() == 0) {
            shortvideoMultiplestatusview.showEmpty();
        } else {
            shortvideoMultiplestatusview.showContent();
        }
    }

    /**
     * When ads are enabled, an ad placeholder goes at index 5 only if the batch has more than 5
     * items, so a batch of exactly 5 gets none. Two ads are requested either way, and
     * NativeAdHelper binds them when they load.
     */
    private void insertAdItem(List<ArticleListModel.ArticleListBean> items) {
        if (NativeAdHelper.isAdEnabled()) {
            ArticleListModel.ArticleListBean adItem = new ArticleListModel.ArticleListBean();
            adItem.setAd(true);
            if (items.size() > 5) {
                items.add(5, adItem);
            }
            if (nativeExpressAd != null) {
                nativeExpressAd.loadAD(2);
            }
        }
    }

    public void setWifiWarningShown(boolean wifiWarningShown) {
        this.wifiWarningShown = wifiWarningShown;
    }

    public boolean isWifiWarningShown() {
        return wifiWarningShown;
    }

    public void loadArticlesByAid() {
        // Blocks load-more until the response arrives. onArticlesLoaded sets it again from
        // nextpage, and both failure paths restore it to true.
        canLoadMore = false;
        ApiRequests.getArticleListByKey(aid, page).subscribe(new ErrorHandlingSubscriber<HttpResult<ArticleListModel>>() {
            @Override
            public void onNext(HttpResult<ArticleListModel> articleListModelHttpResult) {
                handleResult(articleListModelHttpResult);
            }

            public void handleResult(HttpResult<ArticleListModel> articleListModelHttpResult) {
                if (articleListModelHttpResult.getCode() == 200) {
                    onArticlesLoaded(articleListModelHttpResult.getData());
                } else {
                    CommonUtils.showToast(articleListModelHttpResult.getMsg());
                    shortvideoMultiplestatusview.showError();
                    canLoadMore = true;
                }
                // Stops the refresh spinner for both a 200 and a non-200 code.
                contentView.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                contentView.setRefreshing(false);
                shortvideoMultiplestatusview.showError();
                canLoadMore = true;
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Kept in the inherited disposables so the base class can manage the subscription.
                disposables.add(d);
            }
        });
    }

    public void loadArticlesByCatId(String catId) {
        // Same flow as loadArticlesByAid, but the request is keyed by the given category id.
        canLoadMore = false;
        ApiRequests.getArticleListByType(catId, page).subscribe(new ErrorHandlingSubscriber<HttpResult<ArticleListModel>>() {
            @Override
            public void onNext(HttpResult<ArticleListModel> articleListModelHttpResult) {
                handleResult(articleListModelHttpResult);
            }

            public void handleResult(HttpResult<ArticleListModel> articleListModelHttpResult) {
                if (articleListModelHttpResult.getCode() == 200) {
                    onArticlesLoaded(articleListModelHttpResult.getData());
                } else {
                    CommonUtils.showToast(articleListModelHttpResult.getMsg());
                    shortvideoMultiplestatusview.showError();
                    canLoadMore = true;
                }
                contentView.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                contentView.setRefreshing(false);
                shortvideoMultiplestatusview.showError();
                canLoadMore = true;
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }


    /**
     * Requests a fixed remote script and passes the parsed utid from it to the adapter; a failure
     * is only logged, and the adapter keeps whatever utid it had.
     */
    private void loadUtid() {
        ApiRequests.getStringModel("https://log.mmstat.com/eg.js").subscribe(new ErrorHandlingSubscriber<StringModel>() {
            @Override
            public void onError(Throwable e) {
                com.norvetra.util.log.LogUtil.d("无法解析  " + e.getMessage());
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(StringModel stringModel) {
                handleUtid(stringModel);
            }

            public void handleUtid(StringModel stringModel) {
                adapter.setUtid(CommonUtils.parseUtid(stringModel.getUtid()));
                LogUtil.e("youku--id" + stringModel.getUtid());
            }
        });
    }


    private boolean landscape;

    public boolean isPlayerFullscreen() {
        // False when not attached to an activity; otherwise returns the result of
        // GSYVideoManager.backFromWindowFull for that activity.
        return activity != null && GSYVideoManager.backFromWindowFull(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recorded for onScrolled, which does not release a playing video while the orientation is
        // landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else {
            landscape = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            GSYVideoManager.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Makes the next onVisible skip its autoplay pass.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            GSYVideoManager.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.debug("videoTest", "onUserVisible");
        if (!paused && videoRlv != null) {
            // Posted so the pass runs after the RecyclerView has laid out its children.
            videoRlv.post(() -> {
                autoPlayPending = true;
                autoPlayCenteredVideo();
                LogUtil.debug("videoTest", "切换");
            });
        }
        paused = false;
    }

    @Override
    public void onHidden() {
        super.onHidden();
        LogUtil.debug("videoTest", "onUserInvisible");
        // Hiding the page stops and releases any player, so nothing plays from this page when it
        // is not visible.
        GSYVideoManager.releaseAllVideos();
    }


    @Override
    public void onDestroy() {
        // Ad views held in articles are destroyed before the base teardown, then any player is
        // released.
        NativeAdHelper.destroyAds(articles);
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}

/*
 * Shows a vertically swiped feed of short videos. A pool of four players is recycled across a
 * ViewPager that reports Integer.MAX_VALUE pages, and each page selection moves an index into
 * videoList by one step in the swipe direction. requestData fetches list pages, and
 * handleVideoData either appends them or splices one requested video in after the current one; on
 * page one it jumps the pager to a middle page so swipes work both ways. updateItem binds the
 * chosen video to the overlay views and the pooled player, sets thumbnails on the neighbouring
 * players and asks for the next page near the end of the list. Like, follow, comment, share,
 * download and reward actions all act on currentVideo, while lifecycle callbacks pause, resume or
 * release the shared GSYVideoManager playback.
 */
package com.norvetra.lanviria.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.SVideoData;
import com.norvetra.lanviria.db.bean.SVideoDetailBean;
import com.norvetra.lanviria.db.bean.ShareCommentBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.ShareResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.bus.RxBus;
import com.norvetra.event.bus.ValueHolders;
import com.norvetra.event.listener.ShareListenerAdapter;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.EventVerticalViewPager;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.log.FileUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.user.UserHelper;
import com.norvetra.widget.CommentPopupWindow;
import com.norvetra.widget.SharePopupWindow;
import com.norvetra.widget.video.VerticalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.qcloud.xiaoshipin.common.widget.ShortVideoDialog;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @类别：首页--短视频界面
 */

public class ShortVideoFragment extends BaseLazyFragment implements View.OnClickListener, View.OnTouchListener {

    private static final String logTag = "ShortVideoFragment";
    /**
     * Bundle key under which newInstance stores the video id that onInitArgs reads back into
     * videoId.
     */
    private static final String argSvid = "SVID";//视频标识
    /**
     * Size of playerPool. Pages map onto players by position % pagerCount, so four pages in a row
     * use four different players and the fifth reuses the first.
     */
    private static final int pagerCount = 4;
    private ScoreDialog2 rewardDialog;
    /**
     * Set by onPageScrolled to true when the reported position differs from currentRawPosition.
     * updateItem then steps dataPosition back by one instead of forward, and isLoadMoreNeeded will
     * not fetch.
     */
    private boolean scrollingDown;
    /**
     * Set when the comment list screen is opened and cleared in onResume. While it is true,
     * onPause hides the bottom bar instead of pausing playback, and onHidden keeps the players
     * alive.
     */
    private boolean isCommentShowing;
    /**
     * Created on the first download and reused afterwards. The download listener writes the
     * percentage into it and dismisses it when the download ends.
     */
    private DialogHelper downloadProgressDialog;
    /**
     * Video id from the fragment arguments. It is sent with the first list request and again on
     * retry.
     */
    String videoId;
    @BindView(R.id.verticalviewpager)
    EventVerticalViewPager mVerticalViewPager;
    @BindView(R.id.iv_user_head)
    CircleImageView mIvUserHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_music)
    TextView mTvMusic;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.iv_comment_list)
    ImageView mIvCommentList;
    @BindView(R.id.tv_comment_list_count)
    TextView mTvCommentListCount;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_comment)
    TextView mTvAddComment;
    @BindView(R.id.iv_add_video)
    ImageView mIvAddVideo;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.video_bottom_rl)
    ViewGroup mVideoBottomRl;
    private InputMethodManager inputMethodManager;
    @BindView(R.id.tv_user_attention)
    CheckedTextView mCtvAttention;
    @BindView(R.id.iv_reward)
    ImageView mIvReward;
    private LayoutInflater layoutInflater;
    /**
     * Assigned in onAttach by a cast, so the host activity must be a NewShortVideoActivity or
     * attaching throws ClassCastException.
     */
    private NewShortVideoActivity activity;
    /**
     * Player from playerPool for the selected page. updateItem assigns it, and autoPlay starts it.
     */
    private VerticalGSYVideoPlayer currentPlayer;
    private ShortVideoDialog addVideoDialog;
    /**
     * Built on the first setupPlayer call as the app cache path plus a video folder, then passed
     * to every player's setUp.
     */
    private File cacheDir;
    /**
     * currentRawPosition is the last selected virtual page, which onPageScrolled compares against.
     * pageChangeCount counts page selections.
     */
    private int pageChangeCount, currentRawPosition;
    /**
     * currentRawPosition % pagerCount, the pool slot of the visible player. preloadAdjacent and
     * setupPlayer read it.
     */
    private int currentPagerIndex;
    /**
     * Parsed from the bean in bindVideoInfo, then changed locally by updateLike, so it holds the
     * server count plus likes made on this screen.
     */
    private int likeCount;
    /**
     * Parsed in bindVideoInfo and then adjusted by updateCommentCount for posted comments and bus
     * events.
     */
    private int commentCount;
    private PagerAdapter pagerAdapter;
    //缓存所有用到的Video
    private ArrayList<VerticalGSYVideoPlayer> playerPool = new ArrayList<>();

    //缓存viewpager的bean
    private LinkedHashMap<Integer, SVideoDetailBean> videoCache = new LinkedHashMap<>(2);

    /**
     * Becomes true once the mobile-data dialog has been requested. From then on, autoPlay starts
     * playback even without Wi-Fi.
     */
    private boolean mobileWarningShown = false;
    /**
     * Guards loadData so views and events are set up only once. onVisible auto-plays only after
     * this is true.
     */
    private boolean hasLoaded = false;
    /**
     * Turns false once a response reports nextpage 0. Errors force it back to true, so a later
     * swipe can request the same page again.
     */
    private boolean hasMore = true;
    /**
     * True from requestData until the response or error is handled. While true, isLoadMoreNeeded
     * will not issue a second request.
     */
    private boolean loading;
    /**
     * Created on the first download and reused for later ones.
     */
    private ThinDownloadManager downloadQueue;
    io.reactivex.Observable<HttpResult<SVideoDetailBean>> detailObservable;
    /**
     * Index into videoList of the shown video. It starts at -1 so that a first forward step lands
     * on index 0.
     */
    private int dataPosition = -1;
    /**
     * Set in onDestroy. The download callbacks check it before touching the dialog or the context.
     */
    private boolean isDestroyed = false;

    /**
     * Bean of the shown video. Every action handler reads it, and updateLike and changeFollow
     * write back to it.
     */
    SVideoDetailBean currentVideo;
    /**
     * All fetched videos in feed order. The list is cleared whenever page one arrives.
     */
    private List<SVideoDetailBean> videoList = new ArrayList<>();
    /**
     * Page number sent with the next list request. It starts at 1, is reset to 1 on retry, and is
     * incremented after a response with a non-zero nextpage.
     */
    int pageNumber = 1;

    /**
     * Only svId goes into the arguments; param1 is not stored.
     */
    public static ShortVideoFragment newInstance(String param1, String svId) {
        ShortVideoFragment fragment = new ShortVideoFragment();
        Bundle args = new Bundle();
        args.putString(argSvid, svId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            videoId = getArguments().getString(argSvid);
        }
    }

    /**
     * Runs the one-time view and event setup on the first lazy load. Later calls only reach the
     * base class.
     */
    @Override
    public void loadData() {
        super.loadData();
        if (!hasLoaded) {
            hasLoaded = true;
            initViews();
            initEvents();
        }
    }

    /**
     * Restarts playback when the fragment becomes visible again, but not before the first load has
     * built the views.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        if (hasLoaded) {
            autoPlay();
        }
    }


    /**
     * Plays at once on Wi-Fi or after the mobile-data warning has been shown. Otherwise, while the
     * activity is alive, it releases any playing video and asks the player to show its Wi-Fi
     * dialog. The flag is set before the dialog, so the next call plays whatever the network.
     */
    private void autoPlay() {
        if (currentPlayer != null) {
            if (CommonUtil.isWifiConnected(activity) || mobileWarningShown) {
                currentPlayer.startPlayLogic();

            } else if (!activity.isFinishing()) {//不在wifi播放前提醒用户
                mobileWarningShown = true;
                releaseAllVideos();
                currentPlayer.requestWifiDialog();
            }
            LogUtil.i(logTag, "autoPlay");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to one host type; other hosts fail here with
        // ClassCastException.
        this.activity = (NewShortVideoActivity) activity;
    }


    private void initViews() {
        // Starts the first list request for videoId, then builds the pager and wires every action
        // view to onClick.
        mMultipleStatusView.setOnTouchListener(this);
        //第一次加载
        requestData(2, videoId);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mMultipleStatusView.getLoadingView().setBackgroundColor(Color.BLACK);
        layoutInflater = LayoutInflater.from(context);
        initPager();
        mIvAddVideo.setOnClickListener(this);
        mIvCommentList.setOnClickListener(this);
        mIvLike.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mIvUserHead.setOnClickListener(this);
        mTvAddComment.setOnClickListener(this);

        mIvReward.setOnClickListener(this);
        mCtvAttention.setOnClickListener(this);

        // Retry restarts from page one, so handleVideoData clears the list and jumps to the middle
        // page again.
        mMultipleStatusView.setOnRetryClickListener(view -> {
            pageNumber = 1;
            requestData(2, videoId);
        });

        // Dialog handed to the record-permission helper when the add-video button is tapped.
        addVideoDialog = new ShortVideoDialog();
    }

    private void initEvents() {
        subscribeEvents();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            default:
                break;
        }
        return false;
    }

    /**
     * 初始化ViewPager
     */
    private void initPager() {
        // Fills the pool with pagerCount players inflated without a parent. The adapter attaches
        // them to pages as the pager asks for them.
        playerPool.clear();
        for (int i = 0; i < pagerCount; i++) {
            VerticalGSYVideoPlayer videoView = (VerticalGSYVideoPlayer) layoutInflater.inflate(R.layout.layout_video_pager_item, null);
            playerPool.add(videoView);
        }
        // Adapter with effectively endless pages over four reused views. The user can swipe both
        // ways from the middle without the pager ever reaching an end.
        pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                // The virtual page count never limits swiping. The real bounds come from videoList
                // through setCanScrollUp and setCanScrollDown in onPageScrolled.
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Example: pages 1073741820, 1073741821, 1073741822 and 1073741823 map to players
                // 0, 1, 2 and 3, and page 1073741824 wraps back to player 0.
                int curPosition = position % pagerCount;
                Log.d("mVerticalViewPager", "instantiateItem: " + curPosition);
                View pagerView = playerPool.get(curPosition);
                // The jump to the middle page (startFirstPager) asks for a pooled player that still
                // sits on an old page: it moves, and that old page's destroyItem leaves it be.
                if (pagerView.getParent() != null) {
                    ((ViewGroup) pagerView.getParent()).removeView(pagerView);
                }
                // Records which virtual page now owns the view, so destroyItem can tell a stale
                // page from the current owner.
                pagerView.setTag(R.id.verticalviewpager, position);
                container.addView(pagerView);
                return pagerView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                int curPosition = position % pagerCount;
                // Compares the boxed position with the tag set in instantiateItem. A mismatch
                // means the pooled view now serves another page and must stay attached.
                if (Integer.valueOf(position).equals(playerPool.get(curPosition).getTag(R.id.verticalviewpager))) {
                    container.removeView(playerPool.get(curPosition));
                }
            }
        };
        mVerticalViewPager.setAdapter(pagerAdapter);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("mVerticalViewPager", "onPageScrolled: " + position + "  mCurrentRawPosition:" + currentRawPosition + "     positionOffsetPixels" + positionOffsetPixels);
                // ViewPager reports the top visible page as position. When that equals the current
                // page, the move is toward the next page: scrollingDown becomes false and
                // scrolling up is allowed only while dataPosition is above 0. Otherwise
                // scrollingDown becomes true and scrolling down is allowed only below the last
                // index. Example: with 10 videos at dataPosition 9, setCanScrollDown gets false.
                if (position == currentRawPosition) {
                    //向上滑动
                    scrollingDown = false;
                    mVerticalViewPager.setCanScrollUp(dataPosition > 0);
                } else {
                    mVerticalViewPager.setCanScrollDown(dataPosition < videoList.size() - 1);
                    scrollingDown = true;
                }

            }

            @Override
            public void onPageSelected(int position) {
                // The raw page and its pool slot are stored before updateItem, because
                // updateItem's helpers read currentPagerIndex rather than their argument.
                currentRawPosition = position;
                int curPosition = position % pagerCount;
                currentPagerIndex = curPosition;
                Log.d("mVerticalViewPager", "onPageSelected: " + curPosition);
                updateItem(curPosition);
                // Counts page selections; setThumb compares it with pagerCount.
                pageChangeCount++;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("mVerticalViewPager", "onPageScrollStateChanged: " + state + "isAutoScroll");
            }
        });
        mVerticalViewPager.setAdapter(pagerAdapter);
    }

    /**
     * 开始第一次播放
     */
    private void startFirstPager() {
        //虚拟页数的中间位置，且是pagerCount的整数倍
        mVerticalViewPager.setCurrentItem(1073741820);
        // The jump above targets page 1073741820, which is 0 modulo pagerCount. The first video
        // therefore goes to playerPool slot 0 when onPageSelected calls updateItem.
        Log.d("mVerticalViewPager", "startFirstPager: 0");
    }

    /**
     * 更新指定索引的视频
     *
     * @param pagerIndex 播放器缓存中的位置
     * @param rawIndex   可选，指定的数据位置；为空时按滑动方向移动数据位置
     */
    private void updateItem(int pagerIndex, int... rawIndex) {

        // Nothing is bound while the list is empty, so currentPlayer and dataPosition keep their
        // previous values.
        if (ListUtils.isEmpty(videoList)) {
            return;

        }
        // The pool slot comes from the caller; only the data index moves here.
        currentPlayer = playerPool.get(pagerIndex);

        // An explicit index, passed after a single requested video is spliced in, overrides the
        // swipe direction. Otherwise the index moves by one: scrollingDown true steps back and
        // false steps forward. Example: dataPosition 3 with scrollingDown false becomes 4.
        if (rawIndex.length > 0) {
            dataPosition = rawIndex[0];
        } else if (scrollingDown) {
            dataPosition--;
        } else {
            dataPosition++;
        }

        // An index outside the list, such as -1 or videoList.size(), leaves currentVideo and the
        // overlay views unchanged.
        if (isValidPosition(dataPosition)) {

            currentVideo = videoList.get(dataPosition);

            Log.d("mVerticalViewPager", "updateItem--: " + pagerIndex + "   size:" + videoList.size() + "dataPostion:" + dataPosition + scrollingDown);
            if (currentVideo != null) {
                bindVideoInfo(currentVideo);
                preloadAdjacent();
            }
            // Requests the next page with an empty id, so new videos are appended behind the
            // current ones.
            if (isLoadMoreNeeded()) {
                //添加最新数据
                requestData(2, "");
            }
        }
    }

    /**
     * 是否需要加载更多数据
     *
     * @return true:向上滑动，且接近底部,需要加载更多数据; false once the server reported no further page or while a request is pending
     */
    private boolean isLoadMoreNeeded() {
        // Example: with 10 videos and a forward move to dataPosition 8, 8 >= 8 starts a request;
        // at dataPosition 7 it does not.
        return hasMore && !loading && !scrollingDown && (dataPosition >= videoList.size() - 2);
    }

    private boolean isValidPosition(int dataPosition) {
        // Valid range is 0 through size - 1; an empty list accepts no index.
        return dataPosition >= 0 && dataPosition < videoList.size();
    }


    /**
     * 请求指定视频，并插入到当前位置之后
     *
     * @param id 视频id
     */
    public void requestNewData(String id) {

        // Empty or null ids are ignored. A non-empty id goes out as type 1, which handleVideoData
        // treats as a single video to place right after the current one.
        if (!TextUtils.isEmpty(id)) {
            requestData(1, id);

        }

    }


    /**
     * Shows the loading view and sets loading before the call. The type is carried into
     * handleVideoData to choose between appending and splicing.
     */
    private void requestData(final int type, String id) {
        LogUtil.d("requestData:" + type + "mInfoBean:" + currentVideo);
        LogUtil.d("requestData:" + type + "" + id);
        mMultipleStatusView.showLoading();
        loading = true;

        // A null id is sent as an empty string, and the current pageNumber goes along as page.
        if (id == null) id = "";
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("", id);
        paramsMap.put("page", pageNumber);

        ApiRequests.getSVideoData(paramsMap).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(Object result) {
                handleResult((HttpResult<SVideoData>) result);
                // Cleared only now: page one's jump to its first video must not ask again before
                // handleVideoData has moved pageNumber and hasMore.
                loading = false;
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // An error clears loading and forces hasMore back to true, so the next qualifying
                // swipe asks for the same page number again.
                loading = false;
                hasMore = true;
                mMultipleStatusView.showError();

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // The subscription joins the shared disposables container.
                disposables.add(disposable);
            }

            public void handleResult(HttpResult<SVideoData> result) {
                // Only code 200 counts as data. Any other code shows the error view with hasMore
                // forced true, and pageNumber stays the same.
                if (result.getCode() == 200) {
                    handleVideoData(result.getData(), type);
                    mMultipleStatusView.showContent();
                } else {
                    hasMore = true;
                    mMultipleStatusView.showError();
                }
            }
        });
    }


    private void handleVideoData(SVideoData data, int type) {

        // Page one starts a fresh list, which also drops any videos spliced in earlier.
        if (pageNumber == 1) {
            videoList.clear();
        }

        List<SVideoDetailBean> videos = data.getShare_list();
        if (videos != null) {

            // For type 1 with a non-empty list, only the first returned video is used. It
            // overwrites the entry after dataPosition if one exists; otherwise it is inserted
            // there. Example: with 5 videos, dataPosition 2 replaces entry 3, while dataPosition 4
            // appends it as entry 5.
            if (type == 1 && videoList.size() > 0) {
                //插入到当前位置之后
                if (videos.size() > 0) {
                    if (isValidPosition(dataPosition + 1)) {
                        videoList.set(dataPosition + 1, videos.get(0));
                    } else {
                        // add throws IndexOutOfBoundsException when dataPosition + 1 is negative
                        // or above the size. The exception is caught and logged, and the list is
                        // left unchanged.
                        try {
                            videoList.add(dataPosition + 1, videos.get(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Rebinds the visible player to the spliced entry right away instead of
                    // waiting for a swipe.
                    updateItem(currentPagerIndex, dataPosition + 1);
                }

            } else {
                // Both page loads and type-1 responses on an empty list append every returned
                // video.
                videoList.addAll(videos);
            }
        }
        // pageNumber is still the requested page here, because it is only advanced below. Only
        // page one moves the pager to its middle page; later pages extend the list without moving
        // it.
        if (pageNumber == 1) startFirstPager();

        // A non-zero nextpage advances pageNumber for the next request. Zero sets hasMore to
        // false, which stops isLoadMoreNeeded from fetching again.
        if (data.getNextpage() != 0) {

            pageNumber++;
            hasMore = true;
        } else {
            hasMore = false;
        }
        if (videoList.size() == 0) {

        }
    }


    /**
     * 更新前（向上滑动）
     * 更新后（向下滑动）
     */
    private void preloadAdjacent() {

        // Neighbour slots wrap around the pool. With currentPagerIndex 0, next is 1 and previous
        // is (0 + 4 - 1) % 4 = 3; adding pagerCount before subtracting keeps the modulo operand
        // non-negative.
        int nextPagerIndex = (currentPagerIndex + 1) % pagerCount;
        int preIndex = (currentPagerIndex + pagerCount - 1) % pagerCount;

        LogUtil.d(logTag, "next" + nextPagerIndex + "" + preIndex);
        //更新缩略图
        if (isValidPosition(dataPosition - 1)) {
            setThumb(videoList.get(dataPosition - 1), preIndex);
        }
        //向下滑动，即播放下一个
        if (isValidPosition(dataPosition + 1)) {
            setThumb(videoList.get(dataPosition + 1), nextPagerIndex);

        }
    }

    /**
     * 设置缩略图
     *
     * @param pagerIndex viewpager位置
     */
    private void setThumb(SVideoDetailBean bean, int pagerIndex) {
        // Null beans are skipped. The image goes into the player's thumb view with a transparent
        // placeholder until it loads.
        if (bean != null) {
            VerticalGSYVideoPlayer pagerView = playerPool.get(pagerIndex);

            LogUtil.d(logTag, "setThumb" + pagerIndex);
            if (pagerView.getThumbImageView() != null) {
                //更新缩略图
                ImageLoaderProxy.getInstance().displayWithPlaceholder(pagerView.getThumbImageView(), bean.getThumb(), R.drawable.trans_bg, context);
            }
            if (pageChangeCount <= pagerCount) {
            }
        }
    }

    private void bindVideoInfo(SVideoDetailBean bean) {
        if (bean != null) {

            // An empty location keeps its space (INVISIBLE), while empty music collapses (GONE).
            if (!TextUtils.isEmpty(bean.getLocation())) {
                mTvLocation.setText(bean.getLocation());
                mTvLocation.setVisibility(View.VISIBLE);
            } else {
                mTvLocation.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(bean.getMusic_name())) {
                mTvMusic.setText(bean.getMusic_name());
                mTvMusic.setVisibility(View.VISIBLE);

            } else {

                mTvMusic.setVisibility(View.GONE);
            }

            mTvTitle.setText(bean.getMessage());
            mTvUserName.setText(bean.getUsername());
            //load user avatar
            ImageLoaderProxy.getInstance().displayCircle(mIvUserHead, bean.getAvatar(), R.drawable.user_head, activity);

            //prise images
            if (!"0".equals(bean.getIs_support())) {
                // Reached for every is_support other than "0", null included.
                mIvLike.setImageResource(R.drawable.short_video_liked);
            } else {
                mIvLike.setImageResource(R.drawable.short_video_like);

            }

            // Follow values 1 and 3 show the button unchecked; every other value shows it checked.
            updateFollowState(bean.getFollow());
            //prise count
            try {
                // Counts arrive as strings. A null or non-numeric like count throws before the
                // comment count is parsed, so both count views and both fields keep their earlier
                // values.
                likeCount = Integer.valueOf(bean.getRecommends());
                if (likeCount > 0) {
                    mTvLikeCount.setText(bean.getRecommends());
                    mTvLikeCount.setVisibility(View.VISIBLE);
                } else {
                    mTvLikeCount.setVisibility(View.GONE);

                }
                commentCount = Integer.valueOf(bean.getReplies());

                //comment count
                if (commentCount > 0) {
                    mTvCommentListCount.setText(bean.getReplies());
                    mTvCommentListCount.setVisibility(View.VISIBLE);
                } else {
                    mTvCommentListCount.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            //setup videoPlayer
            setupPlayer(currentPlayer, bean, currentPagerIndex);

        }

    }

    /**
     * Reads width and height from the thumbnail URL. Width runs from after "width=" to the first
     * "&", and height from after "height=" to the end. Example: "...?width=720&height=1280" gives
     * 720 <= 1280, so the thumb is vertical. A URL without "width=" fails the contains check, and
     * any index or parse failure is caught; both give false.
     */
    private boolean isVerticalThumb(String thumbUrl) {
        boolean isVertical = false;
        try {
            String width = thumbUrl.substring(thumbUrl.indexOf("width=") + 6, thumbUrl.indexOf("&"));
            String height = thumbUrl.substring(thumbUrl.indexOf("height=") + 7);
            LogUtil.d(logTag, "isVertical:thumb " + width + "--" + height);
            if (thumbUrl.contains("width=")) {
                if (Integer.parseInt(width) <= Integer.parseInt(height)) isVertical = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isVertical;
    }


    /**
     * 初始化播放控件并开始播放
     */
    private void setupPlayer(final VerticalGSYVideoPlayer videoPlayer, final SVideoDetailBean bean, final int pagerIndex) {

        if (bean != null) {

            // Created once and shared by all players.
            if (cacheDir == null) {
                cacheDir = new File(CommonUtils.getCachePath(context) + File.separator + "video");
            }
            // The true flag makes the player cache the stream while playing, into cacheDir.
            videoPlayer.setUp(bean.getPlayer(), true, cacheDir, "");
            videoPlayer.hideBottomContainer();

            videoPlayer.hideTopContainer();

            videoPlayer.setRotateViewAuto(false);

            videoPlayer.setIsTouchWiget(false);
            videoPlayer.setLockLand(false);
            //所有播放器使用同一个TAG
            videoPlayer.setPlayTag("ShortVideoFragment");
            videoPlayer.setShowFullAnimation(true);
            // The show type is a global GSYVideoType setting, so it is switched for each bound
            // video: portrait thumbnails fill the screen and all others use the default.
            changeShowType(isVerticalThumb(bean.getThumb()));

            videoPlayer.setLooping(true);
            videoPlayer.setNeedLockFull(true);
            // The pool slot becomes the play position, so while one of these players is playing
            // the manager reports a position of 0 or more.
            videoPlayer.setPlayPosition(pagerIndex);
            videoPlayer.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    // Once the stream is prepared, the start button is hidden and a view is
                    // reported to the server for this bean.
                    super.onPrepared(url, objects);
                    videoPlayer.hideStartButton();
                    recordView(bean);

                }

                @Override
                public void onClickBlank(String s, Object... objects) {

                    // Forwards a tap on empty space to the start button when the player has one.
                    if (videoPlayer.getStartButton() != null) {
                        videoPlayer.getStartButton().performClick();
                    }
                }
            });
            // Every bind ends with autoPlay, so the newly selected video starts at once when the
            // network check passes.
            autoPlay();

        }

    }

    private void recordView(SVideoDetailBean bean) {
        if (bean != null) {
            // Reports one view for the bean's id. The response body is not used, and the
            // subscription joins disposables.
            ApiRequests.getVideoStat(bean.getId()).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object result) {
                    handleViewResult((HttpResult) result);
                }

                public void handleViewResult(HttpResult result) {

                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    super.onSubscribe(disposable);
                    disposables.add(disposable);
                }
            });

        }

    }

    /**
     * 横竖屏设置
     *
     * @param isVertical 是否竖屏
     */
    private void changeShowType(boolean isVertical) {
        LogUtil.d(logTag, "changeShowType" + isVertical);

        // The global type is written only when it differs, so consecutive videos with the same
        // orientation leave it alone.
        if (isVertical) {
            //-4: 铺满全屏
            if (GSYVideoType.getShowType() != -4) {
                GSYVideoType.setShowType(-4);
                LogUtil.d(logTag, "changeShowType SCREEN_TYPE_FULL");
            }

        } else {
            if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_DEFAULT) {
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                LogUtil.d(logTag, "changeShowType SCREEN_TYPE_DEFAULT");
            }

        }
    }

    /**
     * 下载
     */
    private void downloadVideo(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri downloadUri = Uri.parse(url);

            // The file name is the last path segment of the URL; for example, ".../a/b.mp4" gives
            // "b.mp4".
            String fileName = url.contains("/") ? url.substring(url.lastIndexOf("/") + 1) : "";
            String savePath = FileUtils.getVideoSaveDir().concat(File.separator).concat(fileName);
            Uri destinationUri = Uri.parse(savePath);
            // When a file already sits at the target path, the download is skipped and only its
            // location is reported.
            if (new File(savePath).exists()) {
                CommonUtils.showToast("视频已经保存：  " + savePath);
            } else {
                Log.e("downloadFile", "downloadFile: " + savePath);
                LogUtil.i("downloadFile", "" + url);
                if (downloadProgressDialog == null) {
                    downloadProgressDialog = new DialogHelper();
                }
                downloadProgressDialog.show(context);
                downloadProgressDialog.setMessage("");
                // The request uses the default retry policy. The listener drives the shared
                // progress dialog and reports the result.
                final DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                        .setDestinationURI(destinationUri)
                        .setPriority(DownloadRequest.Priority.NORMAL)
                        .setRetryPolicy(new DefaultRetryPolicy())
                        .setStatusListener(new DownloadStatusListenerV1() {
                            @Override
                            public void onDownloadComplete(DownloadRequest downloadRequest) {
                                if (downloadRequest != null) {
                                    Log.e("ThinDownloadManager", "onDownloadComplete:" + downloadRequest.getDestinationURI());
                                    // Callbacks arriving after onDestroy stop here, before they
                                    // touch the dialog or the context.
                                    if (isDestroyed) return;
                                    if (downloadRequest.getDestinationURI() != null) {
                                        // The destination URI was parsed from a plain path, so its
                                        // string form is that file path, which is handed to the
                                        // media scan.
                                        FileUtils.scanFile(context, new File(downloadRequest.getDestinationURI().toString()));
                                    }
                                    downloadProgressDialog.dismiss();

                                    CommonUtils.showToast("" + downloadRequest.getDestinationURI());

                                }
                            }

                            @Override
                            public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                                if (downloadRequest != null) {
                                    Log.e("ThinDownloadManager", "onDownloadFailed:" + downloadRequest.getUri());
                                    if (isDestroyed) return;
                                    downloadProgressDialog.dismiss();

                                    CommonUtils.showToast("" + downloadRequest.getDestinationURI());
                                }
                            }

                            @Override
                            public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                                // progress is the percentage reported by the download manager.
                                downloadProgressDialog.setMessage("" + progress + "%");
                            }
                        });

                if (downloadQueue == null) {
                    downloadQueue = new ThinDownloadManager();
                }
                downloadQueue.add(downloadRequest);

            }

        }


    }

    /**
     * 释放所有播放的视频
     */
    private void releaseAllVideos() {
        // Releases only when the global manager reports a play position of 0 or more.
        if (GSYVideoManager.instance().getPlayPosition() >= 0) {
            LogUtil.e(logTag, "releaseAllVideos:" + GSYVideoManager.instance().getPlayPosition());
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * i is +1 for a like and -1 for an unlike, and is_support becomes "1" or "0" to match. The
     * count view is shown even when it reaches 0. Example: likeCount 5 with i = -1 shows 4.
     */
    private void updateLike(int i) {
        if (i == 1) {
            currentVideo.setIs_support("1");
        } else {
            currentVideo.setIs_support("0");

        }
        likeCount = likeCount + i;

        mTvLikeCount.setText(likeCount + "");
        mTvLikeCount.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a delta of +1 from a posted comment, or a value taken from an IntHolder bus event. The
     * count view is forced visible.
     */
    private void updateCommentCount(int commentLike) {
        commentCount = commentCount + commentLike;
        mTvCommentListCount.setText(commentCount + "");
        mTvCommentListCount.setVisibility(View.VISIBLE);

    }

    private void subscribeEvents() {
        // Listens on the app bus for IntHolder values, delivered on the main thread, and applies
        // each one as a comment count change to the video currently shown. The subscription is
        // kept in disposables.
        disposables.add(RxBus.getInstance().toObservable(ValueHolders.IntHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event != null) {
                        updateCommentCount(event.getValue());
                        LogUtil.d(logTag, "toObservable shortVideoEvent.getCommentUpdate()" + event.getValue());
                    }
                }));
    }


    private void showCommentDialog(int pagerId) {
        if (currentVideo != null) {
            // The popup's send listener forwards the typed text to postComment.
            new CommentPopupWindow(activity, "").setOnCommentSendListener(content -> postComment(content));
        }
    }

    @Override
    public void onClick(View v) {
        // These six actions need a logged-in user, and a false result from requireLogin ends the
        // click. Share and the avatar work without logging in.
        if ((v.getId() == R.id.iv_add_video
                || v.getId() == R.id.tv_comment
                || v.getId() == R.id.iv_like
                || v.getId() == R.id.iv_comment_list
                || v.getId() == R.id.iv_reward
                || v.getId() == R.id.tv_user_attention)
                && !AppUpdater.requireLogin(context, true)) {
            return;
        }

        // Clicks are ignored while the host activity is finishing.
        if (getActivity().isFinishing())
            return;

        switch (v.getId()) {
            case R.id.iv_share:
                showSharePopup();
                break;
            case R.id.iv_user_head:
                if (currentVideo != null) {
                    SkipHelper.openUserFriend(context, currentVideo.getUid());
                }
                break;
            case R.id.tv_user_attention:
                if (currentVideo != null) {
                    // Follow states 1 and 3 count as followed, so the tap unfollows with "del";
                    // any other state follows with "add".
                    if (currentVideo.getFollow() == 1 || currentVideo.getFollow() == 3) {
                        changeFollow("del", currentVideo.getUid(), currentVideo);
                    } else {
                        changeFollow("add", currentVideo.getUid(), currentVideo);

                    }

                }
                break;

            case R.id.tv_comment:
                showCommentDialog(0);
                break;

            case R.id.iv_like:
                if (currentVideo != null) {
                    // Any value other than "0" counts as liked, so the tap cancels the like; "0"
                    // likes the video.
                    if (!"0".equals(currentVideo.getIs_support())) {
                        //取消点赞
                        cancelLike();
                    } else {
                        //点赞
                        likeVideo();

                    }

                }
                break;

            case R.id.iv_add_video:
                SkipHelper.requestRecordPermissions(networkMonitor, getActivity(), addVideoDialog);
                break;
            case R.id.iv_reward:
                if (currentVideo != null) {
                    rewardDialog = new ScoreDialog2(getActivity(), currentVideo.getId());
                    rewardDialog.show();
                }

                break;
            case R.id.iv_comment_list:
                if (currentVideo != null) {
                    // Marks the comment screen as open, so onPause neither pauses playback nor
                    // skips hiding the bottom bar; onResume clears the mark.
                    isCommentShowing = true;
                    ShortVideoCommentDialogActivity.start(ContextUnwrapper.unwrap(context),
                            currentVideo.getId(), currentVideo.getIdtype());
                }
                break;
            default:
                break;
        }
    }

    private void changeFollow(String type, String id, final SVideoDetailBean detailBean) {
        // A null id makes no request.
        if (id != null) {
            ApiRequests.getFollowState(type, id).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object result) {
                    handleFollowResult((HttpResult) result);
                }

                public void handleFollowResult(@NonNull HttpResult result) {
                    // On success the state toggles locally in pairs: 0 and 1 swap, 2 and 3 swap,
                    // and any other value becomes -1. The bean and the button are updated without
                    // refetching, and the server message is shown whatever the code.
                    if (result.getCode() == 200) {
                        int follow = detailBean.getFollow();
                        if (follow == 0) follow = 1;
                        else if (follow == 1) follow = 0;
                        else if (follow == 2) follow = 3;
                        else if (follow == 3) follow = 2;
                        else follow = -1;
                        detailBean.setFollow(follow);
                        updateFollowState(follow);
                        LogUtil.e("requestAttention(" + follow + ")");
                    }

                    CommonUtils.showToast(result.getMsg());

                }
            });
        }

    }

    private void updateFollowState(int follow) {
        // Returns early if the bound button field is null.
        if (mCtvAttention == null) return;
        // States 1 and 3 show unchecked; every other value, including -1, shows checked.
        if (follow == 1 || follow == 3) {
            mCtvAttention.setChecked(false);
            mCtvAttention.setText("");
        } else {
            mCtvAttention.setChecked(true);
            mCtvAttention.setText("");

        }
    }

    /**
     * 点赞接口
     */
    private void likeVideo() {

        if (currentVideo != null) {

            String idType = "".equals(currentVideo.getIdtype()) ? "" : "";

            ApiRequests.shareResult("1", currentVideo.getId(), idType).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object result) {
                    handleLikeResult((HttpResult<ShareResult>) result);
                }

                public void handleLikeResult(@NonNull HttpResult<ShareResult> result) {
                    // The code is compared as a string, so only 200 counts as success. The icon
                    // and count change only then, while the server message is always shown.
                    if ("200".equals("" + result.getCode())) {
                        mIvLike.setImageResource(R.drawable.short_video_liked);
                        updateLike(1);
                    }
                    CommonUtils.showToast(result.getMsg());

                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    super.onSubscribe(disposable);
                    disposables.add(disposable);
                }
            });
        }


    }

    /**
     * 取消点赞接口
     */
    private void cancelLike() {

        if (currentVideo != null) {

            String idType = "".equals(currentVideo.getIdtype()) ? "" : "";
            Log.e(logTag, "");
            ApiRequests.deleteShareRecommend(idType, currentVideo.getId()).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object result) {
                    handleCancelLikeResult((HttpResult) result);
                }

                public void handleCancelLikeResult(@NonNull HttpResult result) {
                    // On success the icon switches back and the count drops by one. On failure
                    // only the server message is shown.
                    if ("200".equals("" + result.getCode())) {
                        Log.e(logTag, "onNext: 取消点赞成功");

                        mIvLike.setImageResource(R.drawable.short_video_like);
                        updateLike(-1);
                    } else {
                        CommonUtils.showToast(result.getMsg());
                    }

                }
            });
        }

    }

    private void postComment(String content) {
        Map<String, Object> paramsMap = new HashMap<>(16);
        // The current city's short name is attached as location only when a city is known.
        City curCity = DataModel.getInstance().getCity();
        if (curCity != null) {
            paramsMap.put("location", curCity.shortName);
        }

        // currentVideo is read at send time, so the comment goes to whichever video is shown when
        // the user taps send.
        paramsMap.put("", currentVideo.getId());
        if ("share".equals(currentVideo.getIdtype())) {
            paramsMap.put("idtype", "");
        } else {
            paramsMap.put("idtype", "");
        }
        paramsMap.put("message", content);
        ApiRequests.getShareCommentsByMap(paramsMap).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object result) {
                handleCommentResult((ShareCommentBean) result);
            }

            public void handleCommentResult(@NonNull ShareCommentBean result) {
                LogUtil.d(logTag, "result.getCode()" + result.getCode());
                // Success raises the local comment count by one; the server message is shown
                // either way.
                if ("200".equals("" + result.getCode())) {
                    updateCommentCount(1);
                }
                CommonUtils.showToast(result.getMsg());
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                disposables.add(disposable);
            }
        });
    }

    //---------------------------share--------------------------------

    private void showSharePopup() {

        if (currentVideo != null) {
            SharePopupWindow rewardPop = new SharePopupWindow(context, 2);
            rewardPop.show();
            rewardPop.setShareListener(media -> {
                // MORE means download: it saves the video at the share_info address instead of
                // sharing.
                if (media.equals(SHARE_MEDIA.MORE)) {
                    //更多：下载视频
                    if (currentVideo != null && currentVideo.getShare_info() != null) {
                        downloadVideo(currentVideo.getShare_info().getVod_addr());
                    } else {
                        LogUtil.e("mInfoBean != null&&mInfoBean.getShare_info()!=null  false");
                    }
                } else if (DataModel.getInstance().getUser() != null && currentVideo != null
                        && currentVideo.getShare_info() != null) {
                    String title = currentVideo.getShare_info().getTitle();
                    String message = currentVideo.getShare_info().getMessage();
                    String url = currentVideo.getShare_info().getUrl();
                    UMWeb web = new UMWeb(url);
                    web.setThumb(new UMImage(getActivity(), currentVideo.getShare_info().getThumb()));
                    web.setTitle(title);
                    web.setDescription(message);
                    new ShareAction(getActivity()).setPlatform(media).withText(message).withMedia(web)
                            .setCallback(new ShareListenerAdapter() {
                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    super.onResult(platform);
                                    // Only WEIXIN_CIRCLE and QZONE results are reported to the
                                    // server as share tasks.
                                    if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                        recordShare("weixin_circle");
                                    } else if (platform == SHARE_MEDIA.QZONE) {
                                        recordShare("qzone");
                                    }
                                }
                            }).share();
                } else {
                    // A missing user or missing share data shows the share error tip.
                    CommonUtils.showToast(getString(R.string.tips_share_error));
                }
            });
        }


    }

    private void recordShare(String platform) {
        if (currentVideo != null && !TextUtils.isEmpty(currentVideo.getId())) {
            // The video id must be numeric, because Integer.valueOf throws NumberFormatException
            // otherwise; the check above only rules out null and empty.
            ApiRequests.submitShareTask(Integer.valueOf(currentVideo.getId()).intValue(), UserHelper.getUid(), platform, "")
                    .safeSubscribe(new ErrorHandlingSubscriber() {
                        @Override
                        public void onNext(Object result) {
                            handleShareResult((HttpResult) result);
                        }

                        public void handleShareResult(HttpResult result) {
                            // The server message is shown for any non-null result.
                            if (result != null) {
                                CommonUtils.showToast(result.getMsg());
                                if (!"200".equals("" + result.getCode())) {
                                }
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so that its platform callbacks, including onResult
        // above, can fire.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Brings back the bottom bar that onPause hid while the comment screen was open, and
        // clears the comment flag.
        if (mVideoBottomRl.getVisibility() != View.VISIBLE) {
            mVideoBottomRl.setVisibility(View.VISIBLE);
        }
        isCommentShowing = false;

        // An IllegalStateException from the manager is caught and logged, so resuming never fails
        // on it.
        try {
            GSYVideoManager.onResume();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.d(logTag, "onPause isShowCommentPause" + isCommentShowing);
        // With the comment screen on top, playback continues and only the bottom bar is hidden.
        // Otherwise the shared manager pauses.
        if (!isCommentShowing) {
            try {
                GSYVideoManager.onPause();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            mVideoBottomRl.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onHidden() {
        super.onHidden();

        LogUtil.d(logTag, "onUserInvisible");
        // Hiding the fragment releases all players unless the comment screen is marked open.
        if (!isCommentShowing) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        // Set first, so download callbacks arriving afterwards stop early.
        isDestroyed = true;

        if (playerPool != null) {
            LogUtil.e(logTag, "onDestroy   mPagerViews" + playerPool.size());
            for (View videoPager : playerPool) {
            }
            playerPool = null;
        }
        // Resets the global show type, which changeShowType may have set to -4, and releases every
        // player before calling the base class.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        GSYVideoManager.releaseAllVideos();


        super.onDestroy();
    }


}

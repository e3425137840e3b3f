/*
 * Plays one video in a full-window player, opened through start with a VideoModel and a thumbnail
 * URL. initView chooses how the playable address is found. Items whose fetch is "0" use a
 * short-video lookup, Youku, QQ and Mangguo items resolve the address through their own API
 * requests, and anything else plays the model's URL directly. Most routes finish in playVideo,
 * which sets up the player, a new orientation helper and the callbacks, then starts at once on
 * Wi-Fi or asks first otherwise. The isPlay and isPause flags are set by the prepared callback and
 * by the pause and resume lifecycle, and they gate configuration handling and release on destroy.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.ShortVideoRealUrl;
import com.norvetra.lanviria.model.MangGuoPlayModel;
import com.norvetra.lanviria.model.MangGuoVideoModel;
import com.norvetra.lanviria.model.StringModel;
import com.norvetra.lanviria.model.TencentVideoModel;
import com.norvetra.lanviria.model.VideoModel;
import com.norvetra.lanviria.model.YoukuVideoModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.widget.video.LandLayoutVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

public class ShopVideoActivity extends BaseMvpActivity {
    public static final String VIDEO_URL_EXTRA = "video_url";
    public static final String THUMB_EXTRA = "thumb";
    @BindView(R.id.landLayoutVideo)
    LandLayoutVideo mLandLayoutVideo;
    /**
     * Becomes true only when the player reports prepared; until then onDestroy skips release and
     * onConfigurationChanged ignores changes.
     */
    private boolean isPlay;
    /**
     * True after onPause and false after onResume.
     */
    private boolean isPause;
    /**
     * Created by each playVideo call and null before the first one, which is why the callbacks and
     * onBackPressed check it.
     */
    private OrientationUtils orientationUtils;
    private VideoModel videoModel;
    private String thumbUrl;

    /**
     * The model travels as a Parcelable extra under VIDEO_URL_EXTRA; initView reads both extras
     * back under the same keys.
     */
    public static void start(Context context, VideoModel videoModel, String thumb) {
        Intent starter = new Intent(context, ShopVideoActivity.class);
        starter.putExtra(VIDEO_URL_EXTRA, videoModel);
        starter.putExtra(THUMB_EXTRA, thumb);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_video;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Precondition: the model extra must be present, since getFetch is called on it below
        // without a null check.
        videoModel = getIntent().getParcelableExtra(VIDEO_URL_EXTRA);
        thumbUrl = getIntent().getStringExtra(THUMB_EXTRA);
        baseView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.black));
        // The base layout's second child (index 1) is set to MATCH_PARENT in both directions so
        // the player area fills the black window.
        baseView.getChildAt(1).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        showTitleBar(false, null);
        // The fetch check comes first. An item with fetch "0" takes the short-video route even
        // when its fromtype is youku, qq or mangguo, and that fromtype is then passed to the
        // lookup.
        if ("0".equals(videoModel.getFetch())) {
            loadShortVideo();
        } else if ("youku".equals(videoModel.getFromtype())) {
            loadYoukuVideo();
        } else if ("qq".equals(videoModel.getFromtype())) {
            loadTencentVideo();
        } else if ("mangguo".equals(videoModel.getFromtype())) {
            loadMangguoVideo();
        } else {
            playVideo(videoModel.getUrl());
        }

    }

    private void loadYoukuVideo() {
        // A two-step chain: this response supplies the utid that requestYoukuUrl puts into the
        // stream request, and the subscription is stored in the inherited disposables.
        ApiRequests.getStringModel("https://log.mmstat.com/eg.js")
                .subscribe(new ErrorHandlingSubscriber() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((StringModel) o);
                    }

                    public void onResult(StringModel t) {
                        requestYoukuUrl(t.getUtid());
                    }
                });
    }

    /**
     * Builds the stream request URL from the utid, then plays the m3u8 address of the stream
     * chosen by the response's controller.
     */
    private void requestYoukuUrl(String utid) {
        String url;
        // With no stored URL, the request is built from getReal(), and client_ts and the trailing
        // parameter both take the current time. Otherwise only the utid value in the stored URL is
        // replaced. Everything from its next '&' on is kept, e.g. "a?utid=OLD&x=1" becomes
        // "a?utid=<encoded utid>&x=1", and nothing is kept when no '&' follows it.
        if (TextUtils.isEmpty(videoModel.getUrl())) {
            url = "https://ups.youku.com/ups/get.json?vid=" + videoModel.getReal() + "&ccode=0501&client_ts=" + System.currentTimeMillis() + "&client_ip=0.0.0.0&utid=" + utid + "&_=" + System.currentTimeMillis();
        } else {
            String[] split = videoModel.getUrl().split("utid=");
            int start = split[1].indexOf("&");
            String substring = start < 0 ? "" : split[1].substring(start);
            url = split[0] + "utid=" + CommonUtils.encodeUrl(utid) + substring;
        }
        ApiRequests.getYoukuVideo(url)
                .subscribe(new ErrorHandlingSubscriber() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((YoukuVideoModel) o);
                    }

                    public void onResult(YoukuVideoModel youkuVideoModel) {
                        // The stream played is the one at index getController().getStream_model(),
                        // so a value of 2 picks the third entry. When the response has no streams,
                        // its error note is shown as a toast and nothing plays.
                        if (youkuVideoModel != null && youkuVideoModel.getData().getStream() != null && youkuVideoModel.getData().getStream().size() != 0
                                ) {
                            String realVideoUrl = youkuVideoModel.getData().getStream().get(youkuVideoModel.getData().getController().getStream_model()).getM3u8_url();
                            com.norvetra.util.log.LogUtil.d("Youku---realVideoUrl:" + realVideoUrl);
                            playVideo(realVideoUrl);
                        } else if (youkuVideoModel != null) {
                            CommonUtils.showToast(youkuVideoModel.getData().getError().getNote());
                        }
                    }
                });
    }

    /**
     * The model's URL is itself the Tencent info request.
     */
    private void loadTencentVideo() {
        ApiRequests.getTencentVideo(videoModel.getUrl())
                .subscribe(new ErrorHandlingSubscriber() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((TencentVideoModel) o);
                    }

                    public void onResult(TencentVideoModel Data) {
                        if (Data != null && Data.getVl() != null && Data.getVl().getVi() != null && Data.getVl().getVi().size() != 0) {
                            List<TencentVideoModel.VlBean.ViBean.UlBean.UiBean> ui = Data.getVl().getVi().get(0).getUl().getUi();
                            String realVideoUrl = ui.get(ui.size() - 1).getUrl() + Data.getVl().getVi().get(0).getFn() + "?vkey=" +
                                    Data.getVl().getVi().get(0).getFvkey() + "&br=" + Data.getFl().getFi().get(Data.getFl().getFi().size() - 1).getBr() + "&platform=11001&fmt=mp4&level=0&type=mp4";
                            playVideo(realVideoUrl);
                        } else {
                            CommonUtils.showToast(Data.getMsg());
                        }
                    }

                    // A failed request is not re-issued: the error is shown and the player is set
                    // up without an address.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        playVideo("");
                    }
                });

    }

    private void loadShortVideo() {
        ApiRequests.getShortVideoUrl(videoModel.getUrl(), videoModel.getFromtype())
                .subscribe(new ErrorHandlingSubscriber() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((ShortVideoRealUrl) o);
                    }

                    public void onResult(ShortVideoRealUrl Data) {
                        // Only code "200" counts as success; then the first entry of url_list is
                        // played, otherwise the server's message is shown and nothing plays.
                        if (Data.getCode().equals("200")) {
                            String realVideoUrl = Data.getData().getUrl_list().get(0).getUrl();
                            com.norvetra.util.log.LogUtil.d("Service---realVideoUrl:" + realVideoUrl);
                            playVideo(realVideoUrl);
                        } else {
                            CommonUtils.showToast(Data.getMessage());
                        }
                    }
                });
    }

    /**
     * The first response lists domains and sources. flatMap joins the first domain with the first
     * source's URL and requests that address, and the info field of the resulting play model is
     * what gets played.
     */
    private void loadMangguoVideo() {
        ApiRequests.getMangGuoVideo(videoModel.getUrl())
                .flatMap(new Function<MangGuoVideoModel, ObservableSource<MangGuoPlayModel>>() {
                    @Override
                    public ObservableSource<MangGuoPlayModel> apply(@NonNull MangGuoVideoModel mangGuoVideoModel) throws Exception {
                        if (mangGuoVideoModel != null && mangGuoVideoModel.getData() != null
                                && mangGuoVideoModel.getData().getVideoDomains().size() != 0 && mangGuoVideoModel.getData().getVideoSources().size() != 0) {
                            return ApiRequests.getMangGuoPlay(mangGuoVideoModel.getData().getVideoDomains().get(0) + mangGuoVideoModel.getData().getVideoSources().get(0).getUrl()).map(new Function<MangGuoPlayModel, MangGuoPlayModel>() {
                                @Override
                                public MangGuoPlayModel apply(@NonNull MangGuoPlayModel mangGuoVideoModel) throws Exception {
                                    if (mangGuoVideoModel == null) return null;
                                    return mangGuoVideoModel;
                                }
                            });
                        }
                        return null;
                    }
                })
                .subscribe(new ErrorHandlingSubscriber() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Unlike the other routes, this subscriber also passes the disposable to
                        // the superclass onSubscribe before storing it.
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((MangGuoPlayModel) o);
                    }

                    public void onResult(MangGuoPlayModel mangGuoPlayModel) {
                        if (mangGuoPlayModel != null) {
                            playVideo(mangGuoPlayModel.getInfo());
                        } else {
                            playVideo("");
                        }
                    }

                    // Does not call super.onError, unlike the Tencent route, so no error is shown;
                    // the player is just set up with an empty address.
                    @Override
                    public void onError(Throwable t) {
                        playVideo("");
                    }
                });
    }

    /**
     * Each call makes a new thumbnail view and a new OrientationUtils, replacing the one held in
     * the field.
     */
    private void playVideo(String videoUrl) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide is given the application context, so the thumbnail load is tied to the
        // application's lifecycle and not to this activity's.
        com.bumptech.glide.Glide.with(AppContext.application).load(thumbUrl).dontAnimate().into(imageView);
        mLandLayoutVideo.setThumbImageView(imageView);
        // The player's own back button is hidden; leaving goes through onBackPressed.
        mLandLayoutVideo.getBackButton().setVisibility(View.GONE);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, mLandLayoutVideo);
        // The helper starts disabled; onPrepared turns it on, and the lock listener below toggles
        // it later.
        orientationUtils.setEnable(false);
        // The address may be empty when a resolving request failed; it goes through the same
        // setup.
        mLandLayoutVideo.setUp(videoUrl, false, "");
        // 设置是否触摸滑动
        mLandLayoutVideo.setIsTouchWiget(true);

        // Auto-rotation and landscape locking are off, so turning to landscape happens through the
        // fullscreen button's resolveByClick below.
        mLandLayoutVideo.setRotateViewAuto(false);
        mLandLayoutVideo.setLockLand(false);
        mLandLayoutVideo.setShowFullAnimation(false);
        mLandLayoutVideo.setNeedLockFull(true);
        mLandLayoutVideo.setSeekRatio(6);
        mLandLayoutVideo.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {

            @Override
            public void onClickStartError(String s, Object... objects) {
                super.onClickStartError(s, objects);
            }

            @Override
            public void onAutoComplete(String s, Object... objects) {
                super.onAutoComplete(s, objects);
            }

            @Override
            public void onPrepared(String s, Object... objects) {
                // These lines only log. The callback's effect is enabling orientationUtils and
                // setting isPlay, which turns on onConfigurationChanged handling and release in
                // onDestroy.
                Debuger.printfError("***** onPrepared **** " + objects[0]);
                Debuger.printfError("***** onPrepared **** " + objects[1]);
                super.onPrepared(s, objects);
                //开始播放才能旋转和全屏
                orientationUtils.setEnable(true);
                isPlay = true;
            }

            @Override
            public void onQuitFullscreen(String s, Object... objects) {
                super.onQuitFullscreen(s, objects);
                Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                if (orientationUtils != null) {
                    // Leaving full screen also returns the helper's orientation to portrait.
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onEnterFullscreen(String s, Object... objects) {
                super.onEnterFullscreen(s, objects);
                Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);
                Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);
            }
        });

        mLandLayoutVideo.setLockClickListener(new com.shuyu.gsyvideoplayer.listener.LockClickListener() {

            @Override
            public void onClick(View view, boolean lock) {
                // While the screen is locked the helper is disabled, so rotating the device has no
                // effect.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        mLandLayoutVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A failure while switching is printed and swallowed, which leaves the embedded
                // player as it was.
                try {
                    //直接横屏
                    orientationUtils.resolveByClick();
                    mLandLayoutVideo.startWindowFullscreen(ShopVideoActivity.this, true, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mLandLayoutVideo.setGSYVideoProgressListener(new com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
            }
        });

        // On Wi-Fi, playback starts and the fullscreen button is clicked in code, so the video
        // opens straight in full screen. Otherwise the player's Wi-Fi prompt is shown, but only
        // while the activity is not finishing.
        if (CommonUtil.isWifiConnected(this)) {
            mLandLayoutVideo.startPlayLogic();
            mLandLayoutVideo.getFullscreenButton().performClick();
        } else {
            if (!isFinishing()) mLandLayoutVideo.showWifiDialog();
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("ShopVideoActivity", "onBackPressed()");
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // If the player was in window full screen, this exits it and the back press is used up;
        // the activity finishes only when it was not.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Changes are forwarded only after the player is prepared and while the activity is not
        // paused.
        if (isPlay && !isPause) {
            mLandLayoutVideo.onConfigurationChanged(this, configuration, orientationUtils, true, true);
        }
    }

    private GSYVideoPlayer getCurrentPlayer() {
        // Returns the full-window player when one exists, otherwise the embedded one, so the
        // lifecycle calls reach the player that is showing.
        return mLandLayoutVideo.getFullWindowPlayer() != null ? mLandLayoutVideo.getFullWindowPlayer() : mLandLayoutVideo;
    }

    @Override
    protected void onResume() {
        // An IllegalStateException from the player is printed and ignored so the activity still
        // resumes; isPause is cleared after super.onResume.
        try {
            getCurrentPlayer().onVideoResume();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        try {
            getCurrentPlayer().onVideoPause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        // Release happens only if playback ever reached prepared.
        if (isPlay) {
            getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            // Removes the helper's listener; the check covers the case where playVideo never ran.
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }
}

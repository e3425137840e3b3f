/*
 * Video player with switchable definitions and a network-status overlay. The set-up methods store
 * the URL, video id, definition list and selected index before delegating to setUp.
 * startWindowFullscreen copies that state into the fullscreen instance, and resolveNormalVideoShow
 * copies it back on exit and sets up again. In fullscreen, tapping the definition label opens a
 * list, and choosing an entry calls switchDefinition. That method releases the current player,
 * keeps the position, and resumes from it by one of three routes chosen by the entry's type.
 * showWifiDialog covers the video with a prompt that can start playback.
 */
package com.norvetra.widget.video;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.MangGuoPlayModel;
import com.norvetra.lanviria.model.VideoDefinitionModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DefinitionLandLayoutVideo extends WrapperStandardGSYVideoPlayer {

    public static final String TAG = DefinitionLandLayoutVideo.class.getSimpleName();
    /**
     * Network overlay views used by showWifiDialog; initViews looks them up for both the normal
     * and the fullscreen layout.
     */
    public LinearLayout netContainer;
    public TextView netPlayView;
    public TextView netStatusView;
    public ProgressBar loadingProgressBar;
    /**
     * Definition label and list container, looked up only when this instance is fullscreen, so on
     * the normal-size player they stay null.
     */
    TextView definitionView;
    LinearLayout definitionContainer;
    /**
     * Position in definitions of the entry now playing; it drives the label text and the
     * highlight, so it must be a valid index whenever the list has more than one entry.
     */
    int definitionIndex;
    /**
     * Replaced wholesale by the set-up methods; a caller may pass null, which the click and
     * fullscreen paths check before use.
     */
    List<VideoDefinitionModel> definitions = new ArrayList<>();
    /**
     * Handle of the timer that hides the definition list two seconds after it is shown.
     */
    Disposable timerDisposable;
    /**
     * Kept so a disabled seek bar can be disabled again on the other instance when entering or
     * leaving fullscreen.
     */
    private boolean seekBarEnabled = true;
    /**
     * Current play source; the switch routes overwrite it with the URL they actually set up, and
     * it is carried between the normal and fullscreen instances.
     */
    private String url;
    private String videoId;
    /**
     * Type string of the first list entry, recorded at setup and carried between the normal and
     * fullscreen instances.
     */
    private String definitionType;
    private boolean disallowIntercept = false;


    /**
     * initViews runs after the parent constructor because its findViewById lookups need the
     * inflated views.
     */
    public DefinitionLandLayoutVideo(Context context) {
        super(context);
        initViews();
    }

    public DefinitionLandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DefinitionLandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initViews();
    }


    /**
     * Records the video id, URL, index and list, then delegates to setUp and returns its result; a
     * null or empty list leaves definitionType at whatever an earlier call set.
     */
    public boolean setUpWithDefinitions(int definitionIndex, String url, String videoId, List<VideoDefinitionModel> definitions, boolean cacheWithPlay, String title) {
        this.videoId = videoId;
        this.url = url;
        this.definitionIndex = definitionIndex;
        this.definitions = definitions;
        if (definitions != null && definitions.size() != 0) {
            this.definitionType = definitions.get(0).getType();
        }
        return setUp(url, cacheWithPlay, title);
    }

    /**
     * Same as setUpWithDefinitions but passes a cache path to setUp; resolveNormalVideoShow uses
     * this form to set up the normal player again.
     */
    public boolean setUpWithDefinitionsFile(int definitionIndex, String url, String videoId, List<VideoDefinitionModel> definitions, boolean cacheWithPlay, File cachePath, String title) {
        this.videoId = videoId;
        this.url = url;
        this.definitionIndex = definitionIndex;
        this.definitions = definitions;
        if (definitions != null && definitions.size() != 0) {
            this.definitionType = definitions.get(0).getType();
        }
        return setUp(url, cacheWithPlay, cachePath, title);
    }


    @Override
    public int getLayoutId() {
        // Fullscreen and normal instances inflate different layouts, which is why the definition
        // views exist only on the fullscreen one.
        return mIfCurrentIsFullscreen ? R.layout.sample_video_land : R.layout.sample_video_normal;
    }

    private void initViews() {
        netContainer = (LinearLayout) findViewById(R.id.ll_net_container);
        netPlayView = (TextView) findViewById(R.id.tv_net_play);
        netStatusView = (TextView) findViewById(R.id.tv_net_status);
        loadingProgressBar = (ProgressBar) findViewById(R.id.pb_loading);
        if (mIfCurrentIsFullscreen) {
            definitionContainer = (LinearLayout) findViewById(R.id.ll_definition);
            definitionView = (TextView) findViewById(R.id.tv_definition);
            // Label clicks reach onClick, which opens the list only when there is something to
            // switch to.
            definitionView.setOnClickListener(this);
        }

    }

    @Override
    protected void updateStartImage() {
        // In fullscreen the button shows the pause image only while playing and the play image in
        // every other state; the normal-size player keeps the parent's images.
        if (mIfCurrentIsFullscreen) {
            if (mStartButton instanceof ImageView) {
                ImageView imageView = (ImageView) mStartButton;
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    imageView.setImageResource(R.drawable.video_click_pause_selector);
                } else if (mCurrentState == CURRENT_STATE_ERROR) {
                    imageView.setImageResource(R.drawable.video_click_play_selector);
                } else {
                    imageView.setImageResource(R.drawable.video_click_play_selector);
                }
            }
        } else {
            super.updateStartImage();
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disallowIntercept is set and the player is not fullscreen, the parent view is asked
        // not to intercept touches; the event still goes through the superclass handling.
        if (disallowIntercept)
            if (!isIfCurrentIsFullscreen()) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onError(int what, int extra) {
        Log.e("LandLayoutVideo", "onError()");
        super.onError(what, extra);
    }


    @Override
    public void onAutoCompletion() {
        Log.e("LandLayoutVideo", "onAutoCompletion()");
        super.onAutoCompletion();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_definition) {
            // A list with a single entry offers nothing to switch to, so the picker opens only for
            // two or more.
            if (definitions != null && definitions.size() > 1) {
                showDefinitionList();
            }
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Log.e(TAG, "startWindowFullscreen()");
        // The parent creates the fullscreen player, then this instance's fields are copied into
        // it; the definitions list is the same reference, not a copy. Example: with three entries
        // and definitionIndex 1, the fullscreen label shows the second entry's definition text.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            DefinitionLandLayoutVideo landLayoutVideo = (DefinitionLandLayoutVideo) gsyBaseVideoPlayer;
            landLayoutVideo.definitionIndex = definitionIndex;
            landLayoutVideo.definitions = definitions;
            landLayoutVideo.url = url;
            landLayoutVideo.videoId = videoId;
            landLayoutVideo.definitionType = definitionType;
            if (definitions != null && definitions.size() > 1) {
                landLayoutVideo.definitionView.setVisibility(View.VISIBLE);
                landLayoutVideo.definitionView.setText(definitions.get(definitionIndex).getDefinition());
            }
            // The fullscreen instance has its own progress bar, so a seek bar disabled here has to
            // be disabled there too.
            if (!seekBarEnabled)
                landLayoutVideo.mProgressBar.setEnabled(false);
        }
        return gsyBaseVideoPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        Log.e(TAG, "resolveNormalVideoShow()");
        try {
            // Dialogs opened on the fullscreen instance are dismissed before the parent restores
            // the normal view.
            DefinitionLandLayoutVideo gsyVideoPlayer1 = (DefinitionLandLayoutVideo) gsyVideoPlayer;
            gsyVideoPlayer1.dismissProgressDialog();
            gsyVideoPlayer1.dismissVolumeDialog();
            gsyVideoPlayer1.dismissBrightnessDialog();

            super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
            if (gsyVideoPlayer != null) {
                DefinitionLandLayoutVideo landLayoutVideo = (DefinitionLandLayoutVideo) gsyVideoPlayer;
                // Takes back the index, URL, id and type, which a switch in fullscreen may have
                // changed, then sets up again with the stored cache flag, path and title; the
                // shared definitions reference is reused as is.
                definitionIndex = landLayoutVideo.definitionIndex;
                url = landLayoutVideo.url;
                videoId = landLayoutVideo.videoId;
                definitionType = landLayoutVideo.definitionType;
                if (!seekBarEnabled)
                    this.mProgressBar.setEnabled(false);
                setUpWithDefinitionsFile(definitionIndex, url, videoId, definitions, mCache, mCachePath, mTitle);
            }
        } catch (Exception e) {
            // Any exception in this hand-back, including a failed cast, is printed and swallowed.
            e.printStackTrace();
        }
    }

    private void populateDefinitionList() {
        // Views are built only when the container is empty, so the first show creates them and
        // later shows reuse them; after that, colors change only in the click handler. Example:
        // with three entries and definitionIndex 0, the first text gets the highlight color and
        // the other two white.
        if (definitionContainer.getChildCount() == 0)
            for (int i = 0; i < definitions.size(); i++) {
                TextView tv = new TextView(mContext);
                tv.setText(definitions.get(i).getDefinition());
                tv.setTextSize(16);
                if (i == definitionIndex) {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.ff68bd3e));
                } else {
                    tv.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                }
                // Five dp of padding above and below, converted to pixels for the device.
                tv.setPadding(0, CommonUtils.dpToPx(mContext, 5), 0, CommonUtils.dpToPx(mContext, 5));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                tv.setLayoutParams(params);
                definitionContainer.addView(tv);
            }
    }

    private void showDefinitionList() {
        populateDefinitionList();

        definitionContainer.setVisibility(View.VISIBLE);
        // Listeners are attached again on every show, each capturing its own index and view.
        for (int i = 0; i < definitionContainer.getChildCount(); i++) {
            final int index = i;
            final TextView definitionText = (TextView) definitionContainer.getChildAt(i);
            definitionText.setOnClickListener(v -> {
                // Choosing the entry already playing does nothing, and the list stays open until
                // the timer hides it.
                if (definitionIndex != index) {
                    // Highlights the chosen entry, turns all others white, updates the label and
                    // index, hides the list and only then switches.
                    definitionText.setTextColor(ContextCompat.getColor(mContext, R.color.ff68bd3e));
                    definitionView.setText(definitions.get(index).getDefinition());
                    definitionIndex = index;
                    for (int j = 0; j < definitionContainer.getChildCount(); j++) {
                        if (j != index) {
                            ((TextView) definitionContainer.getChildAt(j))
                                    .setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                        }
                    }
                    definitionContainer.setVisibility(View.GONE);
                    switchDefinition(definitions.get(index));
                }
            });
        }

        // 两秒后自动隐藏清晰度列表
        timerDisposable = Observable.timer(2, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            // Runs on the main thread because the timer is observed there, so the view may be
            // touched; the handle is disposed after this single tick.
            definitionContainer.setVisibility(View.GONE);
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
        });
    }

    final void switchDefinition(VideoDefinitionModel definition) {
        final String definitionUrl = definition.getUrl();
        onVideoPause();
        // The position is read after onVideoPause and before the media player is released, so the
        // new source can resume from it.
        final long currentPosition = mCurrentPosition;
        getGSYVideoManager().releaseMediaPlayer();
        cancelProgressTimer();
        hideAllWidget();
        // The type picks the route: "youku" writes a local concat playlist, "mangguo" asks the API
        // for the real play URL, and any other type, null included, plays the definition URL
        // directly.
        if ("youku".equals(definition.getType())) {
            playYoukuDefinition(currentPosition, definition);
        } else if ("mangguo".equals(definition.getType())) {
            playMangguoUrl(currentPosition, definitionUrl);
        } else {
            url = definitionUrl;
            setUp(definitionUrl, mCache, mCachePath, mTitle);
            setSeekOnStart(currentPosition);
            startPlayLogic();

            // Cleared again after startPlayLogic so the player ends with the progress timer off
            // and the widgets hidden.
            cancelProgressTimer();
            hideAllWidget();
        }
    }

    /**
     * 芒果tv播放接口处理
     *
     * @param position      当前播放时间
     * @param definitionUrl 播放接口
     */
    private void playMangguoUrl(final long position, String definitionUrl) {
        // Only onNext is overridden, so failures are handled by whatever ErrorHandlingSubscriber
        // does.
        ApiRequests.getMangGuoPlay(definitionUrl).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object model) {
                handleModel((MangGuoPlayModel) model);
            }

            public void handleModel(MangGuoPlayModel mangGuoPlayModel) {
                // A null model starts nothing. Otherwise the URL in its info field is set up and
                // started 500 ms later at the saved position, the same delay the concat route
                // uses.
                if (mangGuoPlayModel != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DefinitionLandLayoutVideo.this.url = mangGuoPlayModel.getInfo();
                            setUp(mangGuoPlayModel.getInfo(), mCache, mCachePath, mTitle);
                            setSeekOnStart(position);
                            startPlayLogic();

                            cancelProgressTimer();
                            hideAllWidget();
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * 优酷格式的playUrl
     */
    private void playYoukuDefinition(final long currentPosition, VideoDefinitionModel definition) {
        // Writes the definition's segments to an ffconcat playlist in the cache directory, then
        // plays that file through the concat protocol from currentPosition.
        PrintStream ps = null;
        try {
            File youkuVideo = new File(AppContext.application.getCacheDir(), "youkuVideo");
            if (!youkuVideo.exists()) {
                youkuVideo.mkdir();
            }
            // Example: video id 42 and tag hd give youkuVideo/42=hd.concat; an existing file is
            // deleted and recreated, so every switch writes a fresh list.
            String concatUrlPath = youkuVideo.getAbsolutePath() + File.separator + videoId + "=" + definition.getTag() + ".concat";
            File concatFile = new File(concatUrlPath);
            if (concatFile.exists()) {
                concatFile.delete();
            }
            concatFile.createNewFile();
            ps = new PrintStream(new FileOutputStream(concatFile));
            // Header first, then a file line and a duration line for each segment, in list order.
            ps.println("ffconcat version 1.0");
            for (VideoDefinitionModel.SegsBean segsBean : definition.getSegs()) {
                String cdn_url = segsBean.getCdn_url();
                double total_milliseconds_video = segsBean.getTotal_milliseconds_video();
                ps.println("file " + cdn_url);
                // Durations are written in seconds, so a segment of 12500 ms becomes duration
                // 12.5.
                ps.println("duration " + String.valueOf(total_milliseconds_video / 1000));
                Log.e("CDN_URL", cdn_url);
            }

            final String concatUrl = "concat:/" + concatUrlPath;
            com.norvetra.util.log.LogUtil.d("concatFile:" + concatUrl);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DefinitionLandLayoutVideo.this.url = concatUrl;
                    setUp(concatUrl, mCache, mCachePath, mTitle);
                    setSeekOnStart(currentPosition);
                    startPlayLogic();

                    cancelProgressTimer();
                    hideAllWidget();
                }
            }, 500);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            CommonUtils.showMessage("文件不存在!");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, before the delayed runnable can run, so the playlist is fully
            // written when setUp receives its URL.
            if (ps != null) ps.close();
        }
    }


    @Override
    public void clearCurrentCache() {
    }

    @Override
    public void showWifiDialog() {
        // The overlay is shown and the video views hidden in both branches. With no network only
        // the status text appears; with one, a play button hides the overlay, restores the views
        // and starts playback.
        netContainer.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isAvailable(mContext)) {
            netPlayView.setVisibility(View.GONE);
            netStatusView.setText("当前找不到网络");
            hideVideoWidgets();
        } else {
            netPlayView.setVisibility(View.VISIBLE);
            netStatusView.setText("当前处于移动网络状态");
            hideVideoWidgets();
            netPlayView.setOnClickListener(v -> {
                netContainer.setVisibility(View.GONE);
                showVideoWidgets();
                startPlayLogic();
            });
        }
    }

    /**
     * Besides hiding the views, disables seeking; showVideoWidgets reverses each of these steps.
     */
    public void hideVideoWidgets() {
        mTextureViewContainer.setVisibility(GONE);
        mThumbImageViewLayout.setVisibility(GONE);
        mStartButton.setVisibility(GONE);
        mProgressBar.setEnabled(false);
    }

    public void showVideoWidgets() {
        mTextureViewContainer.setVisibility(VISIBLE);
        mThumbImageViewLayout.setVisibility(View.VISIBLE);
        mStartButton.setVisibility(VISIBLE);
        mProgressBar.setEnabled(true);
    }

    /**
     * Stored in seekBarEnabled so the fullscreen transitions can reapply it; disabling also hides
     * the total-time text.
     */
    public void setSeekBarEnabled(boolean enabled) {
        this.seekBarEnabled = enabled;
        mProgressBar.setEnabled(enabled);
        mTotalTimeTextView.setVisibility(enabled ? VISIBLE : GONE);
    }
}

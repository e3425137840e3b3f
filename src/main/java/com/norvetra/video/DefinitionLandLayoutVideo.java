/*
 * Video player on top of StandardGSYVideoPlayer that switches between quality variants of one
 * video while keeping the playback position. Callers pass a list of VideoDefinitionModel entries
 * through setUpWithDefinitions or setUpWithDefinitionsFile. startWindowFullscreen copies the
 * chosen index, list and URL into the fullscreen copy, and resolveNormalVideoShow copies them
 * back. Picking an entry in the definition list calls switchDefinition, which releases the player
 * and rebuilds the source, either as an ffconcat file of segments or from a URL fetched through
 * ApiRequests, then restarts at the saved position after 500 ms. showWifiDialog shows an in-layout
 * network banner instead of a dialog.
 */
package com.norvetra.video;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvetra.event.api.ApiRequests;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.MangGuoPlayModel;
import com.norvetra.lanviria.model.VideoDefinitionModel;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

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

public class DefinitionLandLayoutVideo extends StandardGSYVideoPlayer {
    /**
     * Views of the network banner and the loading bar, looked up in initViews from whichever
     * layout getLayoutId picked.
     */
    public LinearLayout netContainerView;
    public TextView netPlayView;
    public TextView netStatusView;
    public ProgressBar loadingBar;
    /**
     * definitionView and definitionContainer are only looked up when the player is fullscreen, so
     * they stay null otherwise.
     */
    TextView definitionView;
    LinearLayout definitionContainer;
    private String videoName;
    private String playUrl;
    /**
     * Position in definitions of the variant now playing; it decides the highlighted list entry
     * and the label text.
     */
    int definitionIndex;
    /**
     * Type of the first definition. A non-empty value marks that definition data was set up, and
     * it gates the state hand-over in startWindowFullscreen and resolveNormalVideoShow.
     */
    private String definitionType;
    List<VideoDefinitionModel> definitions = new ArrayList<>();
    /**
     * Handle of the two-second auto-hide timer of the definition list; it is replaced each time
     * the list is shown.
     */
    Disposable timerDisposable;


    /**
     * Every constructor calls initViews after super, so the views of the layout chosen by
     * getLayoutId exist when they are looked up.
     */
    public DefinitionLandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initViews();
    }

    public DefinitionLandLayoutVideo(Context context) {
        super(context);
        initViews();
    }

    public DefinitionLandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Stores the definition state, then delegates to the library setUp with the URL and returns
     * its result. definitions must be non-empty because the type is read from index 0.
     * definitionIndex must be a valid index, since later code reads
     * definitions.get(definitionIndex).
     */
    public boolean setUpWithDefinitions(int definitionIndex, String url, String videoName,
                                        List<VideoDefinitionModel> definitions,
                                        boolean cacheWithPlay, String title) {
        this.videoName = videoName;
        this.playUrl = url;
        this.definitionIndex = definitionIndex;
        this.definitions = definitions;
        this.definitionType = definitions.get(0).getType();
        return setUp(url, cacheWithPlay, title);
    }

    /**
     * Same as setUpWithDefinitions but with an explicit cache directory; resolveNormalVideoShow
     * uses this overload to restore the inline player with mCache, mCachePath and mTitle.
     */
    public boolean setUpWithDefinitionsFile(int definitionIndex, String url, String videoName,
                                        List<VideoDefinitionModel> definitions,
                                        boolean cacheWithPlay, File cachePath, String title) {
        this.videoName = videoName;
        this.playUrl = url;
        this.definitionIndex = definitionIndex;
        this.definitions = definitions;
        this.definitionType = definitions.get(0).getType();
        return setUp(url, cacheWithPlay, cachePath, title);
    }

    @Override
    public int getLayoutId() {
        // The fullscreen player gets the landscape layout, where initViews looks for the
        // definition views; the inline player gets the normal layout.
        return mIfCurrentIsFullscreen ? R.layout.sample_video_land : R.layout.sample_video_normal;
    }

    private void initViews() {
        netContainerView = (LinearLayout) findViewById(R.id.ll_net_container);
        netPlayView = (TextView) findViewById(R.id.tv_net_play);
        netStatusView = (TextView) findViewById(R.id.tv_net_status);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        // Only in fullscreen is the definition label wired to onClick.
        if (mIfCurrentIsFullscreen) {
            definitionContainer = (LinearLayout) findViewById(R.id.ll_definition);
            definitionView = (TextView) findViewById(R.id.tv_definition);
            definitionView.setOnClickListener(this);
        }
    }

    @Override
    protected void updateStartImage() {
        // In fullscreen the button shows the pause image only while playing, and the play image in
        // error and every other state. Outside fullscreen the library's images are kept.
        if (mIfCurrentIsFullscreen) {
            if (mStartButton instanceof ImageView) {
                ImageView startButton = (ImageView) mStartButton;
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    startButton.setImageResource(R.drawable.video_click_pause_selector);
                } else if (mCurrentState == CURRENT_STATE_ERROR) {
                    startButton.setImageResource(R.drawable.video_click_play_selector);
                } else {
                    startButton.setImageResource(R.drawable.video_click_play_selector);
                }
            }
        } else {
            super.updateStartImage();
        }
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
        // super.onClick handles the library's own views first. The list opens only when there is
        // more than one variant.
        if (v.getId() == R.id.tv_definition) {
            if (definitions != null && definitions.size() > 1) {
                showDefinitionList();
            }
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast relies on the library building the fullscreen player as this same class. State
        // is copied only when definitionType is set. The copy holds the same list reference, so
        // only the index, URL, name and type need copying back later. For index 1, the label shows
        // the definition text of entry 1.
        DefinitionLandLayoutVideo gsyBaseVideoPlayer = (DefinitionLandLayoutVideo)
                super.startWindowFullscreen(context, actionBar, statusBar);
        if (!TextUtils.isEmpty(definitionType)) {
            gsyBaseVideoPlayer.definitionIndex = definitionIndex;
            gsyBaseVideoPlayer.definitions = definitions;
            gsyBaseVideoPlayer.playUrl = playUrl;
            gsyBaseVideoPlayer.videoName = videoName;
            gsyBaseVideoPlayer.definitionType = definitionType;
            if (definitions != null && definitions.size() > 1) {
                gsyBaseVideoPlayer.definitionView.setVisibility(VISIBLE);
                gsyBaseVideoPlayer.definitionView.setText(definitions.get(definitionIndex).getDefinition());
            }
        }
        return gsyBaseVideoPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // On leaving fullscreen, gsyVideoPlayer is the fullscreen copy. Its index, URL, name and
        // type are pulled back, and the inline player is set up again on that URL, so a variant
        // chosen in fullscreen, including a concat source, stays active.
        if (gsyVideoPlayer != null && !TextUtils.isEmpty(definitionType)) {
            DefinitionLandLayoutVideo sampleVideo = (DefinitionLandLayoutVideo) gsyVideoPlayer;
            definitionIndex = sampleVideo.definitionIndex;
            playUrl = sampleVideo.playUrl;
            videoName = sampleVideo.videoName;
            definitionType = sampleVideo.definitionType;
            setUpWithDefinitionsFile(definitionIndex, playUrl, videoName, definitions, mCache, mCachePath, mTitle);
        }
    }

    private void createDefinitionViews() {
        // Entries are built once per container and reused on later showings; the click handler in
        // showDefinitionList recolors them when the selection changes.
        if (definitionContainer.getChildCount() == 0) {
            for (int i = 0; i < definitions.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setText(definitions.get(i).getDefinition());
                textView.setTextSize(16);
                // The current variant is drawn in the highlight colour, every other entry in
                // white.
                if (i == definitionIndex) {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.ff68bd3e));
                } else {
                    textView.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                }
                // Adds 5 dp of vertical padding, converted to pixels for the screen density.
                textView.setPadding(0, CommonUtils.dpToPx(mContext, 5), 0, CommonUtils.dpToPx(mContext, 5));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                textView.setLayoutParams(layoutParams);
                definitionContainer.addView(textView);
            }
        }
    }

    private void showDefinitionList() {
        createDefinitionViews();
        definitionContainer.setVisibility(VISIBLE);
        // Listeners are reattached on every showing. Each captures its position, which equals the
        // index in definitions because the entries were added in list order.
        for (int i = 0; i < definitionContainer.getChildCount(); i++) {
            final int position = i;
            final TextView textView = (TextView) definitionContainer.getChildAt(i);
            textView.setOnClickListener(v -> {
                // Choosing the variant already selected does nothing, and the list stays open
                // until the timer hides it. Otherwise the chosen entry is highlighted, the others
                // are reset to white, the label and index are updated, and the list is hidden
                // before switchDefinition starts the change.
                if (definitionIndex != position) {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.ff68bd3e));
                    definitionView.setText(definitions.get(position).getDefinition());
                    definitionIndex = position;
                    for (int index = 0; index < definitionContainer.getChildCount(); index++) {
                        if (index != position) {
                            ((TextView) definitionContainer.getChildAt(index))
                                    .setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                        }
                    }
                    definitionContainer.setVisibility(GONE);
                    switchDefinition(definitions.get(position));
                }
            });
        }
        // hide the definition list again after two seconds
        timerDisposable = Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    definitionContainer.setVisibility(GONE);
                    // Observable.timer emits a single value, so the handle is disposed after that
                    // one run.
                    if (timerDisposable != null && !timerDisposable.isDisposed()) {
                        timerDisposable.dispose();
                    }
                });
    }

    final void switchDefinition(VideoDefinitionModel definitionModel) {
        // A switch happens only while playing or paused with a live media player; in other states
        // the click changes only the index and label.
        if (mCurrentState == CURRENT_STATE_PLAYING ||
                mCurrentState == CURRENT_STATE_PAUSE) {
            if (GSYVideoManager.instance().getMediaPlayer() != null) {
                onVideoPause();
                // The position is read before the player is released, so the new source can resume
                // at the same point through setSeekOnStart.
                final long currentPosition = mCurrentPosition;
                GSYVideoManager.instance().releaseMediaPlayer();
                cancelProgressTimer();
                hideAllWidget();
                // Dispatch on the variant's type string; each branch sets up its own new source
                // after a delay.
                if ("youku".equals(definitionModel.getType())) {//优酷
                    playYoukuConcat(currentPosition, definitionModel);
                } else if ("mangguo".equals(definitionModel.getType())) {//芒果
                    this.playMangguo(currentPosition,definitionModel.getUrl());
                }
            }
        }
    }

    // writes the segments into an ffconcat file and plays it from the given position
    private void playYoukuConcat(final long currentPosition, final VideoDefinitionModel definitionModel) {
        FileOutputStream fileOutputStream;
        PrintStream printStream = null;
        try {
            // Concat files are kept in a "youkuVideo" subdirectory of the app cache directory.
            File dir = new File(AppContext.context.getCacheDir(), "youkuVideo");
            if (!dir.exists()) {
                dir.mkdir();
            }
            // The file name is videoName=tag.concat, so each pair of video and variant has its own
            // file, which is rewritten on each switch.
            final String concatPath = dir.getAbsolutePath() + File.separator + videoName
                    + "=" + definitionModel.getTag() + ".concat";
            File file = new File(concatPath);
            // Canonical paths resolve any ".." or separators in videoName or the tag. A name that
            // would land outside the subdirectory, for example videoName "../x", fails here and is
            // only printed by the IOException handler.
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid concat file name: " + concatPath);
            }
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            printStream = new PrintStream(fileOutputStream);
            printStream.println("ffconcat version 1.0");
            for (VideoDefinitionModel.SegsBean segsBean : definitionModel.getSegs()) {
                String cdn_url = segsBean.getCdn_url();
                // ffconcat is read line by line, so a URL containing a line break would add stray
                // directives. Such a segment, or a null URL, aborts the whole file.
                if (cdn_url == null || cdn_url.indexOf('\n') >= 0 || cdn_url.indexOf('\r') >= 0) {
                    throw new IOException("Invalid segment url");
                }
                printStream.println("file " + cdn_url);
                // Durations are written in seconds, so 125500 ms becomes "duration 125.5".
                printStream.println("duration " + String.valueOf(segsBean.getTotal_milliseconds_video() / 1000.0));
                Log.e("CDN_URL", cdn_url);
            }
            final String concatFile = "concat:/" + concatPath;
            com.norvetra.util.log.LogUtil.d("concatFile:" + concatFile);
            // The finally block closes the stream before this delayed task runs, so the file is
            // complete when setUp reads it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playUrl = concatFile;
                    // setSeekOnStart is set between setUp and startPlayLogic so that the new
                    // source starts at the saved position; the progress timer and widgets are then
                    // hidden again.
                    setUp(concatFile, mCache, mCachePath, mTitle);
                    setSeekOnStart(currentPosition);
                    startPlayLogic();
                    cancelProgressTimer();
                    hideAllWidget();
                }
            }, 500);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            CommonUtils.showToast("文件不存在!");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (printStream != null)
                printStream.close();
        }
    }

    /**
     * The URL is resolved through ApiRequests, and model.getInfo() becomes the new source. A null
     * model leaves the player released.
     */
    private void playMangguo(final long currentPosition, final String url) {
        // onNext casts the emitted object to MangGuoPlayModel. The posted task mirrors the concat
        // path, using model.getInfo() as the source and the saved position as the start point.
        ApiRequests.getMangGuoPlay(url).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handlePlayModel(((MangGuoPlayModel) o));
            }

            public void handlePlayModel(final MangGuoPlayModel model){
                if (model != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playUrl = model.getInfo();
                            setUp(model.getInfo(), mCache, mCachePath, mTitle);
                            setSeekOnStart(currentPosition);
                            startPlayLogic();
                            cancelProgressTimer();
                            hideAllWidget();
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    public void showWifiDialog() {
        // The in-layout banner is shown instead of a dialog, and the controls are hidden in both
        // cases. Without any network the play text is hidden, so the banner offers no way to
        // continue. On a mobile network the play text lets the user go on.
        netContainerView.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isAvailable(mContext)) {
            netPlayView.setVisibility(View.GONE);
            netStatusView.setText("当前找不到网络");
            hideControlsForNet();
        } else {
            netPlayView.setVisibility(View.VISIBLE);
            netStatusView.setText("当前处于移动网络状态");
            hideControlsForNet();
            // The listener is set anew on each call, replacing the previous one; it hides the
            // banner, restores the controls and starts playback.
            netPlayView.setOnClickListener(v -> {
                netContainerView.setVisibility(View.GONE);
                showControls();
                startPlayLogic();
            });
        }
    }

    /**
     * Inverse of showControls: both toggle the video surface, thumbnail and start button, and
     * disable or enable the progress bar while leaving it visible.
     */
    public void hideControlsForNet() {
        mTextureViewContainer.setVisibility(View.GONE);
        mThumbImageViewLayout.setVisibility(View.GONE);
        mStartButton.setVisibility(View.GONE);
        mProgressBar.setEnabled(false);
    }

    public void showControls() {
        mTextureViewContainer.setVisibility(View.VISIBLE);
        mThumbImageViewLayout.setVisibility(View.VISIBLE);
        mStartButton.setVisibility(View.VISIBLE);
        mProgressBar.setEnabled(true);
    }
}

/*
 * Hosts a camera preview for recording a short video as several clips and delivers one finished
 * file to listeners. The record button's callbacks drive a CameraPresenter, which records into a
 * clip list shared with this view, while the progress bar, time label and tips follow the total
 * recorded time. Surface callbacks open and destroy the camera through the shared CameraEngine
 * instance. The public onResume and onPause, which nothing here calls, register and unregister it.
 * On finish, more than one clip is merged on a background thread, and a single clip's path is
 * passed straight through. Touch input gives tap-to-focus and two-finger pinch zoom.
 */
package com.cjt2325.cameralibrary;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.cjt2325.cameralibrary.listener.CameraListener;
import com.cjt2325.cameralibrary.listener.CaptureListener;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.RecordStateListener;
import com.cjt2325.cameralibrary.listener.ShortVideoCameraListener;
import com.cjt2325.cameralibrary.presenter.CameraPresenter;
import com.cjt2325.cameralibrary.util.DisplayUtil;
import com.cjt2325.cameralibrary.util.Logger;
import com.cjt2325.cameralibrary.view.PreviewCallback;
import com.cjt2325.cameralibrary.view.RecordProgressView;
import com.cjt2325.cameralibrary.view.ShortVideoRecordButton;
import com.lanviria.commonlibrary.video.AppUtils;
import com.norvetra.lanviria.R;
import com.lanviria.commonlibrary.video.BitmapSaver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Camera view that records short video in several clips and joins them.
 */

public class ShortVideoCameraView extends FrameLayout implements SurfaceHolder.Callback, CameraEngine.CameraCallback, PreviewCallback {

    /**
     * State codes read by onStateChanged and onRecordResult, which each act only on the codes
     * their switch lists.
     */
    public final static int STATE_PREVIEW = 0x01;
    public final static int STATE_RESULT = 0x02;
    public final static int STATE_CAPTURE = 0x03;
    public final static int STATE_RESUME = 0x04;
    public final static int BITRATE_2M = 2000000;
    public final static int BITRATE_1_6M = 1600000;
    public final static int BITRATE_1_2M = 1200000;
    public final static int BITRATE_800K = 800000;
    public final static int BITRATE_400K = 400000;
    public final static int BITRATE_200K = 200000;
    public final static int BITRATE_80K = 80000;
    public final static int ACTION_CAPTURE = 0x101;
    public final static int ACTION_RECORD = 0x102;
    public final static int ACTION_FLASH = 0x103;
    /**
     * Fallback in milliseconds for the duration_max attribute when the layout does not set it.
     */
    private static final int DEFAULT_MAX_DURATION = 10000;
    /**
     * Flash codes are consecutive on purpose: switchFlash increments the mode and wraps on the
     * value after FLASH_OFF.
     */
    private static final int FLASH_AUTO = 0x21;
    private static final int FLASH_ON = 0x22;
    private static final int FLASH_OFF = 0x23;
    private Context context;
    private VideoView videoPreview;
    private View titleBarStatusView;
    private ImageView photoView, switchView, flashView, backView;
    private FoucsView focusView;
    private TextView tipView, progressTimeView, scaleFocusView;
    private ObjectAnimator tipAnimator;
    private ShortVideoRecordButton recordButton;
    private RecordProgressView recordProgressView;
    private View completeView;
    private View deleteLastView;
    /**
     * Starts off, and updateFlashIcon pushes this to the presenter during initView.
     */
    private int flashMode = FLASH_OFF;

    private CameraPresenter cameraPresenter;

    private MediaPlayer mediaPlayer;
    private Bitmap lastBitmap, thumbnail;
    /**
     * Preview height divided by width, set in onMeasure and passed to the presenter whenever
     * preview or recording starts; zero until the first measure.
     */
    private float screenProp = 0f;
    private int iconSize = 0, iconMargin = 0, iconSrc = 0, iconLeft = 0, iconRight = 0;
    private String videoPath;
    /**
     * zoomThreshold is the pinch distance in pixels that must change before a zoom step is
     * applied.
     */
    private int maxDuration = 0, minDuration = 0, screenWidth, zoomThreshold;
    /**
     * Pinch baseline: when needInitDistance is true, the next two-finger move stores its finger
     * distance as lastDistance.
     */
    private boolean needInitDistance = true;
    private float lastDistance = 0;
    private boolean isRecordEnabled;
    private long recordStartTime;
    private String recordShortTip = "录制时间过短";
    /**
     * The same list object is handed to the presenter in initCamera, so clips it adds, deletions
     * here and the clear in onComposeFail are all seen by both.
     */
    private List<RecordClip> recordedClips = new ArrayList<>();
    /**
     * Total recorded milliseconds, written only by setTime; the complete button compares it with
     * minDuration.
     */
    private long recordedDuration;
    /**
     * One-shot flags, so the continue and pause tips each appear only the first time their event
     * happens.
     */
    private boolean showContinueTip =true;
    private boolean showPauseTip =true;
    private ClickListener leftClickListener, rightClickListener;
    //回调监听
    private CameraListener cameraListener;
    private ShortVideoCameraListener shortVideoListener;
    private ErrorListener errorListener;
    //拍摄回调监听
    private RecordStateListener recordStateListener;

    public ShortVideoCameraView(Context context) {
        this(context, null);
    }

    public ShortVideoCameraView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the sizing and duration attributes, with defaults of 35sp icons, 15sp margins and a
     * 1500 ms minimum, then builds the presenter before the views. initView calls updateFlashIcon,
     * which uses cameraPresenter, so swapping these two calls would hit a null presenter.
     */
    public ShortVideoCameraView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.JCameraView, defStyle, 0);
        iconSize = a.getDimensionPixelSize(R.styleable.JCameraView_iconSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 35, getResources().getDisplayMetrics()));
        iconMargin = a.getDimensionPixelSize(R.styleable.JCameraView_iconMargin, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        iconSrc = a.getResourceId(R.styleable.JCameraView_iconSrc, R.drawable.ic_camera);
        iconLeft = a.getResourceId(R.styleable.JCameraView_iconLeft, 0);
        iconRight = a.getResourceId(R.styleable.JCameraView_iconRight, 0);
        maxDuration = a.getInteger(R.styleable.JCameraView_duration_max, DEFAULT_MAX_DURATION);
        minDuration = a.getInteger(R.styleable.JCameraView_duration_min, 1500);
        a.recycle();

        initCamera();
        initView();
    }

    private void initCamera() {
        screenWidth = DisplayUtil.getScreenWidth(context);
        // Example: a 1080 px wide screen gives 1080 / 16 = 67.5, truncated to 67 px per zoom step.
        zoomThreshold = (int) (screenWidth / 16.0f);
        Logger.log("zoom = " + zoomThreshold);
        cameraPresenter = new CameraPresenter(getContext(), this, this);
        cameraPresenter.setRecordClips(recordedClips);
        // Puts the shared engine into short-video mode before any preview or recording is started.
        CameraEngine.getInstance().setShortVideoMode(true);
    }

    private void initView() {
        // A FrameLayout skips onDraw by default, so this turns drawing back on for the view.
        setWillNotDraw(false);
        View view = LayoutInflater.from(context).inflate(R.layout.short_video_camera_view, this);
        videoPreview = (VideoView) view.findViewById(R.id.video_preview);
        photoView = view.findViewById(R.id.image_photo);
        switchView = view.findViewById(R.id.image_switch);
        switchView.setImageResource(iconSrc);
        flashView = view.findViewById(R.id.image_flash);
        recordProgressView = view.findViewById(R.id.record_progress_view);
        progressTimeView = view.findViewById(R.id.progress_time);
        recordButton = view.findViewById(R.id.short_video_record_view);
        completeView = view.findViewById(R.id.iv_complete);
        deleteLastView = view.findViewById(R.id.iv_delete_last);
        tipView = (TextView) view.findViewById(R.id.tv_tips);
        scaleFocusView = (TextView) view.findViewById(R.id.scale_focus_tv);
        titleBarStatusView = view.findViewById(R.id.title_bar_status_top);
        updateFlashIcon();
        setTip(context.getString(R.string.record_start));
        // Both the progress bar and the record button get the same limits, so their segment timing
        // agrees; a later setMinDuration call does not reach them.
        recordProgressView.setMaxDuration(maxDuration);
        recordProgressView.setMinDuration(minDuration);
        recordButton.setDuration(maxDuration);
        recordButton.setMinDuration(minDuration);

        completeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 1200 ms recorded and a 1500 ms minimum, a toast is shown and
                // nothing is finished.
                if (recordProgressView != null && recordedDuration < minDuration) {
                    Toast.makeText(context, "视频过短，再录一段吧！", Toast.LENGTH_LONG).show();
                    return;
                }
                // While recording, the button is asked to end the recording; otherwise the clips
                // already recorded are composed right away through onRecordResult.
                if (isRecording()) {
                    recordButton.finishRecord();
                } else
                    onRecordResult(STATE_RESULT);
                Log.e("record",recordedClips.toString());

            }
        });

        deleteLastView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting is refused while recording, because the last clip may still be open.
                // After removing it, the time label and the button's running total are both
                // reloaded from the progress view's recomputed total.
                if (recordedClips != null && recordedClips.size() > 0 && !isRecording()) {
                    recordedClips.remove(recordedClips.size() - 1);
                    recordProgressView.deleteLastSegment();
                    setTime(recordProgressView.getmCurrentTotalTime());
                    recordButton.setLastTotalTime(recordProgressView.getmCurrentTotalTime());
                }
            }
        });

        recordButton.setCaptureLisenter(new CaptureListener() {
            @Override
            public void recordProgress(long time) {
                recordProgressView.setProgress(time);
                setTime(time);
                if (showPauseTip) {
                    showPauseTip = false;
                    setTip(context.getString(R.string.record_pause));
                }
            }

            @Override
            public void takePictures() {
                // The switch and flash icons stay hidden until onStateChanged, which makes them
                // visible again in every case.
                switchView.setVisibility(View.INVISIBLE);
                flashView.setVisibility(View.INVISIBLE);
                cameraPresenter.capture();
            }

            @Override
            public void recordStart() {
                Log.e("record","recordStart");
                switchView.setVisibility(View.INVISIBLE);
                try {
                    // Failures to start are only logged, so the record-start listener, flash
                    // refresh and tip cancel still run afterwards.
                    cameraPresenter.startRecord(videoPreview.getHolder().getSurface(), screenProp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (recordStateListener != null) recordStateListener.onRecordStart();
                refreshFlash();
                cancelTipAnimation();
            }

            @Override
            public void recordShort(final long duration) {
                // Stopping waits until 1500 ms have passed since the start. Example: a 600 ms
                // press stops 900 ms later as stopRecord(true, 600); at 1500 ms or more the delay
                // is zero or negative, so it runs on the next loop pass. The 1500 is fixed here
                // and does not follow minDuration.
                switchView.setVisibility(VISIBLE);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cameraPresenter.stopRecord(true, duration);
                    }
                }, 1500 - duration);
            }

            @Override
            public void recordEnd(long time) {
                Log.e("record:     ", "recordEnd");
                // Ends the current segment but keeps the clip list, so recording can go on; the
                // continue tip is shown only once.
                recordProgressView.endSegment();
                cameraPresenter.endRecord(time);
                if (recordStateListener != null) recordStateListener.onRecordEnd(time);
                if (showContinueTip) {
                    showContinueTip = false;
                    setTip(context.getString(R.string.record_continue));
                }
            }

            @Override
            public void recordFinish(long time) {
                // Stops with false, unlike recordShort, and reports the end to the state listener
                // without the segment bookkeeping that recordEnd does.
                cameraPresenter.stopRecord(false, time);
                if (recordStateListener != null) recordStateListener.onRecordEnd(time);
            }

            @Override
            public void recordZoom(float zoom) {
                Logger.log("recordZoom");
                // Button-driven zoom uses the same presenter call and the same second argument as
                // pinch zoom in onTouchEvent.
                cameraPresenter.zoom(zoom, 144);
            }

            @Override
            public void recordError() {
                if (errorListener != null) errorListener.onRecordError();
            }
        });

        flashView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switchFlash();
            }
        });

        backView = view.findViewById(R.id.iv_back);
        backView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });

        focusView = (FoucsView) view.findViewById(R.id.fouce_view);
        // Registers this view for surface events: surfaceCreated opens the camera and
        // surfaceDestroyed closes it.
        videoPreview.getHolder().addCallback(this);
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraPresenter.switchCamera(videoPreview.getHolder(), screenProp);
            }
        });

    }

    private boolean isRecording() {
        // Null-safe, so click handlers can ask before the button exists.
        return recordButton != null && recordButton.isRecording();
    }

    /**
     * Trace: FLASH_OFF (0x23) plus one is 0x24, which wraps to FLASH_ON (0x22), and FLASH_ON plus
     * one gives FLASH_OFF. Taps therefore alternate between on and off, and FLASH_AUTO is never
     * reached this way.
     */
    private void switchFlash() {
        flashMode++;
        if (flashMode > FLASH_OFF)
            flashMode = FLASH_ON;
        updateFlashIcon();
    }

    private void setFlashOn() {
        flashMode = FLASH_ON;
        updateFlashIcon();
    }

    private void setFlashOff() {
        flashMode = FLASH_OFF;
        updateFlashIcon();
    }

    /**
     * Re-sends the current mode and icon, used after resume and at record start so the presenter
     * holds the selected flash mode.
     */
    private void refreshFlash() {
        updateFlashIcon();
    }

    /**
     * Also the only writer of recordedDuration. Seconds are truncated: 12345 ms shows "00:12".
     * Minutes are always "00", so 100 s or more shows three digits after the colon.
     */
    private void setTime(long time) {
        recordedDuration = time;
        int seconds = (int) (time / 1000);
        progressTimeView.setText(String.format(Locale.CHINA, "00:%02d", seconds));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float width = videoPreview.getMeasuredWidth();
        float height = videoPreview.getMeasuredHeight();
        // Example: a 1080 x 1920 preview gives 1.777. Float division by a zero width gives
        // Infinity, or NaN if the height is also zero, and that value would then be passed to the
        // presenter.
        screenProp = height / width;
        Log.d("onMeasure:     ", height + "  widthSize" + width + "screenProp" + screenProp);
    }

    /**
     * Callback from the engine once the camera opened by surfaceCreated is ready. Preview starts
     * on the current surface, and the first focus is posted so it runs on the UI thread after the
     * view has a size.
     */
    @Override
    public void onCameraStarted() {
        CameraEngine.getInstance().startPreview(videoPreview.getHolder(), screenProp);
        focusView.post(new Runnable() {
            @Override
            public void run() {
                focusAt(getWidth() / 2, getHeight() / 2);
            }
        });
    }

    /**
     * Restores the full-size preview layout first, then registers the engine and binds the switch
     * and flash icons before starting preview, and finally re-applies the flash mode.
     */
    public void onResume() {
        Logger.log("JCameraView onResume");
        onStateChanged(STATE_RESUME);
        CameraEngine.getInstance().register(context);
        CameraEngine.getInstance().bindViews(switchView, flashView);
        cameraPresenter.startPreview(videoPreview.getHolder(), screenProp);
        refreshFlash();
    }

    /**
     * Stops any playback, resets the button, marks the engine as not previewing and unregisters
     * it. Flash is forced off, so it always comes back off after a pause.
     */
    public void onPause() {
        Logger.log("JCameraView onPause");
        stopPlayback();
        recordButton.reset();
        onStateChanged(STATE_PREVIEW);
        CameraEngine.getInstance().setPreviewing(false);
        CameraEngine.getInstance().unregister(context);
        setFlashOff();
    }

    /**
     * The camera is opened on a new thread so the UI thread is not blocked; the engine reports
     * back through onCameraStarted, since this view is passed as its callback.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.log("JCameraView SurfaceCreated");
        new Thread() {
            @Override
            public void run() {
                CameraEngine.getInstance().openCamera(ShortVideoCameraView.this);
            }
        }.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.log("JCameraView SurfaceDestroyed");
        // Releases the camera whenever the preview surface goes away, which pairs with the open in
        // surfaceCreated.
        CameraEngine.getInstance().destroyCamera();
    }

    /**
     * getAction is compared unmasked, so secondary-finger down and up events carry a pointer index
     * and match none of the cases. Returning true consumes every touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A single finger down focuses at the touch point.
                if (event.getPointerCount() == 1)
                    focusAt(event.getX(), event.getY());
                if (event.getPointerCount() == 2)
                    Log.i("CJT", "ACTION_DOWN = " + 2);
                break;
            case MotionEvent.ACTION_UP:
                // Any lift, or a one-finger move, clears the pinch baseline so the next pinch
                // measures from its own start.
                needInitDistance = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1)
                    needInitDistance = true;
                if (event.getPointerCount() == 2) {
                    //判断多点触控
                    float point_1_X = event.getX(0);
                    float point_1_Y = event.getY(0);
                    float point_2_X = event.getX(1);
                    float point_2_Y = event.getY(1);
                    // Euclidean distance between the first two pointers.
                    float result = (float) Math.sqrt(Math.pow(point_1_X - point_2_X, 2) + Math.pow(point_1_Y - point_2_Y, 2));
                    if (needInitDistance) {
                        lastDistance = result;
                        needInitDistance = false;
                    }
                    // The distance change is truncated to an int and divided by zoomThreshold, so
                    // zoom fires only after a full step. Example with threshold 67: a change of 50
                    // gives 0 and does nothing; 80 gives 1 and zooms by +80; -70 gives -1 and
                    // zooms out. After each step the baseline is reset.
                    if ((int) (result - lastDistance) / zoomThreshold != 0) {
                        needInitDistance = true;
                        focusView.setVisibility(INVISIBLE);
                        cameraPresenter.zoom(result - lastDistance, 144);
                        updateZoomText();
                    }
                    Log.i("CJT", "result = " + (result - lastDistance));
                }
                break;
        }
        return true;
    }

    /**
     * The engine's scale is in tenths: 25 shows "×2.5", and zero or below hides the label.
     */
    private void updateZoomText() {
        int scale = CameraEngine.getInstance().getZoomScale();
        if (scale <= 0) {
            scaleFocusView.setVisibility(INVISIBLE);
        } else {
            scaleFocusView.setVisibility(VISIBLE);
            scaleFocusView.setText("×" + scale / 10.0);
        }
    }

    /**
     * Hides the focus ring only once the presenter reports a successful focus.
     */
    private void focusAt(float x, float y) {
        cameraPresenter.focus(x, y, new CameraEngine.FocusCallback() {
            @Override
            public void focusSuccess() {
                focusView.setVisibility(INVISIBLE);
            }
        });
    }

    /**
     * Only landscape video is resized: the height is scaled to the view width and centred.
     * Example: 1280 x 720 in a 1080 px wide view gives 720 / 1280 * 1080 = 607 px. Portrait video
     * keeps its current layout.
     */
    private void adjustPreviewSize(float videoWidth, float videoHeight) {
        if (videoWidth > videoHeight) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) (videoHeight / videoWidth * getWidth())
            );
            params.gravity = Gravity.CENTER;
            videoPreview.setLayoutParams(params);
        }
    }

    /**
     * Forwards straight to the shared engine, so it applies to every view using that engine.
     */
    public void setSaveVideoPath(String path) {
        CameraEngine.getInstance().setSaveVideoPath(path);
    }

    public void setRecordShortTip(String recordShortTip) {
        this.recordShortTip = recordShortTip;
    }

    public void setJCameraLisenter(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setShortVideoCameraListener(ShortVideoCameraListener shortVideoListener) {
        this.shortVideoListener = shortVideoListener;
    }

    public void setRecordStateListener(RecordStateListener recordStateListener) {
        this.recordStateListener = recordStateListener;
    }

    /**
     * Stored here for record-button errors and also given to the engine for its own errors.
     */
    public void setErrorLisenter(ErrorListener errorLisenter) {
        this.errorListener = errorLisenter;
        CameraEngine.getInstance().setErrorListener(errorLisenter);
    }

    public void setFeatures(int state) {

    }

    /**
     * Forwards the value unchanged to the shared engine.
     */
    public void setMediaQuality(int quality) {
        CameraEngine.getInstance().setMediaQuality(quality);
    }

    /**
     * Changes only the threshold for the complete button; the progress bar and button keep the
     * minimum set in initView.
     */
    public void setMinDuration(int duration) {
        this.minDuration = duration;
    }

    /**
     * STATE_RESULT also restarts the camera preview after playback; every state, including
     * unlisted codes, ends with the switch and flash icons visible.
     */
    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case STATE_PREVIEW:
                photoView.setVisibility(View.INVISIBLE);
                break;
            case STATE_RESULT:
                stopPlayback();
                videoPreview.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                ));
                cameraPresenter.startPreview(videoPreview.getHolder(), screenProp);
                break;

            case STATE_RESUME:
                videoPreview.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                ));
                break;
        }
        switchView.setVisibility(View.VISIBLE);
        flashView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordResult(int state) {
        switch (state) {
            case STATE_PREVIEW:
                photoView.setVisibility(View.INVISIBLE);
                if (cameraListener != null) {
                    cameraListener.captureSuccess(lastBitmap);
                }
                break;
            case STATE_RESULT:
                stopPlayback();
                videoPreview.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                ));
                if (recordedClips != null && recordedClips.size() > 0 && recordedClips.get(0) != null) {
                    for (RecordClip clip : recordedClips) {
                        if (clip.getThumbnail() != null) {
                            thumbnail = clip.getThumbnail();
                            break;
                        }
                    }
                }
                composeClips();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void composeClips() {
        if (recordedClips != null) {
            if (recordedClips.size() == 1) {
                if (recordedClips.get(0).getPath() != null) {
                    if (cameraListener != null) cameraListener.recordSuccess(recordedClips.get(0).getPath(), thumbnail);
                    if (shortVideoListener != null)
                        shortVideoListener.recordSuccess(recordedClips.get(0).getPath(), thumbnail, recordedDuration);
                }
            } else {
                AppUtils.showLoadingDialog(context);
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            List<String> paths = new ArrayList<>();
                            for (RecordClip clip : recordedClips) {
                                // Null clips and clips without a path are skipped, so they drop
                                // out of the merged file.
                                if (clip != null && clip.getPath() != null)
                                    paths.add(clip.getPath());
                            }
                            Log.e("recordSuccess",paths.toString());
                            // A millisecond timestamp gives each merge its own file name in the
                            // video directory.
                            String destPath = AppUtils.getVideoDir() + "/" + System.currentTimeMillis() + "compose.mp4";
                            BitmapSaver.appendVideos(paths, destPath);
                            emitter.onNext(destPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }

                }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String path) throws Exception {
                                // Runs on the main thread, so listeners can touch views directly;
                                // recordedDuration is read at delivery time.
                                if (cameraListener != null) cameraListener.recordSuccess(path, thumbnail);
                                if (shortVideoListener != null)
                                    shortVideoListener.recordSuccess(path, thumbnail, recordedDuration);
                                Log.e("recordSuccess",(thumbnail == null)+""+Thread.currentThread().getName()+recordedDuration);
                                AppUtils.dismissLoadingDialog();
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The dialog is dismissed before the reset, so a failed merge does
                                // not leave it on screen.
                                AppUtils.dismissLoadingDialog();
                                onComposeFail();
                                throwable.printStackTrace();
                            }
                        });
            }
        }

    }

    /**
     * Clears the shared clip list, so the presenter sees it empty too. setTime(0) also resets
     * recordedDuration, and the progress bar goes back to zero.
     */
    private void onComposeFail() {
        Log.e("onAppendFail",""+Thread.currentThread().getName());
        if (recordedClips != null)
            recordedClips.clear();
        thumbnail = null;
        setTime(0);
        if (recordProgressView != null) {
            recordProgressView.setProgress(0);
        }
    }

    @Override
    public void showCapturedBitmap(Bitmap captureBitmap, boolean isVertical) {
        if (isVertical) {
            photoView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        lastBitmap = captureBitmap;
        photoView.setImageBitmap(captureBitmap);
        photoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void playVideo(Bitmap firstFrame, final String url) {
        videoPath = url;
        thumbnail = firstFrame;
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void run() {
                try {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    } else {
                        mediaPlayer.reset();
                    }
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.setSurface(videoPreview.getHolder().getSurface());
                    mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                            // Sizes are read back from the player rather than from the callback
                            // arguments before resizing the preview.
                            adjustPreviewSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
                        }
                    });
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mediaPlayer.start();
                        }
                    });
                    mediaPlayer.setLooping(true);
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * end() jumps the animator to its last value, alpha 0, so a running tip vanishes at once.
     */
    public void cancelTipAnimation() {
        if (tipAnimator != null && tipAnimator.isRunning()) {
            tipAnimator.end();
        }
    }

    @Override
    public void setTip(String tip) {
        tipView.setText(tip);
        tipAnimator = ObjectAnimator.ofFloat(tipView, "alpha", 1f, 1f, 1f, 0f);
        tipAnimator.setDuration(3000);
        tipAnimator.setStartDelay(500);
        tipAnimator.start();
    }

    @Override
    public void onPreviewCallback() {
        Logger.log("startPreviewCallback");
        showFocusAnimation(focusView.getWidth() / 2, focusView.getHeight() / 2);
    }

    @Override
    public boolean showFocusAnimation(float x, float y) {
        focusView.setVisibility(VISIBLE);
        if (x < focusView.getWidth() / 2) {
            x = focusView.getWidth() / 2;
        }
        if (x > screenWidth - focusView.getWidth() / 2) {
            x = screenWidth - focusView.getWidth() / 2;
        }
        if (y < focusView.getWidth() / 2) {
            y = focusView.getWidth() / 2;
        }
        focusView.setX(x - focusView.getWidth() / 2);
        focusView.setY(y - focusView.getHeight() / 2);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(focusView, "scaleX", 1, 0.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(focusView, "scaleY", 1, 0.6f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(focusView, "alpha", 1f, 0.4f, 1f, 0.4f, 1f, 0.4f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleX).with(scaleY).before(alpha);
        animSet.setDuration(400);
        animSet.start();
        return true;
    }

    /**
     * Invoked by the back button's click handler.
     */
    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(ClickListener rightClickListener) {

        this.rightClickListener = rightClickListener;
    }

    /**
     * Pushes the title bar down by the given height, and does nothing before the view is inflated.
     */
    public void setTitlePadingTop(int height) {
        if (titleBarStatusView != null) {
            titleBarStatusView.setPadding(0, height, 0, 0);
        }
    }

    /**
     * Each mode sets both the icon and the presenter's flash string; a value outside the three
     * codes changes neither.
     */
    private void updateFlashIcon() {
        switch (flashMode) {
            case FLASH_AUTO:
                flashView.setImageResource(R.drawable.ic_flash_auto);
                cameraPresenter.setFlashMode("auto");
                break;
            case FLASH_ON:
                flashView.setImageResource(R.drawable.ic_flash_on);
                cameraPresenter.setFlashMode("on");
                break;
            case FLASH_OFF:
                flashView.setImageResource(R.drawable.ic_flash_off);
                cameraPresenter.setFlashMode("off");
                break;
        }
    }
}

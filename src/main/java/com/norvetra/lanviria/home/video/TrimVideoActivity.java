/*
 * initView reads the video's length and a strip of frames, rejects files that are missing or
 * shorter than MIN_DURATION_MS, and builds two bars that move the shared startMs and endMs.
 * Playback starts only once the video view's surface exists. From then on progressTask runs every
 * 100 ms, keeping the player inside the chosen range and moving the position marker. Next hands a
 * copy of the range to a worker thread, which cuts the file and grabs its first frame; the result
 * comes back to the main thread through handler, and onTrimmed passes it on.
 */
package com.norvetra.lanviria.home.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.marvhong.videoeffect.GPUVideoView;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.util.common.CommonUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Cuts a local video picked in VideoSelectFragment ("videoPath", "SKIP_TYPE" extras) to the part
 * chosen with the two bars under the frame strip: between 3 s and MAX_DURATION_MS long. "Next" writes
 * the part to a new MP4 (the tracks are copied, not re-encoded, so the cut starts at the sync frame
 * before the chosen start), then either hands it back with result 102 ("breast", like the recorder)
 * or opens PublishVideoActivity. The effect tab has no effects to offer: no effect renderer is
 * behind the video view.
 */
public class TrimVideoActivity extends BaseMvpActivity implements SurfaceHolder.Callback {

    private static final String TAG = "TrimVideoActivity";
    /**
     * Shortest cut allowed: the end bar never goes below it, and the start bar stops this far
     * before the video's end.
     */
    private static final long MIN_DURATION_MS = 3000;
    /**
     * Longest cut allowed; moving one bar past this span drags the other bar along.
     */
    private static final long MAX_DURATION_MS = 15000;
    /**
     * Number of frames sampled for the strip, and also the divisor of each frame's width.
     */
    private static final int THUMB_COUNT = 10;

    GPUVideoView mVideoView;
    TextView mTvTitle;
    TextView mTvShootTip;
    RecyclerView mRecyclerView;
    ImageView positionIcon;
    LinearLayout seekBarLayout;
    RelativeLayout mRlVideo;
    View mViewTrimIndicator;
    View mViewEffectIndicator;
    LinearLayout mLlTrimContainer;
    HorizontalScrollView mHsvEffect;
    LinearLayout mLlEffectContainer;

    /**
     * Both come from the launching intent; skipType decides between returning a result and opening
     * the publisher.
     */
    private String videoPath;
    private String skipType;
    /**
     * Length in ms, read from the file's metadata.
     */
    private long durationMs;
    /**
     * The chosen range in ms, shared by the bars, the player loop and trimVideo; it stays within 0
     * and durationMs, with a span between MIN_DURATION_MS and MAX_DURATION_MS.
     */
    private long startMs;
    private long endMs;
    /**
     * Created in surfaceCreated and released and nulled in surfaceDestroyed, so every use checks
     * for null.
     */
    private MediaPlayer mediaPlayer;
    private SeekBar startBar;
    private SeekBar endBar;
    /**
     * True while a cut runs, so further taps on Next are ignored until the main thread clears it.
     */
    private boolean trimming;
    /**
     * Filled once in initView; frames that could not be read are skipped, so it may hold fewer
     * than THUMB_COUNT.
     */
    private final List<Bitmap> thumbs = new ArrayList<>();
    /**
     * Bound to the main looper, so posts from the worker thread run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 100 ms until it is removed, whether or not the player is running.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int position = mediaPlayer.getCurrentPosition();
                // Jumps back to the start once playback reaches the end of the range, so only the
                // chosen part repeats.
                if (position >= endMs) {
                    mediaPlayer.seekTo((int) startMs);
                }
                if (durationMs > 0 && mRecyclerView.getWidth() > 0) {
                    // Places the marker in proportion: at 6 s of a 20 s video on a 1000 px strip,
                    // it moves 300 px.
                    positionIcon.setTranslationX(mRecyclerView.getWidth() * position / (float) durationMs);
                }
            }
            handler.postDelayed(this, 100);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trim_video;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(false, "");
        videoPath = getIntent().getStringExtra("videoPath");
        skipType = getIntent().getStringExtra(VideoSelectFragment.SELECT_SKIP_TYPE_KEY);
        mTvTitle.setText("编辑视频");
        // A missing path or file closes the screen before any metadata is read.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            CommonUtils.showToast("视频文件不存在");
            finish();
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Null duration metadata leaves 0, which the minimum check below rejects.
            durationMs = duration == null ? 0 : Long.parseLong(duration);
            for (int i = 0; i < THUMB_COUNT && durationMs > 0; i++) {
                // The time is in microseconds: with 20000 ms and i = 3, this asks for 6,000,000
                // us, the sync frame nearest 6 s.
                Bitmap frame = retriever.getFrameAtTime(durationMs * 1000 * i / THUMB_COUNT, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame != null) {
                    thumbs.add(frame);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "initView: " + e);
        } finally {
            try {
                // Released in finally, so a failed read still frees the retriever.
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
        // Runs after the retriever is released; a 2.5 s video, or one whose length could not be
        // read, closes here.
        if (durationMs < MIN_DURATION_MS) {
            CommonUtils.showToast("视频不能短于3秒");
            finish();
            return;
        }
        startMs = 0;
        // The range opens on the first MAX_DURATION_MS, e.g. 0 to 15000 for a 20 s video, or the
        // whole of an 8 s one.
        endMs = Math.min(durationMs, MAX_DURATION_MS);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(new ThumbAdapter());
        initRangeBars();
        updateTip();
        selectTab(true);
        // Playback is set up only once the surface exists, in surfaceCreated.
        mVideoView.getHolder().addCallback(this);
    }

    /**
     * Two bars under the frames: the first sets the start, the second the end of the cut.
     */
    private void initRangeBars() {
        startBar = new SeekBar(this);
        endBar = new SeekBar(this);
        // Bar progress is in ms, so the int casts assume a video shorter than about 24 days.
        startBar.setMax((int) durationMs);
        endBar.setMax((int) durationMs);
        startBar.setProgress((int) startMs);
        endBar.setProgress((int) endMs);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores the setProgress calls below, which would otherwise re-enter this
                // listener.
                if (!fromUser) return;
                if (seekBar == startBar) {
                    // The start is clamped to leave room for a 3 s cut: with a 20 s video,
                    // dragging to 18000 gives 17000, and an end of 15000 is then pushed to 20000.
                    startMs = Math.max(0, Math.min(progress, durationMs - MIN_DURATION_MS));
                    if (endMs - startMs > MAX_DURATION_MS) endMs = startMs + MAX_DURATION_MS;
                    if (endMs - startMs < MIN_DURATION_MS) endMs = startMs + MIN_DURATION_MS;
                } else {
                    // The end never falls below 3 s; with start 0, dragging to 19000 gives a 19 s
                    // span, so the start is pulled up to 4000.
                    endMs = Math.min(durationMs, Math.max(progress, MIN_DURATION_MS));
                    if (endMs - startMs > MAX_DURATION_MS) startMs = endMs - MAX_DURATION_MS;
                    if (endMs - startMs < MIN_DURATION_MS) startMs = endMs - MIN_DURATION_MS;
                }
                // Writes the clamped values back, so both bars show the range actually kept.
                startBar.setProgress((int) startMs);
                endBar.setProgress((int) endMs);
                updateTip();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // After a drag, playback restarts from the new start so the range can be
                // previewed.
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo((int) startMs);
                    mediaPlayer.start();
                }
            }
        };
        startBar.setOnSeekBarChangeListener(listener);
        endBar.setOnSeekBarChangeListener(listener);
        seekBarLayout.removeAllViews();
        seekBarLayout.addView(startBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        seekBarLayout.addView(endBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void updateTip() {
        mTvShootTip.setText(String.format(Locale.CHINA, "已选取%.1f秒", (endMs - startMs) / 1000f));
    }

    private void selectTab(boolean trim) {
        // The trim tab shows the bars and frames, and the effect tab shows the effect scroller;
        // each hides the other.
        mViewTrimIndicator.setVisibility(trim ? View.VISIBLE : View.INVISIBLE);
        mViewEffectIndicator.setVisibility(trim ? View.INVISIBLE : View.VISIBLE);
        mLlTrimContainer.setVisibility(trim ? View.VISIBLE : View.GONE);
        mHsvEffect.setVisibility(trim ? View.GONE : View.VISIBLE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_trim_tab:
                selectTab(true);
                break;
            case R.id.ll_effect_tab:
                selectTab(false);
                break;
            case R.id.tv_step_next:
                trimVideo();
                break;
        }
    }

    /**
     * Writes the chosen part off the main thread, then passes it on.
     */
    private void trimVideo() {
        if (trimming) return;
        trimming = true;
        // Pauses so that the preview is not playing while the file is cut.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        CommonUtils.showToast("正在处理视频...");
        // Copied now, so moving the bars during the cut does not change what is written.
        final long from = startMs;
        final long to = endMs;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String outPath = cut(videoPath, from, to);
                String framePath = null;
                int frameWidth = 0;
                int frameHeight = 0;
                if (outPath != null) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(outPath);
                        // First frame of the new file; when none is read, the width and height
                        // stay 0 and firstFrame stays null.
                        Bitmap frame = retriever.getFrameAtTime(0);
                        if (frame != null) {
                            frameWidth = frame.getWidth();
                            frameHeight = frame.getHeight();
                            framePath = com.cjt2325.cameralibrary.util.FileUtil.saveBitmap("small_video", frame);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "first frame: " + e);
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception ignored) {
                            // already released
                        }
                    }
                }
                final String firstFrame = framePath;
                final int width = frameWidth;
                final int height = frameHeight;
                // Back on the main thread, trimming is cleared and the result is passed on even
                // when the cut failed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        trimming = false;
                        // The duration passed is the chosen span, e.g. 4000 to 19000 gives 15000.
                        onTrimmed(outPath, to - from, firstFrame, width, height);
                    }
                });
            }
        }).start();
    }

    private void onTrimmed(String outPath, long duration, String firstFrame, int width, int height) {
        // The activity may have closed while the worker ran; in that case nothing is shown or
        // started.
        if (isFinishing()) return;
        if (outPath == null) {
            CommonUtils.showToast("视频处理失败");
            return;
        }
        if ("breast".equals(skipType)) {
            Intent intent = new Intent();
            intent.putExtra("path", outPath);
            intent.putExtra("size", duration);
            intent.putExtra("firstFrame", firstFrame);
            // Width and height go out as strings, and size carries the duration in ms.
            intent.putExtra("firstFrameWidth", String.valueOf(width));
            intent.putExtra("firstFrameHeight", String.valueOf(height));
            // The caller receives result 102 with these extras once finish below closes this
            // screen.
            setResult(102, intent);
        } else {
            PublishVideoActivity.start(this, outPath, duration, firstFrame, false, null);
        }
        finish();
    }

    /**
     * Copies the samples of every track between from and to (ms) into a new MP4 in the cache folder;
     * returns its path, or null when it failed.
     */
    private String cut(String source, long from, long to) {
        // Prefers the external cache and falls back to internal storage; the time stamp keeps file
        // names apart.
        File out = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "trim_" + System.currentTimeMillis() + ".mp4");
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(source);
            muxer = new MediaMuxer(out.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Map<Integer, Integer> tracks = new HashMap<>();
            // At least 1 MiB, raised to the largest max input size any kept track declares, so one
            // buffer fits every sample.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Only video and audio tracks are copied; other tracks stay unselected, so the
                // extractor never yields their samples.
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    continue;
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                extractor.selectTrack(i);
                // Maps the source track index to the muxer's index, which is used when each sample
                // is written.
                tracks.put(i, muxer.addTrack(format));
            }
            if (tracks.isEmpty()) {
                return null;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(source);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                // Must be set before muxer.start(), so that the copy keeps the source's rotation.
                if (rotation != null) muxer.setOrientationHint(Integer.parseInt(rotation));
            } finally {
                retriever.release();
            }
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long fromUs = from * 1000;
            long toUs = to * 1000;
            // Applies to every selected track; reading begins at the sync sample at or before
            // fromUs.
            extractor.seekTo(fromUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // Time of the first sample read; subtracting it makes the output start at 0.
            long firstUs = -1;
            muxer.start();
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                // A negative size means the extractor has no more samples.
                if (info.size < 0) break;
                long timeUs = extractor.getSampleTime();
                // Stops at the first sample of any track that lies past toUs.
                if (timeUs > toUs) break;
                if (firstUs < 0) firstUs = timeUs;
                Integer track = tracks.get(extractor.getSampleTrackIndex());
                if (track != null) {
                    // For example, with a sync sample at 3,800,000 us and from at 4000 ms, a
                    // sample at 5,000,000 us is written at 1,200,000 us.
                    info.presentationTimeUs = timeUs - firstUs;
                    // Carries the source's sync marks over as key frame flags, so the copy keeps
                    // its seek points.
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            muxer.stop();
            return out.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "cut: " + e);
            // A failed cut removes the partial file and reports null to onTrimmed.
            out.delete();
            return null;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                    // not started
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // A new player is made each time the surface is created; surfaceDestroyed releases the
            // old one.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setDisplay(holder);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback begins at the range start, and progressTask starts only now, once
                    // the player is prepared.
                    mp.seekTo((int) startMs);
                    mp.start();
                    handler.post(progressTask);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // If the file ends before progressTask catches the range end, playback
                    // restarts at the range start.
                    mp.seekTo((int) startMs);
                    mp.start();
                }
            });
            // Returns at once; onPrepared above fires when the player is ready.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "surfaceCreated: " + e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the marker task before the player goes away.
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes every post still pending, including progressTask; a worker result posted later
        // is stopped by the isFinishing check in onTrimmed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The frame strip: THUMB_COUNT frames spread over the whole video, sharing the strip's width.
     */
    private class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Splits the strip's width evenly, e.g. 1080 px / 10 = 108 px per frame; before the
            // strip is laid out, it uses 36 dp.
            int width = parent.getWidth() > 0 ? parent.getWidth() / THUMB_COUNT : CommonUtils.dip2px(context, 36);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageBitmap(thumbs.get(position));
        }

        @Override
        public int getItemCount() {
            // Counts the frames actually read, not THUMB_COUNT.
            return thumbs.size();
        }
    }
}

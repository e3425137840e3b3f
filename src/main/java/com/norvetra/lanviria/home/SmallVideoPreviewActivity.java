/*
 * Plays one looping video with MediaPlayer on a TextureView, showing the cover and a progress bar
 * until the player is prepared. Playback follows the texture's surface: when it becomes available,
 * a Surface is wrapped and startPlay is posted; when it is destroyed, the player and the Surface
 * are released. The tap handlers, onPause and the player callbacks share savedPosition and
 * prepared, so a paused or re-prepared video continues where it stopped. Back and onDestroy
 * release the player, and back first shows the cover again for the return transition.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;

import butterknife.BindView;

/**
 * Full-screen preview of one short video (a local file or a URL) under its cover image.
 * Extras: "path" the video, "cover" the cover image, "source" and "type" as the callers pass them.
 * The cover is the shared element "shared_view" of the opening screen. Tapping the video pauses or
 * resumes it, the play button starts it again, and back closes the preview.
 */
public class SmallVideoPreviewActivity extends BaseMvpActivity implements TextureView.SurfaceTextureListener {

    @BindView(R.id.video_preview) TextureView mTextureView;
    @BindView(R.id.iv_preview) ImageView mIvPreview;
    @BindView(R.id.pb) ProgressBar mPb;
    @BindView(R.id.iv_play) ImageView mIvPlay;

    private String videoPath;
    private String coverPath;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    /**
     * Playback position in milliseconds, saved on pause, on release and on a pausing tap;
     * onPrepared seeks to it when it is positive, so re-preparing after losing the surface
     * continues from there. It stays 0 for a fresh start.
     */
    private int savedPosition;
    /**
     * True only between onPrepared and the next reset or error; the tap handlers check it so that
     * start and pause are never called on a player that is not prepared.
     */
    private boolean prepared;

    public static void start(Context context, String path, String cover, int source, int type) {
        Intent intent = new Intent(context, SmallVideoPreviewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("cover", cover);
        intent.putExtra("source", source);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_video_preview;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(false, "");
        videoPath = getIntent().getStringExtra("path");
        coverPath = getIntent().getStringExtra("cover");
        // Giving the cover the shared name lets the opening screen animate its thumbnail into this
        // view.
        ViewCompat.setTransitionName(mIvPreview, "shared_view");
        if (!TextUtils.isEmpty(coverPath)) {
            ImageLoaderProxy.getInstance().display(mIvPreview, coverPath, this);
        }
        // The progress bar stays until onPrepared or onError; the play button appears only after a
        // pause, a failure or an error.
        mIvPlay.setVisibility(View.GONE);
        mPb.setVisibility(View.VISIBLE);
        mTextureView.setSurfaceTextureListener(this);
        mTextureView.setOnClickListener(SmallVideoPreviewClickListener.create(this));
        mIvPreview.setOnClickListener(SmallVideoPreviewClickListener.create(this));
        mIvPlay.setOnClickListener(SmallVideoPreviewActionClickListener.create(this));
        // Without a path startPlay returns at once, so the progress bar is hidden here and only
        // the cover remains.
        if (TextUtils.isEmpty(videoPath)) {
            mPb.setVisibility(View.GONE);
            CommonUtils.showToast("视频地址无效");
        }
    }

    /**
     * A tap on the video or its cover pauses a playing video and resumes a paused one.
     */
    void handleClick(View view) {
        // Before onPrepared, and after an error or a release, taps do nothing; the play button is
        // what prepares the player again.
        if (mediaPlayer == null || !prepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            // The position is also saved here, so a later re-prepare resumes at the paused frame.
            savedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            mIvPlay.setVisibility(View.VISIBLE);
        } else {
            mediaPlayer.start();
            mIvPlay.setVisibility(View.GONE);
        }
    }

    /**
     * The play button resumes a paused video, or prepares it again when the player was released or failed.
     */
    void handleActionClick(View view) {
        // A prepared player resumes from its own position. Otherwise startPlay creates or resets a
        // player, and onPrepared seeks to savedPosition.
        mIvPlay.setVisibility(View.GONE);
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        } else {
            startPlay();
        }
    }

    /**
     * Prepares the video on the texture's surface and starts it once prepared; needs the surface.
     */
    void startPlay() {
        // The surface exists only after onSurfaceTextureAvailable and until
        // onSurfaceTextureDestroyed; outside that window there is nothing to render to.
        if (surface == null || TextUtils.isEmpty(videoPath)) {
            return;
        }
        try {
            // An existing player is reused after a reset; only releasePlayer sets the field back
            // to null.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // Cleared before the reset, so taps between here and onPrepared are ignored.
            prepared = false;
            // reset puts the player back into the idle state, which setDataSource requires, even
            // for a player that has already played or failed.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setSurface(surface);
            // With looping on, playback never completes by itself, so the play button shows only
            // after a pause or an error.
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    mPb.setVisibility(View.GONE);
                    mIvPreview.setVisibility(View.GONE);
                    // A resume after a release or a surface loss arrives here with the last saved
                    // position; a first start begins at 0.
                    if (savedPosition > 0) {
                        mp.seekTo(savedPosition);
                    }
                    mp.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e("SmallVideoPreview", "onError: " + what + "," + extra);
                    prepared = false;
                    mPb.setVisibility(View.GONE);
                    mIvPlay.setVisibility(View.VISIBLE);
                    CommonUtils.showToast("视频播放失败");
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call a completion listener.
                    return true;
                }
            });
            mPb.setVisibility(View.VISIBLE);
            // prepareAsync returns at once; playback begins in onPrepared, and the progress bar
            // shows until then.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            mPb.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // This Surface wraps the texture for the player and is released again in
        // onSurfaceTextureDestroyed.
        surface = new Surface(surfaceTexture);
        // Started after the entry transition has had its frame.
        mTextureView.post(SmallVideoPreviewStartRunnable.create(this));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself, because neither
        // the player nor the Surface use it any more.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * The position is saved before stop so that a later startPlay can seek back to it. stop throws
     * IllegalStateException on a player that never got prepared; catching it makes sure release
     * still runs.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                savedPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses here and does not release, so the player and the surface stay and the play
        // button can continue playback.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            savedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            mIvPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        releasePlayer();
        // The cover is shown again so the return transition animates the image rather than the
        // emptied texture.
        mIvPreview.setVisibility(View.VISIBLE);
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    protected void onDestroy() {
        // Does nothing when back or the destroyed surface has already released the player.
        releasePlayer();
        super.onDestroy();
    }
}

/*
 * Hosts the screen for publishing a recorded video with a text caption, optionally reopened from a
 * saved draft. initView reads the intent extras and hands the video to a VideoPublishPresenter. It
 * then fills in the location and the draft text and wires the preview; the presenter sees the
 * caption and draft id through the view contract methods. Playback runs in a TextureView: a
 * MediaPlayer is prepared asynchronously once the surface exists and is started only while
 * surfaceAvailable holds, and savedPosition carries the playback point across pauses and surface
 * loss. Save, publish and back each either pass the trimmed caption to the presenter or offer a
 * draft dialog before closing.
 */
package com.norvetra.lanviria.home.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.NewThreadBean;
import com.norvetra.lanviria.db.dao.DraftDao;
import com.norvetra.lanviria.home.SmallVideoPreviewActivity;
import com.norvetra.lanviria.home.TextLengthWatcher;
import com.norvetra.lanviria.home.contract.MessageInputContract;
import com.norvetra.lanviria.home.presenter.VideoPublishPresenter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class PublishVideoActivity extends BaseMvpActivity
        implements TextureView.SurfaceTextureListener, MessageInputContract.MessageInputView {

    /**
     * These extra keys must match the ones read in initView. When isDrafts is true, draftBean
     * must be non-null because loadDraft dereferences it.
     */
    public static void start(Context context, String videoUrl, long size, String videoImageUrl, boolean isDrafts, NewThreadBean draftBean) {
        Intent intent = new Intent(context, PublishVideoActivity.class);
        intent.putExtra("path", videoUrl);
        intent.putExtra("size", size);
        intent.putExtra("cover", videoImageUrl);
        intent.putExtra("isDrafts", isDrafts);
        intent.putExtra("draft_bean", draftBean);
        context.startActivity(intent);
    }

    /**
     * Path and cover of the video. They are first read from the intent extras, then set again by
     * setVideo and by restored instance state.
     */
    String videoPath;
    String videoCover;
    @BindView(R.id.et_breast)
    EditText mEtVideo;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.fl_imgs)
    FrameLayout mFlImgs;

    @BindView(R.id.textureView)
    TextureView mTextureView;
    @BindView(R.id.tv_breast_count)
    TextView mTvBreastCount;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;

    /**
     * Taken from the "size" extra, defaulting to 0, and forwarded unchanged to the presenter.
     */
    private long videoSize;

    /**
     * Wraps the TextureView's texture. It is created when the texture appears, cleared when the
     * texture is destroyed, and handed to the player in startPlayback.
     */
    private Surface surface;
    /**
     * True between onSurfaceTextureAvailable and onSurfaceTextureDestroyed; onPrepared and
     * onResume check it before starting playback.
     */
    boolean surfaceAvailable = false;
    MediaPlayer mediaPlayer = null;
    /**
     * -1 means no draft record is known yet. loadDraft and setMessageId replace it, and the exit
     * dialog's cancel branch deletes a record only when this is not -1.
     */
    private long draftId = -1L;

    VideoPublishPresenter presenter;
    private boolean isDrafts;
    private NewThreadBean draftBean;
    private PoiInfo poiInfo;
    /**
     * Playback offset in milliseconds, starting at 0. It is captured on pause and on surface
     * destruction, and sought to when the next prepare completes.
     */
    private int savedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_video;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, R.string.publish_small_video);
        videoPath = getIntent().getStringExtra("path");
        videoSize = getIntent().getLongExtra("size", 0L);
        videoCover = getIntent().getStringExtra("cover");
        isDrafts = getIntent().getBooleanExtra("isDrafts", false);
        draftBean = (NewThreadBean) getIntent().getSerializableExtra("draft_bean");
        // The presenter must exist before initListeners runs, because the save and publish
        // handlers call it directly.
        presenter = new VideoPublishPresenter(this);
        presenter.attachView(this);
        presenter.setVideo(videoPath, videoCover, videoSize);
        initLocation();
        initListeners();
        Log.e("PublishVideoAct","video:"+videoPath);
    }

    private void initLocation() {
        // 从定位缓存中直接获取
        City city = DataModel.getInstance().getOtherCity();
        // The cached city becomes a PoiInfo whose name also serves as the city name. With no
        // cached city, poiInfo stays null.
        if (city != null) {
            poiInfo = new PoiInfo();
            poiInfo.name = city.name;
            poiInfo.city = city.name;
            poiInfo.address = city.address;
            poiInfo.location = new LatLng(city.lat, city.lng);
        }
        // The label keeps its layout text when there is no city or when its short name is empty.
        if (city != null && !TextUtils.isEmpty(city.shortName)) {
            mTvLocation.setText(city.shortName);
        }
        // A draft has its caption restored and its video file checked before setVideo wires
        // playback.
        if (isDrafts) {
            loadDraft();
        }

        // setVideo installs the surface listener, so playback cannot begin before this point.
        setVideo(videoPath,videoCover);
    }


    private void initListeners() {
        com.jakewharton.rxbinding2.view.RxView.clicks(mTvSave)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String content = mEtVideo.getText().toString().trim();
                    // Empty or whitespace-only captions never reach the presenter; a toast asks
                    // for content instead.
                    if (TextUtils.isEmpty(content)) {
                        CommonUtils.showToastRes(R.string.input_content);
                    } else {
                        presenter.saveToDrafts(content);
                    }
                });
        com.jakewharton.rxbinding2.view.RxView.clicks(mTvPublish)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String content = mEtVideo.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        CommonUtils.showToastRes(R.string.input_content);
                    } else {
                        presenter.sendMessage(content);
                    }
                });
        mEtVideo.addTextChangedListener(new TextLengthWatcher(mTvBreastCount));
    }

    private void loadDraft() {
        // The draft's id replaces -1, so getMessageId reports the opened record.
        draftId = draftBean.getId();
        mEtVideo.setText(draftBean.getThreadTitleBean().getTitle());
        File file = new File(videoPath);
        // If the video file no longer exists, the user is told and the activity is asked to
        // finish.
        if (!file.exists()) {
            CommonUtils.showToastRes(R.string.video_file_not_exists);
            finish();
        }
    }

    public void setVideo(String videoPath,String videoCover) {
        this.videoPath = videoPath;
        this.videoCover = videoCover;
        mTextureView.setVisibility(View.VISIBLE);
        // A player is created only when none exists; startPlayback resets it either way.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mTextureView.setSurfaceTextureListener(this);
        // Tapping the preview stops playback, lays the cover image over the video and opens
        // SmallVideoPreviewActivity with the same path and cover.
        mTextureView.setOnClickListener(v -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            com.bumptech.glide.Glide.with(AppContext.context).load(videoCover).centerCrop().into(mIvCover);
            // The visible cover is the shared element of the transition; onResume hides it again
            // when the user returns.
            mIvCover.setVisibility(View.VISIBLE);
            Intent intent = new Intent(this, SmallVideoPreviewActivity.class);
            intent.putExtra("path", videoPath);
            intent.putExtra("cover", videoCover);
            intent.putExtra("source", 1);
            // Shared element transition from the cover image on Lollipop and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityCompat.startActivity(this, intent,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                                new Pair<View, String>(mIvCover, "shared_view")).toBundle());
            } else {
                startActivity(intent);
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        });
    }

    final void startPlayback() {
        try{
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset puts the player back to idle, so a reused or stopped player can take a new
            // data source.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(videoPath);
            // Each caller here runs this only once the surface is set: onSurfaceTextureAvailable
            // runs it right after storing the surface, and onResume runs it when surfaceAvailable
            // is true.
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Preparation is asynchronous, so the surface is checked again here. The seek
                    // resumes from savedPosition, which is 0 on first play.
                    if (surfaceAvailable) {
                        mediaPlayer.seekTo(savedPosition);
                        mediaPlayer.start();
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch(Exception e){
            e.printStackTrace();
            CommonUtils.showToastRes(R.string.play_fail);
        }

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        Log.e("PublishBreastPresenter","onSurfaceTextureAvailable()");
        surfaceAvailable = true;
        // Playback starts on every new surface, including one recreated after returning to the
        // screen.
        surface = new Surface(surfaceTexture);
        startPlayback();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.e("PublishBreastPresenter","onSurfaceTextureDestroyed()");
        surfaceAvailable = false;
        surface = null;
        if (mediaPlayer != null) {
            // The position is saved before release, so the next startPlayback resumes where this
            // one stopped.
            savedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public EditText getTitleText() {
        // The presenter reads the caption through this, as the MessageInputView contract requires.
        return mEtVideo;
    }

    @Override
    public void setMessageId(long messageId) {
        // The presenter reports the draft record id here, which later lets the exit dialog's
        // cancel branch delete that record.
        draftId = messageId;
    }

    @Override
    public long getMessageId() {
        return draftId;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path and cover are saved; onRestoreInstanceState reads them back under the same
        // keys.
        outState.putString("videoPath", videoPath);
        outState.putString("videoCover", videoCover);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        videoPath = savedInstanceState.getString("videoPath");
        videoCover = savedInstanceState.getString("videoCover");
    }

    @Override
    public void onBackPressed() {
        // The screen closes at once only when both the caption and the video path are empty;
        // otherwise the save-draft dialog appears.
        if (TextUtils.isEmpty(mEtVideo.getText().toString().trim())
                && TextUtils.isEmpty(videoPath)) {
            finish();
        } else {
            showSaveDraftDialog("是否保存到草稿箱");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the cover that was shown while the preview screen was open.
        mIvCover.setVisibility(View.GONE);

        // The 10 ms delay moves the restart to a later message, and it restarts only if the
        // surface still exists. When the surface is not yet ready, onSurfaceTextureAvailable
        // starts playback instead.
        new Handler().postDelayed(() -> {
            if (surfaceAvailable) {
                startPlayback();
            }
        }, 10);


    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // The player is only paused here, not released, and the saved position is used by the
            // next prepare.
            savedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is detached before the player is released, so it no longer holds this
            // view.
            presenter.detachView();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void showSaveDraftDialog(String message) {
        DialogHelper.showYesNoDialog(ContextUnwrapper.unwrapContext(this), message, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                // Confirm stores the current trimmed caption as a draft and then closes.
                presenter.saveToDrafts(mEtVideo.getText().toString().trim());
                finish();
            }

            @Override
            public void onCancel() {
                // Cancel deletes a draft record only when one was assigned and the screen was not
                // opened from drafts, so an existing draft being edited is kept.
                if (draftId != -1 && !isDrafts) {
                    DraftDao dao = new DraftDao(PublishVideoActivity.this);
                    // DraftDao.delete takes an int, so the long id is narrowed here.
                    dao.delete((int) draftId);
                }
                finish();
            }
        });
    }
}

/*
 * Runs the screen that publishes a share post made of text plus either up to nine pictures or one
 * video, with an optional map place, fishing spot and topic. onPublish wires the views once and
 * fills them from a draft or from intent extras. The add/capture/record methods and setVideo then
 * keep selectedImages and videoPath mutually exclusive, and refreshPhotos turns that state into
 * grid tiles. The TextureView callbacks own the MediaPlayer and Surface lifetimes that drive the
 * preview. publish uploads the media first and passes the returned attachment ids to postShare,
 * and handleBack and saveDraft store the same state as a type "56" draft JSON.
 */
package com.norvetra.lanviria.home.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.base.BasePresenter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.lanviria.add.MapSearchActivity;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.NewAddThread;
import com.norvetra.lanviria.db.bean.NewThreadBean;
import com.norvetra.lanviria.db.bean.ReturnInfo;
import com.norvetra.lanviria.db.bean.ThreadTitleBean;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.db.dao.DraftDao;
import com.norvetra.lanviria.home.RecordVideoActivity;
import com.norvetra.lanviria.home.contract.VideoPublishContract;
import com.norvetra.lanviria.mall.ShopPhotoAdapter;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.RewradModel;
import com.norvetra.lanviria.model.UploadModel;
import com.norvetra.lanviria.user.DynamicShareTabActivity;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.log.DraftSaver;
import com.norvetra.util.ui.DialogHelper;
import com.photoselector.model.PhotoModel;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Publishing a share post ("晒"): text with up to nine pictures, or with one short video, an optional
 * place (picked on the map), the fishing spot of a draft and a topic. It keeps drafts (type "56")
 * and restores them, plays the chosen video in the preview, uploads the media and then posts the
 * share (share/publish).
 */
public class PublishBreastPresenter extends BasePresenter<VideoPublishContract.VideoPublishView>
        implements VideoPublishContract.VideoPublishPresenter, TextureView.SurfaceTextureListener {

    private static final String TAG = "PublishBreastPresenter";
    /**
     * Upper bound enforced in addPhotos, openAlbum and refreshPhotos; once reached, the trailing
     * add tile disappears.
     */
    private static final int MAX_IMAGES = 9;
    /**
     * Draft type passed to DraftSaver on both insert and update, so drafts from this screen are
     * kept apart from other kinds.
     */
    private static final String DRAFT_TYPE = "56";
    /**
     * Path placed on the extra PhotoModel that marks the trailing add tile, so the grid holds real
     * paths plus this one marker.
     */
    private static final String ADD_TILE = "default";

    private final Activity activity;
    /**
     * Order here is the grid order and the upload order (image_file_1, image_file_2 …); it is
     * emptied whenever a video is set.
     */
    public final ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * A non-empty value means the post is in video mode: picture actions are refused and the grid
     * is hidden.
     */
    public String videoPath;
    private String videoCover;
    private long videoSize;
    private ReturnInfo returnInfo;
    /**
     * Spot id from a draft or a setter; when set it wins over the view's tag text in both
     * saveDraft and postShare.
     */
    private String localeId;
    /**
     * -1 means nothing is stored yet. It is set by restoreDraft, addDraft or restoreState, makes
     * saveDraft update instead of insert, and selects the draft deleted after a successful
     * publish.
     */
    private int draftId = -1;
    /**
     * Makes onPublish idempotent, so listeners and the adapter are not attached twice.
     */
    private boolean initialized;
    /**
     * Backing list shared with photoAdapter; refreshPhotos rebuilds it in place so the adapter
     * sees the change after notifyDataSetChanged.
     */
    private final List<PhotoModel> photos = new ArrayList<>();
    private ShopPhotoAdapter photoAdapter;
    private MediaPlayer mediaPlayer;
    /**
     * Null until the TextureView reports its SurfaceTexture and again after it is destroyed;
     * startPlay does nothing while it is null.
     */
    private Surface surface;
    /**
     * Playback position saved on pause or surface loss and sought to on the next prepare.
     */
    private int savedPosition;
    private DialogHelper progressDialog;

    public PublishBreastPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets up the picture grid, the video preview and the text counter, and fills them from a draft
     * ("isDrafts", "draft_bean") or from the text and pictures passed in ("text", "imgs"). Runs once.
     */
    @Override
    public void onPublish() {
        // Repeated calls return here, leaving the existing wiring and content untouched.
        if (initialized) {
            return;
        }
        initialized = true;
        // The adapter must exist before restoreDraft or addPhotos run below, because refreshPhotos
        // calls notifyDataSetChanged on it.
        photoAdapter = new ShopPhotoAdapter(activity, photos);
        photoAdapter.setOnDeleteClickListener(new ShopPhotoAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                // Tapping delete on the add tile reports a position equal to
                // selectedImages.size(); this guard keeps that from removing anything.
                if (position < selectedImages.size()) {
                    selectedImages.remove(position);
                    refreshPhotos();
                }
            }
        });
        getView().getImageGrid().setAdapter(photoAdapter);
        getView().getImageGrid().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the trailing add tile lies at or past the picture count, so tapping an
                // existing picture does nothing here.
                if (position >= selectedImages.size()) {
                    openAlbum();
                }
            }
        });
        // Routes surface creation and destruction to this presenter, which starts playback or
        // releases the player in response.
        getView().getTextureView().setSurfaceTextureListener(this);
        getView().getCoverAction().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay();
            }
        });
        getView().getToolbar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map picker with the currently chosen place, if any, so the picker can
                // start from it.
                MapSearchActivity.requestLocationAndLaunch(activity, ((BaseMvpActivity) activity).statusViewHelper, returnInfo);
            }
        });
        getView().getTitleText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw character count, including spaces that hasContent
                // would trim away.
                getView().getSizeView().setText(String.valueOf(s.length()));
            }
        });

        Intent intent = activity.getIntent();
        // draft_bean is read only when isDrafts is true; otherwise the text and imgs extras are
        // used instead.
        NewThreadBean draft = intent.getBooleanExtra("isDrafts", false)
                ? (NewThreadBean) intent.getSerializableExtra("draft_bean") : null;
        if (draft != null) {
            restoreDraft(draft);
        } else {
            String text = intent.getStringExtra("text");
            if (!TextUtils.isEmpty(text)) {
                getView().getTitleText().setText(text);
            }
            @SuppressWarnings("unchecked")
            ArrayList<String> images = (ArrayList<String>) intent.getSerializableExtra("imgs");
            if (images != null && !images.isEmpty()) {
                addPhotos(images);
            }
        }
        // Runs for both branches so the grid always ends with the add tile when room is left and
        // no video is set.
        refreshPhotos();
    }

    private void restoreDraft(NewThreadBean draft) {
        // Keeping the stored id makes a later save overwrite this draft rather than add a second
        // one.
        draftId = draft.getId();
        ThreadTitleBean title = draft.getThreadTitleBean();
        if (title != null) {
            if (!TextUtils.isEmpty(title.getTitle())) {
                getView().getTitleText().setText(title.getTitle());
            }
            if (!TextUtils.isEmpty(title.getLocale_id())) {
                localeId = title.getLocale_id();
            }
        }
        if (draft.getNewAddThreadArrayList() != null) {
            for (NewAddThread item : draft.getNewAddThreadArrayList()) {
                // Draft items with a videoPath hold the cover in uri; otherwise uri is a picture
                // path, which is skipped if the file no longer exists on disk.
                if (!TextUtils.isEmpty(item.videoPath)) {
                    setVideo(item.videoPath, item.uri, item.size);
                } else if (!TextUtils.isEmpty(item.uri) && new File(item.uri).exists()) {
                    selectedImages.add(item.uri);
                }
            }
        }
        // Video items already showed the media area inside setVideo, so only the pictures case
        // needs it here.
        if (!selectedImages.isEmpty()) {
            showMediaArea();
        }
    }

    private void showMediaArea() {
        getView().getPreviewContainer().setVisibility(View.VISIBLE);
        getView().getHintView().setVisibility(View.GONE);
    }

    /**
     * Rebuilds the tiles from selectedImages. For example, 3 pictures and no video give 3 picture
     * tiles plus the add tile, while 9 pictures give 9 tiles and no add tile.
     */
    private void refreshPhotos() {
        photos.clear();
        for (String path : selectedImages) {
            PhotoModel model = new PhotoModel();
            model.setOriginalPath(path);
            photos.add(model);
        }
        // No add tile in video mode, because a post carries pictures or a video, never both.
        if (selectedImages.size() < MAX_IMAGES && TextUtils.isEmpty(videoPath)) {
            PhotoModel add = new PhotoModel();
            add.setOriginalPath(ADD_TILE);
            photos.add(add);
        }
        photoAdapter.notifyDataSetChanged();
        boolean hasMedia = !selectedImages.isEmpty() || !TextUtils.isEmpty(videoPath);
        // In video mode the preview is the TextureView, so the picture grid is hidden entirely.
        getView().getImageGrid().setVisibility(TextUtils.isEmpty(videoPath) ? View.VISIBLE : View.GONE);
        // This only hides the preview when empty; showing it is left to showMediaArea, which the
        // add and video paths call.
        if (!hasMedia) {
            getView().getPreviewContainer().setVisibility(View.GONE);
            getView().getHintView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends non-empty paths not already present, stopping at the cap with one toast. For
     * example, with 7 selected and 4 offered, 2 are added and the rest are dropped.
     */
    public void addPhotos(List<String> paths) {
        if (paths == null) return;
        for (String path : paths) {
            if (selectedImages.size() >= MAX_IMAGES) {
                CommonUtils.showToast("最多选择" + MAX_IMAGES + "张图片");
                break;
            }
            if (!TextUtils.isEmpty(path) && !selectedImages.contains(path)) {
                selectedImages.add(path);
            }
        }
        // Called even if every path was a duplicate; refreshPhotos then hides the area again only
        // when no media exists.
        showMediaArea();
        refreshPhotos();
    }

    /**
     * Wraps a single camera result so it goes through the same dedupe and cap checks as album
     * picks.
     */
    public void addCapturedPhoto(String path) {
        if (TextUtils.isEmpty(path)) return;
        List<String> one = new ArrayList<>();
        one.add(path);
        addPhotos(one);
    }

    /**
     * A video replaces any pictures: a post carries either pictures or one video.
     */
    public void setVideo(String path, String cover, long size) {
        // An empty path is ignored, leaving any pictures in place.
        if (TextUtils.isEmpty(path)) return;
        videoPath = path;
        videoCover = cover;
        videoSize = size;
        // Drops any pictures so the post holds only the video; saveDraft and publish rely on this
        // exclusivity.
        selectedImages.clear();
        showMediaArea();
        getView().getTextureView().setVisibility(View.VISIBLE);
        getView().getCoverAction().setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(cover)) {
            ImageLoaderProxy.getInstance().display(getView().getCoverAction(), "file://" + cover, activity);
        }
        // The adapter exists only after onPublish, so an earlier call skips the grid refresh.
        if (photoAdapter != null) {
            refreshPhotos();
        }
        // If the surface is not ready yet, this returns early, and onSurfaceTextureAvailable
        // starts playback later.
        startPlay();
    }

    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }

    /**
     * The place picked on the map; its name is shown in the place row.
     */
    public void setReturnInfo(ReturnInfo info) {
        // restoreState may pass null when no place was saved, and that keeps the current place and
        // label.
        if (info == null) return;
        returnInfo = info;
        if (!TextUtils.isEmpty(info.getName())) {
            getView().getToolbar().setText(info.getName());
        }
    }

    public void openAlbum() {
        // Pictures are refused while a video is set; the user must remove the video first.
        if (!TextUtils.isEmpty(videoPath)) {
            CommonUtils.showToast("图片和视频只能选择一种");
            return;
        }
        // Remaining slots. For example, 6 selected leaves 3, which becomes the picker's selection
        // limit.
        int remain = MAX_IMAGES - selectedImages.size();
        if (remain <= 0) {
            CommonUtils.showToast("最多选择" + MAX_IMAGES + "张图片");
            return;
        }
        // Opens the picker for PNG/JPEG only with numbered selection, limited to the remaining
        // slots; the picks come back to the activity under request code 10001.
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .countable(true)
                .maxSelectable(remain)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(10001);
    }

    public void openCamera() {
        if (!TextUtils.isEmpty(videoPath)) {
            CommonUtils.showToast("图片和视频只能选择一种");
            return;
        }
        ((BaseMvpActivity) activity).statusViewHelper.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            CommonUtils.openCamera(activity);
                        } else {
                            CommonUtils.showToast("请允许相机权限");
                        }
                    }
                });
    }

    public void recordVideo() {
        // The mirror of the openAlbum check: recording is refused while pictures are selected.
        if (!selectedImages.isEmpty()) {
            CommonUtils.showToast("图片和视频只能选择一种");
            return;
        }
        ((BaseMvpActivity) activity).statusViewHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(activity, RecordVideoActivity.class);
                            // The recorder is started for a result with request code 100, which
                            // the activity receives.
                            activity.startActivityForResult(intent, 100);
                        } else {
                            CommonUtils.showToast("请允许相机和录音权限");
                        }
                    }
                });
    }

    /**
     * Text is trimmed, so whitespace alone counts as empty unless pictures or a video exist.
     */
    private boolean hasContent() {
        return !TextUtils.isEmpty(getView().getTitleText().getText().toString().trim())
                || !selectedImages.isEmpty() || !TextUtils.isEmpty(videoPath);
    }

    /**
     * Back with something written asks whether to keep it as a draft.
     */
    public void handleBack() {
        // With nothing entered, the screen closes without asking.
        if (!hasContent()) {
            activity.finish();
            return;
        }
        DialogHelper.showSaveDialog(activity, "是否保存到草稿箱？", "保存", "不保存", new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                // saveDraft finishes the activity itself after storing the draft.
                saveDraft();
            }

            @Override
            public void onCancel() {
                activity.finish();
            }
        });
    }

    /**
     * Builds a NewThreadBean from the current text, spot and media, stores it as JSON, shows a
     * result toast and closes the screen.
     */
    public void saveDraft() {
        NewThreadBean bean = new NewThreadBean();
        ThreadTitleBean title = new ThreadTitleBean();
        title.setTitle(getView().getTitleText().getText().toString());
        // The spot name and thumbnail are saved only when a spot id exists, so restoreDraft finds
        // the same id in locale_id.
        String spotId = !TextUtils.isEmpty(localeId) ? localeId : getView().getTagText();
        if (!TextUtils.isEmpty(spotId)) {
            title.setLocale_id(spotId);
            title.setLocale_name(getView().getDescText());
            title.setLocale_thumb(getView().getMallThumb());
        }
        bean.setThreadTitleBean(title);
        ArrayList<NewAddThread> items = new ArrayList<>();
        // A video draft stores one item with videoPath, the cover in uri and the size, which is
        // the exact shape restoreDraft checks for.
        if (!TextUtils.isEmpty(videoPath)) {
            NewAddThread item = new NewAddThread();
            item.videoPath = videoPath;
            item.uri = videoCover;
            item.size = videoSize;
            items.add(item);
        } else {
            for (String path : selectedImages) {
                NewAddThread item = new NewAddThread();
                item.uri = path;
                items.add(item);
            }
        }
        bean.setNewAddThreadArrayList(items);
        // The whole bean is stored as one Gson string under DRAFT_TYPE.
        String json = new Gson().toJson(bean);
        // An existing draft is updated in place with a formatted current time.
        if (draftId != -1) {
            DraftSaver.updateDraft(draftId, CommonUtils.formatTime(System.currentTimeMillis()), json, DRAFT_TYPE, AppContext.application);
        } else {
            // The id returned by addDraft is narrowed to int and kept, so a second save on this
            // screen updates the same row.
            draftId = (int) DraftSaver.addDraft(AppContext.application, json, DRAFT_TYPE);
        }
        // The toast reflects whether draftId is still -1 afterwards, and the screen closes in
        // either case.
        CommonUtils.showToast(draftId != -1 ? "已保存到草稿箱" : "保存失败");
        activity.finish();
    }

    /**
     * Saves the media, draft id and place so restoreState can rebuild the same mode after
     * recreation.
     */
    public void saveState(Bundle outState) {
        outState.putStringArrayList("selected_images", selectedImages);
        outState.putString("video_path", videoPath);
        outState.putString("video_cover", videoCover);
        outState.putLong("video_size", videoSize);
        outState.putInt("draft_id", draftId);
        outState.putParcelable("return_info", returnInfo);
    }

    public void restoreState(Bundle savedInstanceState) {
        // The draft id is restored first so a later save still updates the same draft.
        draftId = savedInstanceState.getInt("draft_id", -1);
        // The place is restored through setReturnInfo so the place label is set again as well.
        setReturnInfo((ReturnInfo) savedInstanceState.getParcelable("return_info"));
        ArrayList<String> images = savedInstanceState.getStringArrayList("selected_images");
        String path = savedInstanceState.getString("video_path");
        // Video takes precedence; the picture list is used only when no video path was saved.
        if (!TextUtils.isEmpty(path)) {
            setVideo(path, savedInstanceState.getString("video_cover"), savedInstanceState.getLong("video_size"));
        } else if (images != null && !images.isEmpty()) {
            // Clearing first keeps addPhotos' duplicate check from skipping paths already present.
            selectedImages.clear();
            addPhotos(images);
        }
    }

    /**
     * Only redraws the grid; no state is rebuilt here.
     */
    public void onViewRestart() {
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resumes only when a surface is alive; without one, playback waits for
     * onSurfaceTextureAvailable.
     */
    public void resumePlayback() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && surface != null) {
            mediaPlayer.start();
        }
    }

    public void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // The position is stored before pausing so a recreated player can seek back to it.
            savedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    /**
     * Plays the current video on the current surface; it needs both, and silently waits otherwise.
     */
    private void startPlay() {
        if (surface == null || TextUtils.isEmpty(videoPath)) {
            return;
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // Reset lets the same player take a new data source when the video changes or the
            // cover is tapped.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setSurface(surface);
            // Looping keeps the preview running without a completion listener.
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Prepare finishes asynchronously, so the view may already be detached; the
                    // cover is hidden only while it is still attached.
                    if (isViewAttached()) getView().getCoverAction().setVisibility(View.GONE);
                    // A position of 0 means no earlier progress, so playback starts from the
                    // beginning.
                    if (savedPosition > 0) mp.seekTo(savedPosition);
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "startPlay: " + e);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A Surface is wrapped around the new texture and any pending video starts at once.
        surface = new Surface(surfaceTexture);
        startPlay();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            savedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Uploads the pictures or the video with its cover, then posts the share with the place, the
     * spot and the topic.
     */
    public void publish(final String topicId) {
        // Publishing without a user opens login and stops before any upload.
        if (DataModel.getInstance().getUser() == null) {
            CommonUtils.showToast("请先登录");
            com.norvetra.util.common.SkipHelper.openDefaultLogin(activity);
            return;
        }
        final String content = getView().getTitleText().getText().toString().trim();
        // Refuses an empty post, so the no-upload branch below is reached only when text exists.
        if (!hasContent()) {
            CommonUtils.showMessage("请输入内容");
            return;
        }
        // Playback is paused so the progress dialog and uploads are not competing with the
        // preview.
        pausePlayback();
        progressDialog = new DialogHelper();
        progressDialog.showUpdateDialog(activity);
        Observable<HttpResult<UploadModel>> upload;
        final int idType;
        // idType tells the server the media kind: 1 for a video, 0 for pictures or text only.
        if (!TextUtils.isEmpty(videoPath)) {
            idType = 1;
            upload = uploadVideo();
        } else if (!selectedImages.isEmpty()) {
            idType = 0;
            upload = uploadImages(selectedImages, false);
        } else {
            idType = 0;
            upload = null;
        }
        // A text-only post skips uploading and publishes with empty attachment and thumbnail.
        if (upload == null) {
            postShare(content, idType, "", "", topicId);
            return;
        }
        upload.subscribe(new ErrorHandlingSubscriber<HttpResult<UploadModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is registered with the presenter so it can be disposed with the
                // view.
                addSubscription(d);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The dialog must be closed on every failure path, because only postShare closes
                // it on success.
                progressDialog.dismissUpdateDialog();
            }

            @Override
            public void onNext(HttpResult<UploadModel> result) {
                // A 200 result with data carries the attachment ids and thumb that postShare
                // sends; anything else shows the server message.
                if (result.getCode() == 200 && result.getData() != null) {
                    postShare(content, idType, result.getData().getAttachid(), result.getData().getThumb(), topicId);
                } else {
                    progressDialog.dismissUpdateDialog();
                    CommonUtils.showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * Every path becomes one part keyed image_file_1, image_file_2 …, with the filename folded
     * into the key and the type declared as image/png.
     */
    private static Observable<HttpResult<UploadModel>> uploadImages(List<String> paths, boolean thumb) {
        Map<String, RequestBody> params = new HashMap<>();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            params.put("image_file_" + (i + 1) + "\"; filename=\"" + path,
                    RequestBody.create(MediaType.parse("image/png"), new File(path)));
        }
        // The extra thumb field marks this upload as a thumbnail, and uploadVideo uses it for the
        // cover.
        if (thumb) {
            params.put("thumb", RequestBody.create(MediaType.parse("text/plain"), "1"));
        }
        return ApiRequests.uploadFile(params);
    }

    /**
     * The video goes up like on the video publish screen; its cover is uploaded as the thumb, and
     * the video's attachment id is put first.
     */
    private Observable<HttpResult<UploadModel>> uploadVideo() {
        // Without a cover, the video upload result is returned as is and its attachid is used
        // directly.
        Observable<HttpResult<UploadModel>> video = VideoPublishPresenter.uploadVideoFile(videoPath, videoSize);
        if (TextUtils.isEmpty(videoCover)) {
            return video;
        }
        List<String> cover = new ArrayList<>();
        cover.add(videoCover);
        // The cover upload is built here but only subscribed inside flatMap, after the video
        // upload has succeeded.
        final Observable<HttpResult<UploadModel>> thumb = uploadImages(cover, true);
        return video.flatMap(new Function<HttpResult<UploadModel>, ObservableSource<HttpResult<UploadModel>>>() {
            @Override
            public ObservableSource<HttpResult<UploadModel>> apply(final HttpResult<UploadModel> videoResult) {
                // A failed video upload is passed through unchanged, so publish shows its message
                // and never uploads the cover.
                if (videoResult.getCode() != 200 || videoResult.getData() == null) {
                    return Observable.just(videoResult);
                }
                return thumb.map(new Function<HttpResult<UploadModel>, HttpResult<UploadModel>>() {
                    @Override
                    public HttpResult<UploadModel> apply(HttpResult<UploadModel> thumbResult) {
                        if (thumbResult.getCode() == 200 && thumbResult.getData() != null) {
                            // The first entry of aids is preferred over attachid. For example,
                            // aids ["11"] and a cover attachid "12" give attachid "11,12".
                            String videoAid = videoResult.getData().getAids() != null && !videoResult.getData().getAids().isEmpty()
                                    ? videoResult.getData().getAids().get(0) : videoResult.getData().getAttachid();
                            thumbResult.getData().setAttachid(videoAid + "," + thumbResult.getData().getAttachid());
                        }
                        // If the cover upload fails, its own result is returned, and publish
                        // reports that failure.
                        return thumbResult;
                    }
                });
            }
        });
    }

    /**
     * Builds "lng|lat|name|code". A map-picked place wins; otherwise the other city, then the
     * current city, then the sorted first city from CityDao are used.
     */
    private String buildLocation() {
        City city = DataModel.getInstance().getOtherCity();
        if (city == null) city = DataModel.getInstance().getCity();
        if (city == null) city = CityDao.getInstance().getCitySort("");
        // Example: longitude "120.1", latitude "30.2" and name "Lake" give "120.1|30.2|Lake|"
        // followed by the city code, or an empty code when no city is found.
        if (returnInfo != null && !TextUtils.isEmpty(returnInfo.getLatitude())) {
            // Only a place picked on the map replaces the fallback city, looked up by the place's
            // city name.
            if (returnInfo.isMapSelect() && !TextUtils.isEmpty(returnInfo.getCityName())) {
                City picked = CityDao.getInstance().getCity(returnInfo.getCityName());
                if (picked != null) city = picked;
            }
            return returnInfo.getLongitude() + "|" + returnInfo.getLatitude() + "|" + returnInfo.getName()
                    + "|" + (city == null ? "" : city.code);
        }
        // With no place and no city at all, an empty location is sent.
        if (city == null) return "";
        return city.lng + "|" + city.lat + "|" + city.shortName + "|" + city.code;
    }

    private void postShare(String content, int idType, String attach, String thumb, String topicId) {
        // The same spot choice as saveDraft, so a restored draft publishes to the same spot.
        String spotId = !TextUtils.isEmpty(localeId) ? localeId : getView().getTagText();
        // The privacy switch is sent as "1" when checked and "0" otherwise.
        String share = getView().getPrivacySwitch().getCheck() ? "1" : "0";
        // A null spot or topic is sent as an empty string; the final argument is always empty.
        ApiRequests.publishShare(content, idType, attach, thumb, buildLocation(),
                spotId == null ? "" : spotId, share, topicId == null ? "" : topicId, "")
                .subscribe(new ErrorHandlingSubscriber<HttpResult<RewradModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        progressDialog.dismissUpdateDialog();
                    }

                    @Override
                    public void onNext(HttpResult<RewradModel> result) {
                        // The dialog is closed on every result before branching on the code.
                        progressDialog.dismissUpdateDialog();
                        if (result.getCode() == 200) {
                            onPublished(result);
                        } else {
                            CommonUtils.showToast(result.getMsg());
                        }
                    }
                });
    }

    private void onPublished(HttpResult<RewradModel> result) {
        if (result.getData() != null && !TextUtils.isEmpty(result.getData().getReward_tip())) {
            // A tip in the form "title:text" is split at ':'. For example, "A:B" shows title "A"
            // and text "B", and a tip without ':' shows an empty title with the whole tip.
            String[] tip = result.getData().getReward_tip().split(":");
            if (tip.length > 1) {
                CommonUtils.showRewardTip(tip[0], tip[1]);
            } else {
                CommonUtils.showRewardTip("", result.getData().getReward_tip());
            }
        }
        // Once the post is published, the draft it came from is deleted so it is not offered
        // again.
        if (draftId != -1) {
            new DraftDao(AppContext.application).delete(draftId);
        }
        Intent intent = new Intent(activity, DynamicShareTabActivity.class);
        intent.putExtra("TYPE", 32);
        activity.startActivity(intent);
        // The activity also returns RESULT_OK with the same intent before finishing, so a caller
        // waiting for a result is told the post succeeded.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

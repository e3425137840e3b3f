/*
 * Composes a post from text, photos or a video, with an optional place and topic, and hands nearly
 * all of the work to a PublishBreastPresenter. initView reads the "type" extra to choose breast
 * mode. It then creates and attaches the presenter, wires the click handlers, applies any media
 * passed in the launch intent under its "code" extra, and finally sets the views that depend on
 * the mode. Results from the album, camera, recorder, topic picker and ReturnInfo picker arrive in
 * onActivityResult and go to the presenter or onto the bound views. Lifecycle callbacks pass
 * playback, back handling, state saving and unsubscribing on to the presenter, which reads and
 * writes the screen only through the contract's accessor methods.
 */
package com.norvetra.lanviria.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.CheckTopicActivity;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.NewThreadBean;
import com.norvetra.lanviria.db.bean.ReturnInfo;
import com.norvetra.lanviria.home.contract.VideoPublishContract;
import com.norvetra.lanviria.home.presenter.PublishBreastPresenter;
import com.norvetra.lanviria.model.ActivitiesModel;
import com.lanviria.commonlibrary.click.ThrottledClickListener;
import com.norvetra.ui.customview.SlipButton;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PublishBreastActivity extends BaseMvpActivity implements VideoPublishContract.VideoPublishView {

    /**
     * Created in initView, and every lifecycle and click handler below calls it, so it must exist
     * before any of them runs.
     */
    PublishBreastPresenter presenter;
    /**
     * Values of the "type" extra. Only TYPE_BREAST turns breast mode on in initView; 16, any other
     * value, or a missing extra (read as -1) leaves it off.
     */
    public static final int TYPE_BREAST = 17;
    public static final int TYPE_DEFAULT = 16;
    private int publishType;

    @BindView(R.id.et_breast)
    EditText mEtBreast;

    @Override
    protected void onReturnClick() {
        // The title-bar return button goes through the same presenter handling as the back key.
        presenter.handleBack();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Relies on presenter having been created in initView; a null presenter here would throw.
        presenter.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Gives back the bundle that saveState filled in onSaveInstanceState.
        presenter.restoreState(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        this.presenter.onViewRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with pausePlayback in onPause, so playback follows whether the screen is in the
        // foreground.
        this.presenter.resumePlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.presenter.pausePlayback();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the platform's default finish on back does not run here; the
        // outcome is whatever handleBack does.
        this.presenter.handleBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's subscriptions once the activity is torn down.
        this.presenter.unsubscribe();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_breast;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Falls back to -1 when the launcher put no "type" extra; start and startForResult always
        // put one.
        publishType = getIntent().getIntExtra("type", -1);
        isBreastMode = publishType == TYPE_BREAST;
        showTitleBar(true, "发动态");
        // This must come before the three init calls below, because all of them call into the
        // presenter.
        presenter = new PublishBreastPresenter(this);
        presenter.attachView(this);
        presenter.onPublish();

        initClickListeners();
        handleLaunchCode();
        // Runs last, so setupForMode sees isBreastMode already set from the type extra.
        initDefaults();
    }

    private void initDefaults() {
        this.mCtvBreast.setChecked(false);
        this.mCtvYh.setChecked(true);
        setupForMode(isBreastMode);
    }

    private void initClickListeners() {
        // throttleFirst lets the first click through and drops further clicks for 2 seconds, so a
        // double tap opens the album only once.
        com.jakewharton.rxbinding2.view.RxView.clicks(this.mTvPic)
                .throttleFirst(2L, TimeUnit.SECONDS).subscribe(o -> presenter.openAlbum());

        com.jakewharton.rxbinding2.view.RxView.clicks(this.mTvCamera)
                .throttleFirst(2L, TimeUnit.SECONDS).subscribe(o -> presenter.openCamera());

        com.jakewharton.rxbinding2.view.RxView.clicks(this.mTvVideo)
                .throttleFirst(2L, TimeUnit.SECONDS).subscribe(o -> presenter.recordVideo());

        com.jakewharton.rxbinding2.view.RxView.clicks(this.mTvSave)
                .throttleFirst(2L, TimeUnit.SECONDS).subscribe(o -> {
                    // nothing to save without text, images or video
                    if (TextUtils.isEmpty(getTitleText().getText().toString().trim())
                            && presenter.selectedImages.size() == 0
                            && TextUtils.isEmpty(presenter.videoPath)) {
                        // The title is trimmed, so text made only of spaces counts as empty; with
                        // no images and no video path, this message shows and no draft is saved.
                        CommonUtils.showMessage("请输入内容");
                    } else {
                        presenter.saveDraft();
                    }
                });

        // ThrottledClickListener is given 10000; clicks it marks as fastClick only show a toast.
        // topicId is null until a topic is picked.
        this.mTvPublish.setOnClickListener(new ThrottledClickListener(10000) {
            @Override
            protected void onThrottledClick(View v, boolean fastClick) {
                if (fastClick)
                    CommonUtils.showToastRes(R.string.non_stop_click);
                else
                    presenter.publish(topicId);
            }
        });

        // Each tip icon only reveals its text, and nothing shown here hides it again.
        this.mIvBreastTips.setOnClickListener(v -> mTvBreastTips.setVisibility(View.VISIBLE));

        this.mIvLocaionTips.setOnClickListener(v -> mTvLocationTips.setVisibility(View.VISIBLE));

        this.mIvSpotTips.setOnClickListener(v -> mTvSpotTips.setVisibility(View.VISIBLE));

        this.mTvCheckTag.setOnClickListener(v -> {
            Intent intent = new Intent(this, CheckTopicActivity.class);
            intent.putExtra("FID", "");
            intent.putExtra("topic_type", "yuhuo");
            // Request code 10006 is matched in onActivityResult, which shows the first chosen
            // topic and stores its id for the publish click.
            startActivityForResult(intent, 10006);
        });
    }

    /**
     * Sets the place and tag views for the mode and gives the presenter a new ReturnInfo. A draft
     * from the "draft_bean" extra is used only outside breast mode: its locale id, name and
     * thumbnail are copied into the mall fields and shown, and the tag row is made visible. In
     * both modes the ReturnInfo gets the same name label, and setReturnInfo is called once at the
     * end.
     */
    private void setupForMode(boolean isBreastChecked) {
        LogUtil.e("mIsBreastChecked" + isBreastChecked);
        ReturnInfo returnInfo = new ReturnInfo();

        NewThreadBean draft_bean = null;
        if (getIntent().hasExtra("draft_bean"))
            draft_bean = (NewThreadBean) getIntent().getSerializableExtra("draft_bean");

        mRlSpotItem.setVisibility(isBreastChecked ? View.VISIBLE : View.VISIBLE);
        mIvLocaionTips.setVisibility(isBreastChecked ? View.VISIBLE : View.VISIBLE);
        if (isBreastChecked) {
            returnInfo.setName("选择位置");
        } else {
            returnInfo.setName("选择位置");
            if (draft_bean != null) {
                // mallId, mallName and mallThumb back getTagText, getDescText and getMallThumb, so
                // the presenter sees the draft's place through them.
                mallId = draft_bean.getThreadTitleBean().getLocale_id();
                mallName = draft_bean.getThreadTitleBean().getLocale_name();
                mallThumb = draft_bean.getThreadTitleBean().getLocale_thumb();

                mLlMallInfo.setVisibility(View.VISIBLE);
                mTvMallName.setText(mallName);
                ImageLoaderProxy.getInstance().displayWithPlaceholder(mIvMallThumb, mallThumb, R.drawable.img_loading, AppContext.application);

                // The draft's locale id (null for a draft without a place) is used for the
                // location info and also passed to the presenter as the locale id.
                returnInfo.setId(draft_bean.getThreadTitleBean().getLocale_id());
                presenter.setLocaleId(returnInfo.getId());
            }
            mLlTag.setVisibility(View.VISIBLE);
        }
        presenter.setReturnInfo(returnInfo);
    }

    /**
     * Applies media handed over at launch, chosen by the "code" extra: 109 is a list of image
     * paths, 101 is one captured picture, and 102 is a recorded video with its size and
     * first-frame image. The default 0, like any unlisted code, adds nothing.
     */
    private void handleLaunchCode() {
        int code = getIntent().getIntExtra("code", 0);
        Log.d("RecordVideo", "video:16842794code:" + code);
        switch (code) {
            case 109:
                List<String> paths = (List<String>) getIntent().getSerializableExtra("path");
                // For images, the grid container is shown and the publish-type chooser hidden
                // before the photos are added; the video case leaves both views as they are.
                mFlImgs.setVisibility(View.VISIBLE);
                mLlPublishType.setVisibility(View.GONE);
                presenter.addPhotos(paths);
                break;
            case 101: {
                String picture_path = getIntent().getStringExtra("path");
                mFlImgs.setVisibility(View.VISIBLE);
                mLlPublishType.setVisibility(View.GONE);
                presenter.addCapturedPhoto(picture_path);
                break;
            }
            case 102: {
                String video_path = getIntent().getStringExtra("path");
                // Size defaults to 0 when the extra is absent.
                long video_size = getIntent().getLongExtra("size", 0);
                String frameImagePath = getIntent().getStringExtra("firstFrame");
                Log.d("RecordVideo", "firstFrame:" + frameImagePath);
                Log.d("RecordVideo", "video:" + video_path);
                presenter.setVideo(video_path, frameImagePath, video_size);
                break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when this activity is reused for a new intent, and reads the same video extras as
        // launch code 102.
        String videoPath = intent.getStringExtra("path");
        long videoSize = intent.getLongExtra("size", 0L);
        String snapshotPath = intent.getStringExtra("firstFrame");

        Log.d("RecordVideo onNewIntent", "video:" + videoPath + " size: " + videoSize);

        // Only a non-empty path reaches setVideo, so an intent without "path" leaves the current
        // media untouched.
        if (!TextUtils.isEmpty(videoPath)) {
            this.presenter.setVideo(videoPath, snapshotPath, videoSize);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches by request code. Request code 102 here is separate from result code 102 under
        // request 100.
        switch (requestCode) {
            case 10001: {
                if (data == null)
                    break;
                // Matisse turns the picker's result intent into the list of selected file paths.
                List<String> paths = com.zhihu.matisse.Matisse.obtainPathResult(data);
                mFlImgs.setVisibility(View.VISIBLE);
                mLlPublishType.setVisibility(View.GONE);
                presenter.addPhotos(paths);
                break;
            }
            case 1: {
                // Request 1 carries no data, so the picture is read from CommonUtils.cameraFile;
                // if that file is unset or missing, nothing is added.
                if (CommonUtils.cameraFile == null || !CommonUtils.cameraFile.exists())
                    break;
                String currentPath = CommonUtils.cameraFile.getAbsolutePath();
                mFlImgs.setVisibility(View.VISIBLE);
                mLlPublishType.setVisibility(View.GONE);
                presenter.addCapturedPhoto(currentPath);
                break;
            }
            case 100: {
                if (data == null)
                    break;
                // Request 100 branches on the result code: 101 carries a picture path, 102 a video
                // with size and first frame, and 103 shows a camera permission message. Any other
                // result code does nothing.
                if (resultCode == 101) {
                    String picture_path = data.getStringExtra("path");
                    Log.d("RecordVideo", "picture:" + picture_path);
                    mFlImgs.setVisibility(View.VISIBLE);
                    mLlPublishType.setVisibility(View.GONE);
                    presenter.addCapturedPhoto(picture_path);
                }
                if (resultCode == 102) {
                    String videoPath = data.getStringExtra("path");
                    long videoSize = data.getLongExtra("size", 0);
                    String snapshotPath = data.getStringExtra("firstFrame");
                    data.getStringExtra("firstFrameWidth");
                    data.getStringExtra("firstFrameHeight");
                    Log.d("RecordVideo", "video:" + videoPath + " size: " + videoSize);
                    presenter.setVideo(videoPath, snapshotPath, videoSize);
                }
                if (resultCode == 103) {
                    Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
                }
                break;

            }
            case 10086: {
                if (data == null)
                    break;
                // This ReturnInfo replaces the one setupForMode gave the presenter.
                this.presenter.setReturnInfo((ReturnInfo) data.getParcelableExtra("RETURN"));
                break;
            }
            case 10006: {
                if (data != null) {
                    ArrayList<ActivitiesModel.ForumBean.TopicBean> topics = data.getParcelableArrayListExtra("RETURN");
                    this.mRtvTag.setVisibility(View.VISIBLE);
                    // Only the first returned topic is shown and kept. topicId is its id turned
                    // into text by string concatenation (id 42 becomes "42"), and the publish
                    // click passes it to the presenter.
                    this.mRtvTag.setText(topics.get(0).getTitle());
                    topicId = topics.get(0).getId() + "";
                    break;
                }
                // Returning without data keeps the current topic and this screen open.
                break;
            }
            case 102: {
                if (data != null) {
                    // With data, the presenter's onPublish runs again; with no data, the screen
                    // closes.
                    presenter.onPublish();
                } else
                    finish();
                break;
            }
            default:
                break;
        }

    }

    /**
     * The presenter reaches this screen's views only through these accessors, so the field each
     * one returns, not the method name, decides what the presenter updates.
     */
    @Override
    public GridView getImageGrid() {
        return this.mGvImgs;
    }


    @Override
    public TextView getToolbar() {
        return this.mTvLocation;
    }

    @Override
    public TextureView getTextureView() {
        return this.mTextureView;
    }

    @Override
    public FrameLayout getPreviewContainer() {
        return this.mFlImgs;
    }

    @Override
    public LinearLayout getHintView() {
        return this.mLlPublishType;
    }

    @Override
    public TextView getEditText() {
        return this.mTvVideo;
    }

    @Override
    public EditText getTitleText() {
        return this.mEtBreast;
    }

    @Override
    public TextView getTimeView() {
        return this.mTvPublish;
    }

    @Override
    public TextView getSizeView() {
        return this.mTvBreastCount;
    }

    @Override
    public ImageView getCoverAction() {
        return this.mIvCover;
    }

    @Override
    public CheckedTextView getAnonymousCheck() {
        return this.mCtvBreast;
    }

    @Override
    public SlipButton getPrivacySwitch() {
        return this.mSlipButton;
    }

    /**
     * Reports breast mode, fixed at initView from the "type" extra.
     */
    @Override
    public boolean isPublic() {
        // Because isBreastMode never changes after initView, this answer stays the same for the
        // life of the activity.
        return isBreastMode;
    }

    @Override
    public TextView getSubmitView() {
        return this.mTvMallName;
    }

    @Override
    public ImageView getCoverImage() {
        return this.mIvMallThumb;
    }

    /**
     * Returns mallId, which setupForMode sets only from a draft outside breast mode; otherwise it
     * stays null.
     */
    @Override
    public String getTagText() {
        return this.mallId;
    }

    @Override
    public String getDescText() {
        return this.mallName;
    }

    @Override
    public String getMallThumb() {
        return this.mallThumb;
    }

    /**
     * These fields are filled by PublishBreastActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.iv_show_location_tips)
    ImageView mIvLocaionTips;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.ctv_breast)
    CheckedTextView mCtvBreast;
    @BindView(R.id.ctv_yh)
    CheckedTextView mCtvYh;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.iv_mall_thumb)
    ImageView mIvMallThumb;
    @BindView(R.id.tv_check_tag)
    TextView mTvCheckTag;
    @BindView(R.id.tv_mall_name)
    TextView mTvMallName;
    @BindView(R.id.gv_imgs)
    GridView mGvImgs;
    @BindView(R.id.rtv_tag)
    RoundTextView mRtvTag;
    @BindView(R.id.textureView)
    TextureView mTextureView;
    @BindView(R.id.fl_imgs)
    FrameLayout mFlImgs;
    @BindView(R.id.ll_publish_type)
    LinearLayout mLlPublishType;
    @BindView(R.id.tv_pic)
    TextView mTvPic;
    @BindView(R.id.tv_camera)
    TextView mTvCamera;
    @BindView(R.id.tv_video)
    TextView mTvVideo;
    @BindView(R.id.tv_breast_count)
    TextView mTvBreastCount;
    @BindView(R.id.iv_del)
    ImageView mIvDel;
    @BindView(R.id.iv_show_breast_tips)
    ImageView mIvBreastTips;
    @BindView(R.id.tv_breast_tips)
    TextView mTvBreastTips;
    @BindView(R.id.tv_spot_tips)
    TextView mTvSpotTips;
    @BindView(R.id.tv_location_tips)
    TextView mTvLocationTips;
    @BindView(R.id.iv_show_spot_tips)
    ImageView mIvSpotTips;
    @BindView(R.id.rl_spot_item)
    RelativeLayout mRlSpotItem;
    @BindView(R.id.ll_mall_info)
    LinearLayout mLlMallInfo;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.splitbutton_spot)
    SlipButton mSlipButton;

    /**
     * Read by setupForMode to pick its branch.
     */
    private boolean isBreastMode;
    private String topicId;
    /**
     * Place of a restored draft. These three fields stay null when no draft was applied.
     */
    private String mallId;
    private String mallName;
    private String mallThumb;

    /**
     * Puts the draft flag, draft bean, text, image paths and type as extras. isNewTask is optional
     * and only its first value is read; true adds FLAG_ACTIVITY_NEW_TASK, which the platform
     * requires when context is not an Activity.
     */
    public static void start(Context context, boolean isDraft, NewThreadBean draft_bean, String title, ArrayList<String> paths, int type, boolean... isNewTask) {
        Intent intent = new Intent(context, PublishBreastActivity.class);
        intent.putExtra("isDrafts", isDraft);
        intent.putExtra("draft_bean", draft_bean);
        intent.putExtra("text", title);
        intent.putExtra("imgs", paths);
        intent.putExtra("type", type);
        if (isNewTask.length > 0 && isNewTask[0]) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开-发帖界面
     *
     * @param rd         打开的Activity
     * @param draft_bean 草稿箱数据Bean
     */
    public static void startForResult(Activity rd, boolean isDraft, NewThreadBean draft_bean, String title, ArrayList<String> paths, int type) {
        Intent intent = new Intent(rd, PublishBreastActivity.class);
        intent.putExtra("isDrafts", isDraft);
        intent.putExtra("draft_bean", draft_bean);
        intent.putExtra("text", title);
        intent.putExtra("imgs", paths);
        intent.putExtra("type", type);
        // The result comes back to the caller's onActivityResult under request code 10004.
        rd.startActivityForResult(intent, 10004);
    }
}

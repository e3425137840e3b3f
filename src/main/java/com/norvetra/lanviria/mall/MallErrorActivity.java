/*
 * Runs a form for reporting an error about a shop or a venue: the kind of report (closed, picture,
 * repetition or other) selects the title and which inputs are shown, a recorded video can be
 * attached and previewed, and the title bar's right button submits. Both start overloads put
 * extras under the keys that readIntentExtras reads back in initView, and setupErrorViews then
 * lays out the screen from them. Every type except repetition must upload the video through
 * ReportPresenter first; the callbacks store the returned values and onReportSuccess then sends
 * the report. Repetition reports skip the upload and submit at once with the venue's id.
 */
package com.norvetra.lanviria.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.home.SmallVideoPreviewActivity;
import com.norvetra.lanviria.mall.contract.ReportContract;
import com.norvetra.lanviria.mall.presenter.ReportPresenter;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.ui.DialogHelper;

/**
 * The screen, the MVP view for ReportPresenter and the click target for the three video image
 * views, all in one; what it shows depends on skipType and isShop, read from the launching intent.
 */
public class MallErrorActivity extends BaseMvpActivity implements View.OnClickListener, ReportContract.ReportView {

    /**
     * Report kinds passed under SKIP_TYPE; a value other than these four falls through
     * setupErrorViews to the "other" title with the default layout.
     */
    public static final int SKIP_TYPE_OTHER = 0x0101;
    public static final int SKIP_TYPE_PIC = 0x0102;
    public static final int SKIP_TYPE_CLOSE = 0x0100;
    public static final int SKIP_TYPE_REPETITION = 0x0103;

    /**
     * Intent key for the report kind; when it is absent readIntentExtras uses SKIP_TYPE_OTHER.
     */
    public static final String SKIP_TYPE = "skip_type";

    @BindView(R.id.et_question)
    EditText mEtQuestion;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_take_video)
    ImageView mIvTakeVideo;
    @BindView(R.id.tv_take_tip)
    TextView mTvTakeTip;
    @BindView(R.id.iv_retake_video)
    ImageView mIvRetakeVideo;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.ll_video_before)
    LinearLayout mLlVideoBefore;
    @BindView(R.id.ll_video_after)
    LinearLayout mLlVideoAfter;
    @BindView(R.id.fl_other)
    View mflOther;
    @BindView(R.id.rl_repetition)
    View mRlRepetition;

    @BindView(R.id.shop_name)
    TextView tv_shop_name;
    @BindView(R.id.shop_logo)
    ImageView iv_shop_logo;
    @BindView(R.id.shop_rating_score)
    RatingBar rb_shop_score;
    @BindView(R.id.shop_address)
    TextView tv_shop_address;
    @BindView(R.id.shop_distance)
    TextView tv_shop_distance;
    @BindView(R.id.shop_money)
    TextView tv_shop_money;

    private DialogHelper loadingDialog;
    /**
     * Set together in onNewIntent, and only when the returned path is non-empty; an empty
     * videoPath blocks submission for every type except repetition.
     */
    private String videoPath, videoCover;
    private int skipType;
    private ReportPresenter presenter;
    private Shop shop;

    private boolean isShop;
    private String formHash;
    /**
     * Captured from the inputs in onRightClick and kept in fields because onReportSuccess later
     * sends them after the upload completes.
     */
    private String question, phone;
    /**
     * Filled only by the presenter callbacks onCoverUploaded and onImagesUploaded, so they stay
     * null until an upload has answered.
     */
    private String reasonId, reasonName;
    private PortalModel portalModel;
    private String originId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_error;
    }

    /**
     * Launch for a Shop; the Shop travels as a Serializable extra and no ORIGENID extra is set.
     */
    public static void start(Context context, boolean isShop, int skipType, Shop shop, String formHash) {
        Intent intent = new Intent(context, MallErrorActivity.class);
        intent.putExtra(SKIP_TYPE, skipType);
        intent.putExtra("TYPE", isShop);
        intent.putExtra("SHOP", shop);
        intent.putExtra("FORMHASH", formHash);
        context.startActivity(intent);
    }

    /**
     * Launch for a PortalModel, as repetition reports use; formHash is sent as an empty string and
     * originId under the key "ORIGENID", spelled exactly as readIntentExtras reads it.
     */
    public static void start(Context context, boolean isShop, int skipType, PortalModel portalModel, String originId) {
        Intent intent = new Intent(context, MallErrorActivity.class);
        intent.putExtra(SKIP_TYPE, skipType);
        intent.putExtra("TYPE", isShop);
        intent.putExtra("MODEL", portalModel);
        intent.putExtra("FORMHASH", "");
        intent.putExtra("ORIGENID", originId);
        context.startActivity(intent);
    }

    @Override protected void initView(@Nullable Bundle savedInstanceState) {
        // Extras must be read first, since setupErrorViews branches on skipType and isShop and the
        // repetition branch draws from portalModel.
        readIntentExtras();
        setupErrorViews();

        presenter = new ReportPresenter(this);
        presenter.attachView(this);
    }

    private void readIntentExtras() {
        isShop = getIntent().getBooleanExtra("TYPE", false);
        skipType = getIntent().getIntExtra(SKIP_TYPE, SKIP_TYPE_OTHER);
        shop = (Shop) getIntent().getSerializableExtra("SHOP");
        portalModel = getIntent().getParcelableExtra("MODEL");
        formHash = getIntent().getStringExtra("FORMHASH");
        originId = getIntent().getStringExtra("ORIGENID");
        loadingDialog = new DialogHelper();
    }

    private void setupErrorViews() {
        // CLOSE shows the phone field, PIC hides both text inputs, REPETITION swaps the other-info
        // block for the venue card and shows the phone field, and any other value keeps the layout
        // and takes the "other" title.
        if (skipType == SKIP_TYPE_CLOSE) {
            if (isShop) {
                showTitleBar(true, R.string.title_dianpu_close_error);
            } else {
                showTitleBar(true, R.string.title_mall_close_error);
            }

            mEtPhone.setVisibility(View.VISIBLE);
        } else if (skipType == SKIP_TYPE_PIC) {
            if (isShop) {
                showTitleBar(true, R.string.title_dianpu_pic_error);
            } else {
                showTitleBar(true, R.string.title_mall_pic_error);
            }

            mEtQuestion.setVisibility(View.GONE);
            mEtPhone.setVisibility(View.GONE);

        } else if (isRepetitionType()) {

            if (isShop) {
                showTitleBar(true, R.string.title_dianpu_repetition_error);
            } else {
                showTitleBar(true, R.string.title_mall_repetition_error);
            }

            mEtPhone.setVisibility(View.VISIBLE);
            mflOther.setVisibility(View.GONE);
            mRlRepetition.setVisibility(View.VISIBLE);
            mEtQuestion.setHint("请填写您发现的问题(300字以内)");
            showPortalInfo();

        } else {
            showTitleBar(true, R.string.title_mall_other_error);
        }

        // The video tip text is replaced only for shops; for venues it keeps the layout's text.
        if (isShop) {
            mTvTakeTip.setText(R.string.tip_dianpu_error);
        }
        setRightTextRes(R.string.submit, ContextCompat.getColor(this, R.color.primary_default_dark));
    }

    // The recorded video is delivered back to this activity through a new intent
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String path = intent.getStringExtra("path");
        long size = intent.getLongExtra("size", 0);
        String firstFrame = intent.getStringExtra("firstFrame");
        Log.d("RecordVideo onNewIntent", "video:" + path + " size: " + size);

        // An empty path leaves any earlier recording and its preview untouched; size falls back to
        // 0 when the extra is missing.
        if (!TextUtils.isEmpty(path)) {
            videoPath = path;
            videoCover = firstFrame;
            videoSize = size;
            showVideoPreview();
        }
    }

    private void showPortalInfo() {
        // Without a model the venue card keeps its layout contents; distance and charge each show
        // only when non-empty.
        if (portalModel != null) {
            ImageLoaderHelper.displayWithBuilder(this, portalModel.getThum(), iv_shop_logo,
                    ImageLoaderHelper.getPlaceholderResId(5));
            tv_shop_name.setText(portalModel.getName());
            // The score is halved onto the rating bar, so "8" shows 4 stars; a non-numeric score
            // leaves the rating unset.
            try {
                rb_shop_score.setRating(Float.parseFloat(portalModel.getScore()) / 2f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_shop_address.setText(portalModel.getLocation());
            if (CommonUtils.isNotEmpty(portalModel.getDistance())) {
                tv_shop_distance.setVisibility(View.VISIBLE);
                tv_shop_distance.setText(portalModel.getDistance());
            } else {
                tv_shop_distance.setVisibility(View.GONE);
            }
            if (CommonUtils.isNotEmpty(portalModel.getCharge_money())) {
                tv_shop_money.setVisibility(View.VISIBLE);
                tv_shop_money.setText(portalModel.getCharge_money());
            } else {
                tv_shop_money.setVisibility(View.GONE);
            }
        }
    }

    private boolean isRepetitionType() {
        return skipType == SKIP_TYPE_REPETITION;
    }

    @Override
    public void onImagesUploaded(String reasonName) {
        // Stores the value the presenter passes back after uploading, to be sent with the report.
        this.reasonName = reasonName;
    }

    @Override
    public void onCoverUploaded(String reasonId) {
        this.reasonId = reasonId;
    }

    @Override
    public TextView getSubmitButton() {
        // Exposes the same title-bar view that onRightClick disables, so the presenter can reach
        // it.
        return mTvTitleRight;
    }

    @Override
    public DialogHelper getLoadingDialog() {
        return loadingDialog;
    }

    @Override
    @OnClick({R.id.iv_take_video, R.id.iv_retake_video, R.id.iv_video})
    public void onClick(View v) {
        // Taking and retaking both start the recorder; tapping the preview image opens the player.
        switch (v.getId()) {
            case R.id.iv_take_video:
            case R.id.iv_retake_video:
                recordVideo();
                break;
            case R.id.iv_video:
                previewVideo();
                break;
        }
    }

    @Override
    public void onRightClick() {
        // Phone is required for every type except picture reports, where it is hidden, and is
        // checked first; only then are video and question checked.
        question = mEtQuestion.getText().toString().trim();
        phone = mEtPhone.getText().toString().trim();
        // Example: a CLOSE report with a blank phone stops here with a toast; a PIC report with a
        // video and a blank question passes both checks and starts the upload.
        if (TextUtils.isEmpty(phone) && skipType != SKIP_TYPE_PIC) {
            CommonUtils.showToastRes(R.string.toast_record_video_phone);
        } else {
            if (!isRepetitionType()) {
                if (TextUtils.isEmpty(videoPath)) {
                    CommonUtils.showToastRes(R.string.toast_record_video);
                    return;
                }
                if (TextUtils.isEmpty(question) && skipType != SKIP_TYPE_PIC) {
                    CommonUtils.showToastRes(R.string.toast_input_question);
                    return;
                }
                // The upload runs first; onReportSuccess submits the report only after it
                // completes, using the reasonId and reasonName stored by the callbacks.
                loadingDialog.showUpdateDialog(ContextUnwrapper.unwrapContext(MallErrorActivity.this));
                presenter.uploadImages(videoPath, videoCover, isShop, getTargetId(), videoSize);
            } else {
                // Repetition reports need no video; a blank question gets a fixed default text
                // chosen by isShop.
                if (TextUtils.isEmpty(question)) {
                    question = isShop ? "渔具店重复" : "钓场重复";
                }
                // A local Shop carrying only the venue's id, which shadows the field; a null model
                // or a non-numeric id is caught, and the Shop then keeps whatever id its class
                // sets by default.
                Shop shop = new Shop();
                try {
                    shop.id = Long.valueOf(portalModel.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                presenter.submitReport(formHash, question, phone, reasonId, reasonName, isShop, shop, skipType, originId);
            }
            // Reached by both branches once validation passes, so a second tap cannot start
            // another submission while this one is running.
            mTvTitleRight.setEnabled(false);
        }
    }

    private String getTargetId() {
        // The non-repetition path reads the id from the Shop extra, so it relies on the activity
        // having been started with a Shop.
        return isRepetitionType() ? originId : shop.id + "";
    }

    @Override
    public void onReportSuccess() {
        // Sends the fields captured in onRightClick together with the values returned by the
        // upload callbacks.
        presenter.submitReport(formHash, question, phone, reasonId, reasonName, isShop, shop, skipType, originId);
    }

    private void recordVideo() {
        SkipHelper.requestRecordPermissions(statusViewHelper, this, null);
    }

    private void previewVideo() {
        Intent intent = new Intent(this, SmallVideoPreviewActivity.class);
        intent.putExtra("path", videoPath);
        intent.putExtra("cover", videoCover);
        intent.putExtra("source", 1);

        // From Lollipop on, the thumbnail and the preview share the transition name "shared_view"
        // so the image animates between screens; older versions get a plain fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setTransitionName(mIvVideo, "shared_view");
            ActivityCompat.startActivity(this, intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                            new Pair<View, String>(mIvVideo, "shared_view")).toBundle());
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    private long videoSize;

    private void showVideoPreview() {
        // Swaps the record prompt for the thumbnail and retake controls, which then stay visible.
        mLlVideoAfter.setVisibility(View.VISIBLE);
        mLlVideoBefore.setVisibility(View.GONE);
        ImageLoaderProxy.getInstance().displayWithPlaceholder(mIvVideo, videoCover, R.drawable.img_loading, AppContext.application);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled: result 101 logs the returned path and 103 shows a
        // toast about camera permission; a null data intent does nothing.
        switch (requestCode) {
            case 100:
                if (data != null) {
                    if (resultCode == 101) {
                        Log.d("RecordVideo", "picture:" + data.getStringExtra("path"));
                    }
                    if (resultCode == 103) {
                        Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive the activity; the presenter is
        // detached only if initView created it.
        loadingDialog.dismissUpdateDialog();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}

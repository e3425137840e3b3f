/*
 * Drives a form that creates or edits a listing: a fishing spot when shopType is 1 or 2, a shop
 * when it is 3 or 4, with 1 and 3 adding and 2 and 4 editing. A single Shop object holds every
 * field. It is filled from a draft extra, from the server's edit detail, or from picker screens
 * via onActivityResult, and the views are refreshed from it. Submitting validates the form and,
 * when a video still needs uploading, zips an image upload with a resumable storage upload before
 * posting the listing. Leaving with unsaved input offers to save the Shop as a draft.
 */
package com.norvetra.lanviria.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.AddThread;
import com.norvetra.lanviria.db.bean.ResumableUploadResultBean;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.db.dao.DraftDao;
import com.norvetra.lanviria.home.SmallVideoPreviewActivity;
import com.norvetra.lanviria.mall.ShopMapActivity;
import com.norvetra.lanviria.mall.activity.MallDetailActivity;
import com.norvetra.lanviria.model.FishingDataModel;
import com.norvetra.lanviria.model.FishingThreadModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.InfoErrorDisplayModel;
import com.norvetra.lanviria.model.UploadModel;
import com.norvetra.lanviria.user.NewUserMallActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.net.OssUploader;
import com.norvetra.util.log.DraftSaver;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.text.StringUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.tencent.qcloud.xiaoshipin.common.widget.ShortVideoDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddMallActivity extends BaseMvpActivity {
    private ShortVideoDialog videoDialog;
    /**
     * Phone typed into mEtPhone, read in validateInput. It is required only when isError, and is
     * then sent as report_phone.
     */
    private String reportPhone;
    private boolean picDeleted = false;
    @BindView(R.id.add_detail_et)
    EditText add_detail_et;
    @BindView(R.id.add_pic_bg)
    ImageView add_pic_bg;
    @BindView(R.id.add_pic_button)
    TextView add_pic_button;
    @BindView(R.id.add_pic_delete)
    TextView add_pic_delete;
    @BindView(R.id.add_name_et)
    EditText add_name_et;
    @BindView(R.id.add_location_tv)
    TextView add_location_tv;
    @BindView(R.id.add_type_tv)
    TextView add_type_tv;
    @BindView(R.id.add_tel_et)
    EditText add_tel_et;
    @BindView(R.id.add_name_label)
    TextView add_name_label;
    @BindView(R.id.add_location_label)
    TextView add_location_label;

    @BindView(R.id.add_change_tv)
    TextView add_change_tv;
    @BindView(R.id.add_fish_tv)
    TextView add_fish_tv;
    @BindView(R.id.add_user_rg)
    RadioGroup add_user_rg;
    @BindView(R.id.add_user_rb1)
    RadioButton add_user_rb1;
    @BindView(R.id.add_user_rb2)
    RadioButton add_user_rb2;

    private String userId;
    /**
     * Read from the FORMHASH extra in loadEditData and stored with drafts. It stays null in the
     * create types 1 and 3, which never call loadEditData.
     */
    private String formHash;
    @BindView(R.id.view_divider2)
    View mDivider2;
    @BindView(R.id.fl_add_video)
    FrameLayout mFlAddVideo;
    @BindView(R.id.tv_take_tip)
    TextView mTvTakeTip;
    @BindView(R.id.iv_take_video)
    ImageView mIvTakeVideo;
    @BindView(R.id.ll_video_before)
    LinearLayout mLlVideoBefore;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.view_divider3)
    View mDivider3;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.iv_retake_video)
    ImageView mIvRetakeVideo;
    @BindView(R.id.ll_video_after)
    LinearLayout mLlVideoAfter;
    @BindView(R.id.fl_edit_video)
    FrameLayout mFlEditVideo;
    @BindView(R.id.view_divider4)
    View mDivider4;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    private List<AddThread> threadList;
    /**
     * The form model that every handler reads and writes. After initShopData it is not replaced;
     * values are copied into it, or its type, fish and charge members are swapped by picker
     * results.
     */
    private Shop shop;
    private String[] baitTypes;
    /**
     * Screen mode. 1 and 3 create, 2 and 4 edit, and 3 and 4 count as shop mode (isShopMode). For
     * a draft it is parsed from shop.mallID.
     */
    private int shopType;
    private boolean isDraft;
    private DraftDao draftDao;
    /**
     * From the ISERROR extra. In edit modes it hides the picture block and shows mEtPhone; it also
     * switches the upload type to 3 and posts with act=info and img_attachid.
     */
    private boolean isError;
    /**
     * From the ISALTER extra. With it the edit request uses shopId from the intent instead of
     * shop.id, success returns RESULT_OK, and back never offers a draft.
     */
    private boolean isAlter;
    /**
     * SHOP_ID extra read in loadEditData, 0 when absent or in create modes. It is also sent as the
     * id field of the image upload.
     */
    private long shopId;
    private DialogHelper loadingDialog;
    /**
     * Set only when a recording arrives in this session. A non-empty value makes submit upload
     * again even when a video id already exists.
     */
    private String videoPath;
    private String firstFramePath;
    private String detailFormhash;
    private long videoSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_mall;
    }

    /**
     * The order matters. readIntentExtras sets shopType, and for drafts also shop, before the views
     * are set up by type. initShopData runs last and builds a blank Shop only when no draft
     * supplied one.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        readIntentExtras();
        setupViewsForUser();
        initShopData();
    }

    /**
     * Reads the mode flags from the intent. For a draft the type comes from the saved Shop's
     * mallID, which must hold a decimal integer or parseInt throws. Otherwise TYPE defaults to 1,
     * the create-spot mode.
     */
    private void readIntentExtras() {
        // Created here, first in initView, because submit and every upload callback use it.
        loadingDialog = new DialogHelper();
        Intent intent = getIntent();
        isDraft = intent.getBooleanExtra("isDrafts", false);
        isError = intent.getBooleanExtra("ISERROR", false);
        isAlter = intent.getBooleanExtra("ISALTER", false);
        if (isDraft) {
            shop = (Shop) intent.getSerializableExtra("draft_bean");
            shopType = Integer.parseInt(shop.mallID);
            LogUtil.debug("AddMallActivity", "draft:" + new Gson().toJson(shop));
        } else {
            shopType = intent.getIntExtra("TYPE", 1);
        }

        Log.e("AddMallActivity", "type:" + shopType);
    }

    /**
     * Runs at start and again when login returns. Without a user it only starts login with request
     * 102; onActivityResult then calls this method again or finishes.
     */
    private void setupViewsForUser() {
        //判断是否已登陆
        if (DataModel.getInstance().getUser() == null) {
            SkipHelper.startLoginForResult(this, 102);
        } else {
            userId = DataModel.getInstance().getUser().userId;

            // Type options come from the second fishing config group when that group has data.
            // Otherwise they are rebuilt from the bait_type array.
            if (DataModel.getInstance().getConfig() != null && !ListUtils.isEmpty(DataModel.getInstance().getConfig().getFishing().get(1).getData())) {
                fishingList = DataModel.getInstance().getConfig().getFishing().get(1).getData();
            } else {
                fishingList.clear();
                baitTypes = getResources().getStringArray(R.array.bait_type);
                // Each fallback option's id is its array position, so the third name gets id "2".
                // Those ids line up with the integers kept in shop.type.
                for (int i = 0; i < baitTypes.length; i++) {
                    FishingDataModel model = new FishingDataModel();
                    model.setId(String.valueOf(i));
                    model.setName(baitTypes[i]);
                    fishingList.add(model);
                }
            }

            // Writes shop.identity as "1" for the first button and "2" for the second, then
            // recomputes the phone label, which depends on chargeText. shop is dereferenced only
            // when a button changes, which happens after initShopData has created it.
            add_user_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (add_user_rb1.getId() == checkedId) {
                        shop.identity = "1";
                        if (!"0".equals(chargeText)) {

                        }
                    } else if (add_user_rb2.getId() == checkedId) {
                        shop.identity = "2";
                    }
                    mTvPhone.setText(getPhoneLabel());
                }
            });

            // Reached only for a logged-in user. For edit modes it also starts the server fetch of
            // the existing listing.
            setupViewsByType();
        }
    }

    /**
     * A new Shop starts with an empty type list, a fish list taken from the first fishing config
     * group, and an empty AddThread. Without config the fish list stays empty. A draft Shop
     * instead gets a DraftDao, used later to delete the stored draft.
     */
    private void initShopData() {
        threadList = new ArrayList<AddThread>();
        if (shop == null) {
            shop = new Shop();
            shop.type = new ArrayList<Integer>();
            shop.fish = new ArrayList<FishingDataModel>();

            if (DataModel.getInstance().getConfig() != null) {
                shop.fish.clear();
                // addAll copies references, so clearing the checked flags below also clears them
                // on the config's own objects.
                shop.fish.addAll(DataModel.getInstance().getConfig().getFishing().get(0).getData());
                for (FishingDataModel model : shop.fish) {
                    model.setChecked(false);
                }

            }
            shop.addThread = new AddThread();
        } else {
            draftDao = new DraftDao(this);
            // Both calls receive the draft Shop itself, so their field copies are
            // self-assignments. What they add is pushing the values into the views, filling
            // shop.type and checking the matching fish.
            fillShopFields(shop);
            onShopMapResult(shop);
        }
    }

    /**
     * Shop modes always mark the phone as required. Spot modes mark it required unless chargeText
     * is exactly "0". Before any charge is chosen chargeText is "", which also gives the required
     * label.
     */
    private String getPhoneLabel() {
        String label;
        if (isShopMode()) {
            label = "*联系电话";
        } else {
            if (!"0".equals(chargeText)) {
                label = "*钓场电话";
            } else {
                label = "  钓场电话";
            }
        }
        return label;
    }

    /**
     * Shop modes 3 and 4 relabel the name and location fields and hide the spot-only type, charge
     * and fish rows with their dividers. Edit modes 2 and 4 swap the add-video frame for the
     * edit-video frame and fetch the listing; with isError they hide the picture and show the
     * report phone field. Any other value keeps the default title and layout.
     */
    private void setupViewsByType() {
        String title = "添加钓场";
        if (shopType == 1) {
            title = "添加钓场";
            add_pic_bg.setImageResource(R.drawable.diaochang_bg);
            add_pic_button.setVisibility(View.VISIBLE);
        } else if (shopType == 3) {
            title = "添加渔具店";
            add_pic_bg.setImageResource(R.drawable.dianpu_bg);
            add_name_label.setText("*店铺名称");
            add_name_et.setHint("请输入店铺名称");
            add_location_label.setText("*店铺位置");
            add_location_tv.setHint("请选取店铺位置");
            // Shop mode is already known here, so the label comes out required whatever chargeText
            // holds.
            mTvPhone.setText(getPhoneLabel());
            mDivider2.setVisibility(View.GONE);
            mDivider3.setVisibility(View.GONE);
            mDivider4.setVisibility(View.GONE);
            findViewById(R.id.add_type_ll).setVisibility(View.GONE);
            findViewById(R.id.add_charge_ll).setVisibility(View.GONE);
            findViewById(R.id.add_fish_ll).setVisibility(View.GONE);
            add_pic_button.setVisibility(View.VISIBLE);
            add_user_rb1.setText("渔具店老板");
            add_pic_button.setText(R.string.tip_dianpu_video);
            add_detail_et.setHint(R.string.tip_dianpu_recommend);

        } else if (shopType == 2) {
            title = "编辑钓场";
            add_pic_bg.setImageResource(R.drawable.diaochang_bg);
            if (isError) {
                add_pic_bg.setVisibility(View.GONE);
                add_pic_button.setVisibility(View.GONE);
                mEtPhone.setVisibility(View.VISIBLE);
            }
            mFlEditVideo.setVisibility(View.VISIBLE);
            mFlAddVideo.setVisibility(View.GONE);
            // The fetch is asynchronous; its result later goes through fillShopFields while this
            // method has already returned.
            loadEditData();
        } else if (shopType == 4) {
            title = "编辑渔具店";
            mFlEditVideo.setVisibility(View.VISIBLE);
            mFlAddVideo.setVisibility(View.GONE);
            add_pic_bg.setImageResource(R.drawable.dianpu_bg);
            add_name_label.setText("*店铺名称");
            add_name_et.setHint("请输入店铺名称");
            add_location_label.setText("*店铺位置");
            add_location_tv.setHint("请选取店铺位置");
            mTvPhone.setText(getPhoneLabel());
            mDivider2.setVisibility(View.GONE);
            mDivider3.setVisibility(View.GONE);
            mDivider4.setVisibility(View.GONE);
            findViewById(R.id.add_type_ll).setVisibility(View.GONE);
            findViewById(R.id.add_charge_ll).setVisibility(View.GONE);
            findViewById(R.id.add_fish_ll).setVisibility(View.GONE);
            add_user_rb1.setText("渔具店老板");
            mTvTakeTip.setText(R.string.tip_dianpu_error);
            if (isError) {
                add_pic_bg.setVisibility(View.GONE);
                add_pic_button.setVisibility(View.GONE);
                mEtPhone.setVisibility(View.VISIBLE);
            }
            loadEditData();
        }
        // In shop modes the identity is always required. In spot modes refreshChargeText sets this
        // label once a charge is known.
        if (isShopMode()) {
            if (mTvIdentity != null) {
                mTvIdentity.setText("*选择身份");
            }
        }

        showTitleBar(true, title);
        // The right-hand title text is the submit control; onRightClick sends it to submit, and
        // submit enables or disables it.
        setRightTextRes(R.string.submit, ContextCompat.getColor(this, R.color.primary_default_dark));

    }

    /**
     * Copies a source Shop, either a draft or a converted server detail, into the form and
     * refreshes every view from it. The type and fish parsing below appends to the form's own
     * lists.
     */
    private void fillShopFields(Shop shopTmp) {
        if (CommonUtils.isNotEmpty("" + shopTmp.id)) {
            shop.id = shopTmp.id;
        }
        shop.tel = shopTmp.tel;
        shop.info = shopTmp.info;
        shop.pic_id = shopTmp.pic_id;
        shop.address = shopTmp.address;
        shop.fishData = shopTmp.fishData;
        shop.typeData = shopTmp.typeData;
        shop.identity = shopTmp.identity;
        shop.name = shopTmp.name;
        shop.charge = shopTmp.charge;
        shop.lng = shopTmp.lng;
        shop.lat = shopTmp.lat;
        shop.city_code = shopTmp.city_code;
        shop.play_url = shopTmp.play_url;
        shop.vod_attachid = shopTmp.vod_attachid;
        // A draft's local video file may be gone since it was saved. play_url and the thumbnail
        // uri are then cleared, so validateInput asks for a new recording.
        if (isDraft && !TextUtils.isEmpty(shop.play_url) && !new File(shop.play_url).exists()) {
            shop.play_url = "";
            shop.addThread.uri = "";
        }
        // Picture state is taken from the source only when it has an AddThread and isError is
        // false. Add modes show the thumbnail with delete and play buttons only when a video path
        // exists.
        if (shopTmp.addThread != null && !isError) {
            shop.addThread = shopTmp.addThread;
            if (shopType == 1 || shopType == 3) {
                if (!TextUtils.isEmpty(shop.play_url)) {
                    Glide.with(AppContext.application).load(shop.addThread.uri).into(add_pic_bg);
                    add_pic_bg.setClickable(false);
                    add_pic_button.setVisibility(View.GONE);
                    add_pic_delete.setVisibility(View.VISIBLE);
                    mIvPlay.setVisibility(View.VISIBLE);
                }
            }

            // Edit modes keep the server's attachment ids in aid and vid. submit checks vid to
            // decide whether an upload is needed, and the thumbnail shows in the after-recording
            // row.
            if (shopType != 1 && shopType != 3) {
                shop.addThread.aid = String.valueOf(shopTmp.pic_id);
                shop.addThread.vid = shopTmp.vod_attachid;
                Glide.with(AppContext.application).load(shop.addThread.uri).into(mIvVideo);
                mLlVideoAfter.setVisibility(View.VISIBLE);
                mLlVideoBefore.setVisibility(View.GONE);
            }

        }

        // typeData is a comma list turned into integers appended to shop.type, skipping empty
        // pieces; "2,,5" adds 2 and 5. It is parsed only when fishData is present too, and a
        // non-numeric piece throws.
        if (CommonUtils.isNotEmpty(shop.fishData) && CommonUtils.isNotEmpty(shop.typeData)) {
            String[] bait = shop.typeData.split(",");
            for (int j = 0; j < bait.length; j++) {
                if (CommonUtils.isNotEmpty(bait[j])) {
                    int type = Integer.parseInt(bait[j]);
                    shop.type.add(type);
                }
            }
        }
        // Each id in fishData checks the shop.fish entry with that id; ids without a matching
        // option are ignored. For example, fishData "2,7" over options with ids 1 to 5 checks only
        // option 2.
        if (CommonUtils.isNotEmpty(shop.fishData)) {
            String[] fish = shop.fishData.split(",");
            Log.e("initShop", "initShop: " + shop.fishData);
            for (int i1 = 0; i1 < shop.fish.size(); i1++) {
                for (int i = 0; i < fish.length; i++) {
                    if (fish[i].equals(shop.fish.get(i1).getId())) {
                        Log.e("initShop", "fishData: " + fish[i]);

                        shop.fish.get(i1).setChecked(true);
                    }
                }
            }
        }
        if (CommonUtils.isNotEmpty(shop.name)) {
            add_name_et.setText(shop.name);
        }
        if (CommonUtils.isNotEmpty(shop.address)) {
            add_location_tv.setText(shop.address);
        }
        // Charge is refreshed before the radio buttons are set below, so the identity listener's
        // getPhoneLabel already sees the new chargeText.
        refreshTypeText();
        refreshChargeText();
        refreshFishText();
        if (CommonUtils.isNotEmpty(shop.tel)) {
            add_tel_et.setText(shop.tel);
        }
        if (CommonUtils.isNotEmpty(shop.info)) {
            add_detail_et.setText(shop.info);
        }
        // Only "1" and "2" select a button. Any other identity leaves both buttons unchanged while
        // shop.identity keeps that value.
        if (CommonUtils.isNotEmpty(shop.identity)) {
            if (shop.identity.equals("1")) {
                add_user_rb1.setChecked(true);
                add_user_rb2.setChecked(false);
            } else if (shop.identity.equals("2")) {
                add_user_rb1.setChecked(false);
                add_user_rb2.setChecked(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to onReturnClick, which either finishes or shows the draft dialog; false is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onReturnClick();
        }
        return false;
    }

    @Override
    protected void onReturnClick() {
        hideKeyboard();
        // hasUnsavedData runs first and copies the text fields into shop, so a draft saved from
        // the dialog holds the current input. Error reports and alter sessions finish at once even
        // with input.
        if (hasUnsavedData() && !isError && !isAlter) {
            String content;
            content = "是否保存到草稿箱";
            showSaveDraftDialog(content);
        } else {
            finish();
        }
    }

    @Override
    public void onRightClick() {
        submit();
    }


    /**
     * Price with unit suffix, built by refreshChargeText. "0" means free; it stays "" until a
     * charge is set, and getPhoneLabel treats that as paid.
     */
    String chargeText = "";
    /**
     * Type options used to turn the ids in shop.type into names; filled in setupViewsForUser.
     */
    private List<FishingDataModel> fishingList = new ArrayList<>();

    @OnClick({R.id.add_location_tv, R.id.add_type_tv, R.id.add_change_tv, R.id.add_fish_tv, R.id.tv_help
            , R.id.add_pic_button, R.id.iv_take_video, R.id.iv_retake_video
            , R.id.iv_play, R.id.iv_video, R.id.add_pic_delete})
    public void onClick(View v) {
        // All three media buttons share the permission request in chooseMedia. Both the play icon
        // and the video image open the preview.
        switch (v.getId()) {
            case R.id.add_location_tv:
                openShopMap();
                break;
            case R.id.add_type_tv:
                openTypeSelect();
                break;
            case R.id.add_change_tv:
                openChargeSelect();
                break;
            case R.id.add_fish_tv:
                openFishSelect();
                break;
            case R.id.tv_help:
                // The help page differs only by its p query value, chosen by shop mode.
                if (isShopMode()) {
                    SkipHelper.openH5Page(this, AppConstants.appH5Url.concat("page/user?p=fishshop"));
                } else {
                    SkipHelper.openH5Page(this, AppConstants.appH5Url.concat("page/user?p=fishing"));
                }
                break;
            case R.id.add_pic_button:
            case R.id.iv_take_video:
            case R.id.iv_retake_video:
                chooseMedia();
                break;

            case R.id.add_pic_delete:
                deletePicAndVideo();
                break;

            case R.id.iv_play:
            case R.id.iv_video:
                previewVideo();
                break;
            default:
                break;
        }
    }

    /**
     * Deletes the recorded video and the saved thumbnail when they exist as local files. It then
     * clears both paths so validateInput asks for a new video, and resets pic_id to 0.
     */
    private void deletePicAndVideo() {
        if (!TextUtils.isEmpty(shop.play_url)) {
            File file = new File(shop.play_url);
            if (file.exists()) {
                file.delete();
            }
        }

        if (!TextUtils.isEmpty(shop.addThread.uri)) {
            File file = new File(shop.addThread.uri);
            if (file.exists()) {
                file.delete();
            }
        }

        picDeleted = true;
        shop.pic_id = 0;
        shop.addThread.uri = "";
        shop.play_url = "";
        resetPicView();
    }

    /**
     * Copies only the location fields, from a map result or a draft. The address label changes
     * only when the new address is non-empty, while shop.address always takes the new value.
     */
    private void onShopMapResult(Shop data) {
        shop.city_code = data.city_code;
        shop.area_code = data.area_code;
        shop.lat = data.lat;
        shop.lng = data.lng;
        shop.address = data.address;

        if (CommonUtils.isNotEmpty(shop.address)) {
            add_location_tv.setText(shop.address);
        }

        Log.d("SHOPMAP_ACTIVITY_RESULT", data.city_code + ":" + data.area_code);
    }

    /**
     * Restores the add-mode picture placeholder and shows the record button again, hiding play and
     * delete.
     */
    private void resetPicView() {
        if(shopType == 1 || shopType == 2){
            add_pic_bg.setImageResource(R.drawable.diaochang_bg);
        }else if(shopType == 3 || shopType == 2){
            add_pic_bg.setImageResource(R.drawable.dianpu_bg);
        }

        mIvPlay.setVisibility(View.GONE);
        add_pic_delete.setVisibility(View.GONE);
        add_pic_button.setVisibility(View.VISIBLE);
    }

    /**
     * Decodes the first frame with 700 and 460 as the requested size and its rotation applied,
     * then saves it as a JPEG under a newly generated path. The local AddThread is scratch; only
     * its uri moves into shop.
     */
    private void generateVideoThumb(String videoPath) {
        Bitmap bitmap = ImageUtils.getInstance().decodeWithRotation(videoPath, 700, 460);
        AddThread addThread = new AddThread();
        addThread.type = true;
        addThread.bitmap = bitmap;
        addThread.uri = CommonUtils.generateFilePath();
        ImageUtils.getInstance().saveJpeg(addThread.bitmap, addThread.uri);
        shop.addThread.uri = addThread.uri;
        // Video path and size come from the fields, so callers must set videoPath and videoSize
        // before calling this method.
        shop.play_url = this.videoPath;
        shop.size = this.videoSize;
        // Add modes show the thumbnail in the large picture with play and delete. Edit modes show
        // it in the after-recording row.
        if (shopType == 1 || shopType == 3) {
            add_pic_delete.setVisibility(View.VISIBLE);
            mIvPlay.setVisibility(View.VISIBLE);
            add_pic_bg.setImageBitmap(bitmap);
            add_pic_button.setVisibility(View.GONE);
        } else {
            mLlVideoAfter.setVisibility(View.VISIBLE);
            mLlVideoBefore.setVisibility(View.GONE);
            mIvVideo.setImageBitmap(bitmap);
        }
    }


    /**
     * Maps each integer in shop.type to the name of the fishingList entry whose string id equals
     * it, joined with commas in shop.type order. For example, [2,0] shows option 2's name, then
     * option 0's. Ids without an option add nothing, and any exception leaves the text unchanged.
     */
    private void refreshTypeText() {
        try {
            StringBuilder model = new StringBuilder("");

            for (int i = 0; i < shop.type.size(); i++) {
                LogUtil.error("[mShop.type.get(i):" + shop.type.get(i));
                for (FishingDataModel tmp : fishingList) {
                    LogUtil.error("model:" + tmp.toString());
                    if (tmp.getId().equals(String.valueOf(shop.type.get(i)))) {
                        // The builder is passed as a CharSequence, so only the first name goes in
                        // without a leading comma.
                        if (TextUtils.isEmpty(model)) {
                            model.append(tmp.getName());
                        } else {
                            model.append(",").append(tmp.getName());
                        }
                    }
                }
            }
            LogUtil.error("model:" + model);
            add_type_tv.setText(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Joins checked fish names with commas in list order. With none checked the text is empty, and
     * validateInput reads that back as no fish chosen.
     */
    private void refreshFishText() {
        String fishText = "";
        for (int i = 0; i < shop.fish.size(); i++) {
            if (shop.fish.get(i).isChecked()) {
                // This is a reference test. It holds while fishText is still the initial literal,
                // because each += makes a new string.
                if (fishText == "") {
                    fishText += shop.fish.get(i).getName();
                } else {
                    fishText += "," + shop.fish.get(i).getName();
                }
            }
        }
        add_fish_tv.setText(fishText);
    }

    /**
     * chargeText is the price plus a unit suffix for charge types "2", "3" and "4"; other types
     * add nothing. Price "0" with type "1" gives "0": the charge shows as free and identity is
     * optional. Price "20" with type "3" gains the suffix and marks identity required.
     */
    private void refreshChargeText() {
        if (shop.charge != null) {
            chargeText = shop.charge.getPrice();
            if ("2".equals(shop.charge.getType())) {
                chargeText += "/斤";
            } else if ("3".equals(shop.charge.getType())) {
                chargeText += "/天";
            } else if ("4".equals(shop.charge.getType())) {
                chargeText += "/时";
            }
            mTvPhone.setText(getPhoneLabel());

            if ("0".equals(chargeText)) {
                add_change_tv.setText("免费");
                mTvIdentity.setText("  选择身份");
            } else {
                add_change_tv.setText(chargeText);
                mTvIdentity.setText("*选择身份");
            }

        } else {
            if (shopType == 3 || shopType == 4) {
                mTvIdentity.setText("  选择身份");
            } else {
                mTvIdentity.setText("  选择身份");
            }
            mTvPhone.setText(getPhoneLabel());
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // A failed validation re-enables the submit text. Success disables it so another tap
        // cannot start a second request, and the error callbacks below enable it again.
        if (!validateInput()) {
            mTvTitleRight.setEnabled(true);
            return;
        } else {
            mTvTitleRight.setEnabled(false);
        }
        loadingDialog.showUpdateDialog(ContextUnwrapper.unwrapContext(this));
        // Uploads when no video id exists yet (outside error reports) or when a recording arrived
        // in this session; otherwise the stored aid and vid are posted directly. For example,
        // editing with vid "55" and no new recording skips the upload.
        if ((TextUtils.isEmpty(shop.addThread.vid) && !isError) || !TextUtils.isEmpty(videoPath)) {
            uploadThenSubmit();
        } else {
            submitShop();
        }
    }

    /**
     * Sends the thumbnail as a multipart image and the video file through storage upload. zip
     * delivers one result after both answer, and the listing is submitted only when both returned
     * 200.
     */
    private void uploadThenSubmit() {
        try {
            //上传图片
            Map<String, RequestBody> params = new HashMap<>();
            // The key carries a filename clause after the field name; this is how a part of a
            // map-based multipart request gets its file name, here the thumbnail path.
            params.put("image_file_1\"; filename=\"" + shop.addThread.uri, RequestBody.create(MediaType.parse("image/png"), new File(shop.addThread.uri)));
            params.put("type", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(getUploadType())));
            // shopId is 0 in create modes, since only loadEditData sets it.
            params.put("id", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(shopId)));

            Observable<HttpResult<FishingThreadModel>> photo;
            Observable<HttpResult<UploadModel>> photoOss;

            // Spot modes use the fishing image endpoint with buildVideoUpload; shop modes use the
            // shop image endpoint with buildPhotoUpload. validateInput has already required a
            // non-empty play_url, which both builders need.
            if (shopType == 1 || shopType == 2) {
                photo = ApiRequests.uploadFishing(params);
                photoOss = buildVideoUpload(shop.play_url, shop.size);
            } else {
                photo = ApiRequests.uploadFishShopImage(params);
                photoOss = buildPhotoUpload(shop.play_url, shop.size);
            }

            Observable.zip(photo, photoOss, new BiFunction<HttpResult<FishingThreadModel>, HttpResult<UploadModel>, HttpResult<UploadModel>>() {
                @Override
                public HttpResult<UploadModel> apply(HttpResult<FishingThreadModel> httpResult, HttpResult<UploadModel> uploadModels) throws Exception {
                    // On success the comma-joined image ids become aid and the first video id
                    // becomes vid. On failure the result code becomes 400, carrying the image
                    // endpoint's message when that one failed.
                    if (httpResult.getCode() == 200 && uploadModels.getCode() == 200) {
                        shop.addThread.aid = StringUtils.join(httpResult.getData().getAids(), ",");
                        if (!ListUtils.isEmpty(uploadModels.getData().getAids())) {
                            shop.addThread.vid = uploadModels.getData().getAids().get(0);
                        }
                    } else {
                        if (httpResult.getCode() != 200) {
                            uploadModels.setMessage(httpResult.getMsg());
                        }
                        uploadModels.setCode(400);
                    }
                    return uploadModels;
                }
            }).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object result) {
                    handleUploadResult((HttpResult<UploadModel>) result);
                }

                public void handleUploadResult(HttpResult<UploadModel> result) {
                    if (result.getCode() == 200) {
                        submitShop();
                    } else {
                        CommonUtils.showToast(result.getMsg());
                        mTvTitleRight.setEnabled(true);
                        loadingDialog.dismissUpdateDialog();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mTvTitleRight.setEnabled(true);
                    loadingDialog.dismissUpdateDialog();
                }

                // Each subscription goes into the inherited disposables container.
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }
            });
        } catch (Exception e) {
            // An exception thrown while building or subscribing only prints and shows a generic
            // retry toast.
            e.printStackTrace();
            CommonUtils.showToastRes(R.string.tip_error_try);
        }

    }

    /**
     * 3 tags uploads from error reports and 1 all others. Both the image form field and the count
     * upload send it.
     */
    private int getUploadType() {
        return isError ? 3 : 1;
    }

    /**
     * Uploads the file under a dated key through resumable upload, then registers the returned URL
     * and size via uploadByTypeWithCount. An empty path returns null instead of an Observable.
     */
    private Observable<HttpResult<UploadModel>> buildPhotoUpload(String filePath, long size) {
        Observable<HttpResult<UploadModel>> resultOssPhoto = null;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            String uploadKey = OssUploader.buildDatedKey(file.getName());
            LogUtil.error("ResumableUploadResultBean:" + filePath + "         " + file.getName());
            resultOssPhoto = OssUploader.getInstance()
                    .resumableUpload(uploadKey, filePath).flatMap(new Function() {
                        @Override
                        public Object apply(Object o) throws Exception {
                            return uploadPhoto((ResumableUploadResultBean) o);
                        }

                        public ObservableSource<HttpResult<UploadModel>> uploadPhoto(ResumableUploadResultBean bean) throws Exception {
                            return ApiRequests.uploadByTypeWithCount(1, bean.getUrl(), size + "", getUploadType());
                        }
                    });
        }
        return resultOssPhoto;
    }

    /**
     * Same chain as buildPhotoUpload with identical arguments, including the leading 1.
     */
    private Observable<HttpResult<UploadModel>> buildVideoUpload(String filePath, long size) {
        Observable<HttpResult<UploadModel>> resultOssVideo = null;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            String uploadKey = OssUploader.buildDatedKey(file.getName());
            LogUtil.error("ResumableUploadResultBean:" + filePath + "         " + file.getName());
            resultOssVideo = OssUploader.getInstance()
                    .resumableUpload(uploadKey, filePath).flatMap(new Function() {
                        @Override
                        public Object apply(Object o) throws Exception {
                            return uploadVideo((ResumableUploadResultBean) o);
                        }

                        public ObservableSource<HttpResult<UploadModel>> uploadVideo(ResumableUploadResultBean bean) throws Exception {
                            return ApiRequests.uploadByTypeWithCount(1, bean.getUrl(), size + "", getUploadType());
                        }
                    });
        }

        return resultOssVideo;
    }

    /**
     * Builds the post parameters from shop. Spot modes 1 and 2 go to the fishing endpoints, all
     * others to the shop endpoints; creation happens for 1 and 3, editing otherwise.
     */
    private void submitShop() {
        Observable<HttpResult<FishingThreadModel>> observable = null;
        Map<String, Object> params = new HashMap<>();
        params.put("location", shop.address);
        params.put("longitude", shop.lng);
        params.put("latitude", shop.lat);
        params.put("name", shop.name);
        // Error reports add act=info and, when given, the report phone.
        if (isError) {
            if (!TextUtils.isEmpty(reportPhone)) {
                params.put("report_phone", reportPhone);
            }

            params.put("act", "info");
        }
        if (shop.info != null) {
            params.put("desc", shop.info);
        }

        if (shop.city_code != null) {
            params.put("city_code", shop.city_code);
        }
        if (shop.area_code != null) {
            params.put("area_code", shop.area_code);
        }
        if (shop.identity != null) {
            params.put("identity", shop.identity);
        }
        if (!TextUtils.isEmpty(shop.tel)) {
            params.put("phone", shop.tel);
        }
        // Attachment ids are sent only as a pair. With isError the image id goes as img_attachid,
        // otherwise as pic_ids.
        if (CommonUtils.isNotEmpty(shop.addThread.aid) && CommonUtils.isNotEmpty(shop.addThread.vid)) {
            if (isError) {
                params.put("img_attachid", shop.addThread.aid);
            } else {
                params.put("pic_ids", shop.addThread.aid);
            }
            params.put("vod_attachid", shop.addThread.vid);
        }
        // Spot modes add the comma-joined type ids ([1,3] gives "1,3"), the charge type and price,
        // and the comma-joined checked fish ids. validateInput has rejected spot modes without a
        // charge, so shop.charge is set here.
        if (shopType == 1 || shopType == 2) {
            String typeIds = "";
            for (int i = 0; i < shop.type.size(); i++) {
                if (typeIds.equals("")) {
                    typeIds += String.valueOf(shop.type.get(i));
                } else {
                    typeIds += "," + String.valueOf(shop.type.get(i));
                }
            }
            params.put("type", typeIds);
            params.put("charge_type", shop.charge.getType());
            params.put("charge_sum", shop.charge.getPrice());
            String fishIds = "";
            for (int i = 0; i < shop.fish.size(); i++) {
                if (shop.fish.get(i).isChecked()) {
                    if (fishIds.equals("")) {
                        fishIds += shop.fish.get(i).getId();
                    } else {
                        fishIds += "," + shop.fish.get(i).getId();
                    }
                }
            }
            params.put("fish", fishIds);
            if (shopType == 1) {
                observable = ApiRequests.publishFishing(params);
            } else {
                // Alter sessions use the intent's SHOP_ID; otherwise the id comes from shop, as
                // filled by a draft or the server detail.
                if (isAlter) {
                    params.put("id", shopId);
                    observable = ApiRequests.editFishing(params);
                } else {
                    params.put("id", shop.id);
                    observable = ApiRequests.editFishing(params);
                }
            }
        } else {
            if (shopType == 3) {
                // Creating a shop replaces city_code with the code of DataModel's other city
                // whenever one is set.
                if (DataModel.getInstance().getOtherCity() != null) {
                    params.put("city_code", DataModel.getInstance().getOtherCity().code);
                }
                observable = ApiRequests.publishFishShop(params);
            } else {
                if (isAlter) {
                    params.put("id", shopId);
                    observable = ApiRequests.editFishShop(params);
                } else {
                    params.put("id", shop.id);
                    observable = ApiRequests.editFishShop(params);
                }
            }
        }

        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object result) {
                handleSubmitResult((HttpResult<FishingThreadModel>) result);
            }

            // Every answer dismisses the dialog and toasts the server message. On 200 a draft is
            // deleted from the database; error reports finish, alter sessions return RESULT_OK,
            // shop creates show the account dialog, and other creates go to handlePublishResult.
            public void handleSubmitResult(@NonNull HttpResult<FishingThreadModel> result) {
                loadingDialog.dismissUpdateDialog();
                CommonUtils.showToast(result.getMsg());
                if (result.getCode() == 200) {
                    LogUtil.error(result.toString());
                    if (isDraft) {
                        draftDao.delete(shop.daoId);
                        // For a draft that is not a shop create, finish is requested here, in
                        // addition to the branches below.
                        if (isError || isAlter || shopType != 3) {
                            finish();
                        }
                    }
                    if (isError) {
                        finish();
                    } else {
                        if (!isAlter) {
                            if (shopType == 3) {
                                showSuccessDialog(result);
                            } else {
                                handlePublishResult(result);
                            }

                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                } else {
                    // A non-200 answer re-enables submit so the user can retry with the same
                    // input.
                    mTvTitleRight.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mTvTitleRight.setEnabled(true);
                loadingDialog.dismissUpdateDialog();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }

    /**
     * Status "1" opens the detail page for the returned thread id, which must parse as a long. The
     * flag passed is false for spot modes 1 and 2 and true otherwise. Any other status opens
     * NewUserMallActivity with SHOP_TYPE, and the form finishes either way.
     */
    private void handlePublishResult(HttpResult<FishingThreadModel> result) {
        if ("1".equals(result.getData().getStatus())) {
            boolean isFish = true;
            if (shopType == 1 || shopType == 2) {
                isFish = false;
            }
            MallDetailActivity.start(this, Long.parseLong(result.getData().getTid()), isFish);
        }
        else {
            Intent intent = new Intent(ContextUnwrapper.unwrapContext(this), NewUserMallActivity.class);
            intent.putExtra("SHOP_TYPE", shopType);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Shows a non-cancelable dialog with the server's title and message. If the account or message
     * is empty, the content view keeps its layout text. Both buttons continue to
     * handlePublishResult, and the confirm button first copies the account to the clipboard.
     */
    private void showSuccessDialog(final HttpResult<FishingThreadModel> result) {
        if (isFinishing() || result == null) {
            return;
        }
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Translucent).create();
        dlg.setCancelable(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.fish_layout_dialog);
        window.setWindowAnimations(R.style.popwin_anim_style);
        TextView dialog_title_tv = (TextView) window.findViewById(R.id.dialog_title_tv);
        TextView dialog_content_tv = (TextView) window.findViewById(R.id.dialog_content_tv);
        View bt_sure = window.findViewById(R.id.bt_sure);
        View bt_cancel = window.findViewById(R.id.bt_cancel);
        dialog_title_tv.setText(result.getData().getTitle());
        String highlightText = result.getData().getAccount();
        String text = result.getData().getMessage();
        if (!TextUtils.isEmpty(highlightText) && !TextUtils.isEmpty(text)) {
            // Every occurrence of the account inside the message is wrapped in a dark font tag
            // that Html.fromHtml renders.
            text = text.replace(highlightText, "<font color='#111111'>" + highlightText + "</font>");
            dialog_content_tv.setText(Html.fromHtml(text));
        }
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
                CommonUtils.copyToClipboard(AddMallActivity.this, result.getData().getAccount());
                handlePublishResult(result);
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
                handlePublishResult(result);
            }
        });
    }

    /**
     * Copies the text inputs into shop as a side effect; fishData gets the displayed names. &&
     * binds tighter than ||, so each mode test applies only to the term just before it. A
     * thumbnail counts only in modes 1 and 3; types, charge and fish only in spot modes. Name,
     * address, identity, phone and description count in every mode.
     */
    private boolean hasUnsavedData() {
        shop.name = add_name_et.getText().toString();
        shop.tel = add_tel_et.getText().toString();
        shop.info = add_detail_et.getText().toString();
        shop.fishData = add_fish_tv.getText().toString();
        return CommonUtils.isNotEmpty(shop.addThread.uri)
                && (shopType == 1 || shopType == 3)
                || CommonUtils.isNotEmpty(shop.name)
                || CommonUtils.isNotEmpty(shop.address)
                || (shop.type.size() != 0)
                && (shopType == 1 || shopType == 2)
                || (shop.charge != null)
                && (shopType == 1 || shopType == 2)
                || CommonUtils.isNotEmpty(shop.fishData)
                && (shopType == 1 || shopType == 2)
                || CommonUtils.isNotEmpty(shop.identity)
                || CommonUtils.isNotEmpty(shop.tel)
                || CommonUtils.isNotEmpty(shop.info);
    }

    /**
     * Trims and copies the inputs into shop, then toasts the first problem and returns false.
     * Checks run in this order: report phone (error reports only), video, name, address, the
     * spot-only type, charge and fish, identity with phone, then description.
     */
    private boolean validateInput() {
        shop.name = add_name_et.getText().toString().trim();
        shop.tel = add_tel_et.getText().toString().trim();
        shop.info = add_detail_et.getText().toString().trim();
        shop.fishData = add_fish_tv.getText().toString();
        Log.e("checkShopNotNull", "checkShopNotNull:" + shop.info);
        reportPhone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(reportPhone) && isError) {
            CommonUtils.showToastRes(R.string.toast_record_video_phone);
            return false;
        }
        // A video path is required in every mode, including edit modes, where it comes from the
        // server's player field.
        if (!CommonUtils.isNotEmpty(shop.play_url)) {
            CommonUtils.showToast("请拍摄一段小视频");
            return false;
        }

        if (!CommonUtils.isNotEmpty(shop.name)) {
            if (shopType == 3 || shopType == 4) {
                CommonUtils.showToast("请输入店铺名称");
            } else {
                CommonUtils.showToast("请输入钓场名称");
            }
            return false;
        }
        if (!CommonUtils.isNotEmpty(shop.address)) {
            CommonUtils.showToast("请选择位置");
            return false;
        }
        if (shop.type.size() == 0 && (shopType == 1 || shopType == 2)) {
            CommonUtils.showToast("请选择钓点类型");
            return false;
        }
        if (shop.charge == null && (shopType == 1 || shopType == 2)) {
            CommonUtils.showToast("请选择收费类型");
            return false;
        }
        if (!CommonUtils.isNotEmpty(shop.fishData) && (shopType == 1 || shopType == 2)) {
            CommonUtils.showToast("请选择鱼种类型");
            return false;
        }
        // Precedence makes this (charge set and its type above 1) or shop mode. A spot with charge
        // type "1" skips identity and phone, while types "2" to "4" and every shop require both.
        // The charge type must parse as an integer.
        if (shop.charge != null && (Integer.parseInt(shop.charge.getType()) > 1) || isShopMode()) {
            if (!CommonUtils.isNotEmpty(shop.identity)) {
                CommonUtils.showToast("请选择身份");
                return false;
            }
            if (!CommonUtils.isNotEmpty(shop.tel)) {
                CommonUtils.showToast("请输入联系电话");
                return false;
            }
        }
        if (!CommonUtils.isNotEmpty(shop.info)) {
            if (shopType == 3 || shopType == 4) {
                CommonUtils.showToast("请对渔具店进行简单介绍");
            } else {
                CommonUtils.showToast("请对钓场进行简单介绍");
            }
            return false;
        }

        return true;
    }

    private boolean isShopMode() {
        return shopType == 3 || shopType == 4;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Only types 2 and 4 call this, so one request is always chosen: type 4 fetches shop detail,
     * type 2 spot detail, keyed by SHOP_ID. On 200 the formhash is kept and the detail goes
     * through convertDetailToShop and fillShopFields; other codes only toast.
     */
    private void loadEditData() {
        Intent intent = getIntent();
        formHash = intent.getStringExtra("FORMHASH");
        shopId = intent.getLongExtra("SHOP_ID", 0);
        Observable<InfoErrorDisplayModel> observable = null;
        if (shopType == 4) {
            observable = ApiRequests.getFishShopEditInfo(String.valueOf(shopId));
        } else {
            if (shopType == 2) {
                observable = ApiRequests.getFishingEditInfo(String.valueOf(shopId));
            }
        }
        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object result) {
                handleDetailResult((InfoErrorDisplayModel) result);
            }

            public void handleDetailResult(@NonNull InfoErrorDisplayModel result) {
                if (result.getCode() == 200) {
                    detailFormhash = result.getData().getFormhash();
                    fillShopFields(convertDetailToShop(result.getData().getDetail()));
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }

    /**
     * The local shop shadows the field, so the form is untouched until fillShopFields copies from
     * this object. Numbers are parsed only when non-empty; missing id, pic_id or coordinates keep
     * the defaults, and a non-numeric value throws.
     */
    private Shop convertDetailToShop(InfoErrorDisplayModel.DataBean.DetailBean detail) {
        Shop shop = new Shop();
        shop.tel = detail.getPhone();
        shop.info = detail.getDesc();
        shop.fishData = detail.getFish();
        shop.typeData = detail.getType();
        if(!TextUtils.isEmpty(detail.getId())) {
            shop.id = Long.parseLong(detail.getId());
        }
        if(!TextUtils.isEmpty(detail.getPic_id())) {
            shop.pic_id = Long.parseLong(detail.getPic_id());
        }
        shop.play_url = detail.getPlayer();
        shop.vod_attachid = detail.getVod_attachid();
        shop.identity = detail.getIdentity();
        shop.name = detail.getName();
        shop.city_code = detail.getCity_code();
        // A charge is built only when money, type and sum are all present, so a partial server
        // charge leaves it unset and spot validation will ask for one.
        if (!TextUtils.isEmpty(detail.getCharge_money()) && !TextUtils.isEmpty(detail.getCharge_type()) && !TextUtils.isEmpty(detail.getCharge_sum())) {
            shop.charge = new FishingDataModel();
            shop.charge.setName(detail.getCharge_money());
            shop.charge.setType(detail.getCharge_type());
            shop.charge.setPrice(detail.getCharge_sum());
        }
        shop.address = detail.getLocation();
        if(!TextUtils.isEmpty(detail.getLongitude())) {
            shop.lng = Double.parseDouble(detail.getLongitude());
        }
        if(!TextUtils.isEmpty(detail.getLatitude())) {
            shop.lat = Double.parseDouble(detail.getLatitude());
        }
        // addThread is created only when a thumbnail is present; fillShopFields skips the picture
        // setup when it is null.
        if(!TextUtils.isEmpty(detail.getThum())) {
            shop.addThread = new AddThread();
            shop.addThread.uri = detail.getThum();
        }
        return shop;
    }

    /**
     * A recording reaches this screen through one of two receivers below: onActivityResult with
     * request 100, or onNewIntent.
     */
    private void chooseMedia() {
        SkipHelper.requestRecordPermissions(statusViewHelper, this, null);
    }

    /**
     * Does nothing without a video path. From Lollipop on, add_pic_bg is shared with the preview
     * as shared_view for a scene transition; older versions use a fade.
     */
    private void previewVideo() {
        if (TextUtils.isEmpty(shop.play_url)) {
            return;
        }
        Intent intent = new Intent(this, SmallVideoPreviewActivity.class);
        intent.putExtra("path", shop.play_url);
        intent.putExtra("cover", shop.addThread.uri);
        intent.putExtra("source", 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setTransitionName(add_pic_bg, "shared_view");
            ActivityCompat.startActivity(this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this
                    , new Pair<View, String>(add_pic_bg, "shared_view")).toBundle());
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    // 打开地图
    private void openShopMap() {
        // Sends the current Shop to the map screen; the result returns under request 104 as a Shop
        // in "data".
        Intent intent = new Intent(this, ShopMapActivity.class);
        intent.putExtra("SHOP", shop);
        intent.putExtra("TYPE", true);
        startActivityForResult(intent, 104);
    }

    /**
     * Each picker below gets the current value under "data", and onActivityResult reads the
     * replacement from the same key by request code.
     */
    private void openTypeSelect() {
        Intent intent = new Intent(this, AddMallTypeActivity.class);
        intent.putExtra("data", shop.type);
        startActivityForResult(intent, 101);
    }


    private void openChargeSelect() {
        Intent intent = new Intent(this, AddMallChargeActivity.class);
        intent.putExtra("data", shop.charge);
        startActivityForResult(intent, 106);
    }

    private void openFishSelect() {
        Intent intent = new Intent(this, AddMallFishActivity.class);
        intent.putExtra("data", shop.fish);
        startActivityForResult(intent, 105);
    }


    /**
     * Confirm saves the Shop with formHash and the type as a decimal string. When re-editing a
     * draft, the old entry is deleted only after the new one saved, and a failed save keeps the
     * screen open. Cancel discards the input and finishes.
     */
    private void showSaveDraftDialog(String msg) {
        DialogHelper.showConfirmDialog(this, "温馨提示", msg, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                // When re-saving a draft, the old entry is deleted once adding the new one
                // succeeded.
                boolean addDraft = DraftSaver.addShopDraft(AppContext.application, shop, formHash, shopType + "");
                if (addDraft && isDraft) {
                    draftDao.delete(shop.daoId);
                }
                if (addDraft) {
                    CommonUtils.showToast("保存成功");
                    finish();
                } else {
                    CommonUtils.showToast("保存失败");
                }
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    /**
     * Handles a recording delivered to the running instance. Only a non-empty path replaces the
     * video fields, which must be set before generateVideoThumb copies them into shop.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String videoPath = intent.getStringExtra("path");
        long videoSize = intent.getLongExtra("size", 0);
        String firstFramePath = intent.getStringExtra("firstFrame");
        Log.d("RecordVideo onNewIntent", "video:" + videoPath + " size: " + videoSize);
        if (!TextUtils.isEmpty(videoPath)) {
            this.videoPath = videoPath;
            this.videoSize = videoSize;
            this.firstFramePath = firstFramePath;
            generateVideoThumb(firstFramePath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Every request returns before its case on cancel. Login answers a cancel with RESULT_OK
        // and no data, so it still reaches case 102. The cases below other than 100 and 102 assume
        // data is non-null.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) { // resultCode在下面
            // Request 100 tells outcomes apart by resultCode: 101 carries a picture path that is
            // only logged, 102 a video handled as in onNewIntent, and 103 a camera permission
            // toast.
            case 100:
                if (data != null) {
                    if (resultCode == 101) {
                        String picPath = data.getStringExtra("path");
                        Log.d("RecordVideo", "picture:" + picPath);
                    }
                    if (resultCode == 102) {
                        String videoPath = data.getStringExtra("path");
                        long videoSize = data.getLongExtra("size", 0);
                        String firstFramePath = data.getStringExtra("firstFrame");
                        Log.d("RecordVideo", "video:" + videoPath);
                        this.videoPath = videoPath;
                        this.videoSize = videoSize;
                        this.firstFramePath = firstFramePath;
                        generateVideoThumb(firstFramePath);
                    }

                    if (resultCode == 103) {
                        Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 106:
                shop.charge = (FishingDataModel) data.getSerializableExtra("data");
                refreshChargeText();
                break;
            case 101:
                // The returned list replaces shop.type rather than merging into it.
                shop.type = data.getIntegerArrayListExtra("data");
                refreshTypeText();
                break;
            case 105:
                // The whole fish list is replaced, unchecked entries included, so later id
                // matching uses the picker's list.
                shop.fish = (ArrayList<FishingDataModel>) data.getSerializableExtra("data");
                refreshFishText();
                break;
            case 102:
                // A login that returns data sets up the views now that a user exists; without data
                // the form finishes.
                if (data != null) {
                    setupViewsForUser();
                } else {
                    finish();
                }
                break;
            case 104:
                // Only the location fields of the returned Shop are copied into the form.
                Shop ck = (Shop) data.getSerializableExtra("data");
                onShopMapResult(ck);
                break;
        }
    }

    /**
     * Clears the picture view's image before destruction. The cast assumes a BitmapDrawable; any
     * exception, such as a ClassCastException for another drawable type, is caught and ignored.
     */
    @Override
    protected void onDestroy() {
        try {
            if (add_pic_bg != null && add_pic_bg.getDrawable() != null) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) add_pic_bg.getDrawable();
                Bitmap bitmap = bitmapDrawable.getBitmap();
                bitmap = null;
                add_pic_bg.setImageBitmap(null);
            }
        } catch (Exception e) {

        }

        System.gc();
        super.onDestroy();
    }
}

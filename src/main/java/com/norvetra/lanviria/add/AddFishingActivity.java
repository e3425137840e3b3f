/*
 * A form screen for creating, editing or reporting a fishing spot or shop record, built around a
 * single `shop` object that the inputs, pickers and uploads all write into. `initView` reads the
 * mode from the intent extras (draft, error report, alter, shop type), sets up the views and photo
 * grid, and then either builds an empty `shop` or refills one from a draft; edit mode (type 2)
 * refills it later from a server detail request. `photoList` backs the grid: video entries carry
 * `vod_addr`, uploaded entries carry an id, and the code treats the last entry as the "add"
 * placeholder. Submitting validates, then chains a cover and resumable video upload, a photo
 * upload, and finally `saveShop`, which picks a publish or edit endpoint. Pressing back can save
 * the form as a draft through `DraftSaver`.
 */
package com.norvetra.lanviria.add;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.AddThread;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.db.bean.ResumableUploadResultBean;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.db.dao.DraftDao;
import com.norvetra.lanviria.home.SmallVideoPreviewActivity;
import com.norvetra.lanviria.home.video.VideoTabActivity;
import com.norvetra.lanviria.learn.PictureActivity;
import com.norvetra.lanviria.mall.PhotoGridAdapter;
import com.norvetra.lanviria.mall.ShopMapActivity;
import com.norvetra.lanviria.mall.activity.MallDetailActivity;
import com.norvetra.lanviria.model.FishingDataModel;
import com.norvetra.lanviria.model.FishingPhotoModel;
import com.norvetra.lanviria.model.FishingThreadModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.InfoErrorDisplayModel;
import com.norvetra.lanviria.model.UploadModel;
import com.norvetra.lanviria.user.NewUserMallActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.net.OssUploader;
import com.norvetra.ui.compress.Compressor;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageUtils;
import com.norvetra.util.image.ImageUtils2;
import com.norvetra.util.log.DraftSaver;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.PermissionUtil;
import com.norvetra.util.text.StringUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;
import com.tencent.qcloud.xiaoshipin.common.widget.ShortVideoDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form is driven by `shopType` plus three intent flags (`isDraft`, `isError`, `isAlter`);
 * `submitShop` and `showExitConfirm` are the two ways out that persist data.
 */
public class AddFishingActivity extends BaseMvpActivity {

    @BindView(R.id.add_name_et)
    EditText add_name_et;
    @BindView(R.id.add_name_label)
    TextView add_name_label;
    @BindView(R.id.add_address_et)
    EditText add_address_et;
    @BindView(R.id.add_tel_et)
    EditText add_tel_et;
    @BindView(R.id.add_detail_et)
    EditText add_detail_et;
    @BindView(R.id.add_location_tv)
    TextView add_location_tv;
    @BindView(R.id.add_location_label)
    TextView add_location_label;
    @BindView(R.id.add_type_tv)
    TextView add_type_tv;
    @BindView(R.id.add_change_tv)
    TextView add_change_tv;
    @BindView(R.id.add_fish_tv)
    TextView add_fish_tv;
    @BindView(R.id.add_user_rb1)
    RadioButton add_user_rb1;
    @BindView(R.id.add_user_rb2)
    RadioButton add_user_rb2;
    @BindView(R.id.add_user_rg)
    RadioGroup add_user_rg;


    @BindView(R.id.tv_add_video)
    TextView mTvAddVideo;
    @BindView(R.id.iv_add_img)
    ImageView mIvAddImg;


    @BindView(R.id.view_divider2)
    View mDivider2;
    @BindView(R.id.view_divider3)
    View mDivider3;
    @BindView(R.id.view_divider4)
    View mDivider4;
    /**
     * 1 publishes a fishing spot and 2 edits one (its detail is loaded from the server). 3
     * publishes a shop-style record and 4 edits one; `isServiceShop` is true for 3 and 4.
     * `saveShop` picks its endpoint from this value.
     */
    private int shopType;


    private List<AddThread> addThreads;
    private String userId;
    /**
     * Read from the FORMHASH extra in `loadShopDetail` and passed to `DraftSaver` when a draft is
     * written; it stays null when that method never ran.
     */
    private String formHash;
    /**
     * The one record the form edits. `hasContent` and `checkValid` copy the text fields into it,
     * the pickers replace its type, fish and charge, and the uploads store the returned ids in
     * `addThread.vid` and `addThread.aid` for `saveShop` to send.
     */
    private Shop shop;
    private String[] baitTypes;
    private boolean isDraft;


    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.gv_imgs)
    GridView mGvImgs;
    /**
     * Created only in `initShop`'s draft branch; it is used to delete the old draft row after a
     * successful save or a re-save.
     */
    private DraftDao draftDao;
    /**
     * Report mode: it shows the phone field and requires `reportPhone`, adds act=info to the save,
     * makes `getShopType` return 3, skips the draft prompt on back, and finishes right after a
     * successful save.
     */
    private boolean isError;

    /**
     * When set, the edit endpoints get `shopId` from the intent as the id (not `shop.id`), a
     * success returns `RESULT_OK`, and back leaves without the draft prompt.
     */
    private boolean isAlter;
    /**
     * Filled from the SHOP_ID extra in `loadShopDetail` and 0 until then. It is sent as "id" with
     * the photo upload and, in alter mode, with the edit request.
     */
    private long shopId;
    private String unusedText;
    private boolean initialized = false;

    /**
     * Options used to turn the selected type ids into names. They come from entry 1 of the
     * config's fishing list, or else from the `bait_type` array with ids "0", "1", "2"… taken from
     * the array index.
     */
    private List<FishingDataModel> fishList = new ArrayList<>();
    /**
     * Shared by reference with `PhotoGridAdapter`, so any change here must be followed by
     * `refreshPhotoList` for the grid and `remainingPhotoCount` to catch up.
     */
    public ArrayList<FishingPhotoModel> photoList = new ArrayList<>();
    /**
     * The placeholder is detected by comparing its `pic_addr`; `hasPhotos`, `hasNewPhotos` and
     * `uploadPhotos` use that comparison to skip it.
     */
    private final FishingPhotoModel addButtonPhoto = new FishingPhotoModel("default");

    private PhotoGridAdapter photoAdapter;
    private String photoPath = "";
    private final int MAX_PHOTO_COUNT = 10;
    /**
     * Computed as 10 minus `photoList.size()`, placeholder included. For example, three photos
     * plus the placeholder leave 6, which `pickFromAlbum` passes to the picker as its selection
     * limit.
     */
    private int remainingPhotoCount = MAX_PHOTO_COUNT;
   @BindView(R.id.tv_identity) TextView mTvIdentity;

    /**
     * `REQUEST_ALBUM`, `REQUEST_CAMERA` and `REQUEST_CAMERA_STORAGE` are used as permission
     * request codes. Activity results use literals instead: 1 camera, 100 video, 101 type, 102
     * login, 104 map, 105 fish, 106 charge.
     */
    protected static final int REQUEST_ALBUM = 0x65;
    protected static final int REQUEST_CAMERA = 0x66;
    protected static final int REQUEST_CAMERA_STORAGE = 0x67;
    public static final int REQUEST_MATISSE = 0x2711;

    /**
     * Set together with `videoSize` and `firstFramePath` from the recorder's path, size and
     * firstFrame extras, either in `onActivityResult` or in `onNewIntent`.
     */
    private String videoPath;
    private long videoSize;
    private String firstFramePath;
    private ShortVideoDialog shortVideoDialog;
    private DialogHelper loadingDialog;
    /**
     * Set in `uploadVideo` from the first result of the cover upload (empty when none came back),
     * then sent as `pic_addr` by `uploadFileAndSave`.
     */
    private String coverUrl;
    /**
     * Read from `mEtPhone` in `checkValid` and sent as `report_phone` only in error mode.
     */
    private String reportPhone;
    private String pendingUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_fishing;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The order matters. `readIntentExtras` fixes `shopType`, `isDraft` and the draft `shop`;
        // `setupViewsForUser` builds the header and grid from them; and `initShop` runs last,
        // either creating a fresh `shop` or refilling the views from the draft.
        readIntentExtras();
        setupViewsForUser();
        initShop();
    }


    private void readIntentExtras() {
        // Created first because every upload path shows and dismisses this loading dialog.
        loadingDialog = new DialogHelper();

        isDraft = getIntent().getBooleanExtra("isDrafts", false);
        isError = getIntent().getBooleanExtra("ISERROR", false);
        isAlter = getIntent().getBooleanExtra("ISALTER", false);
        if (isDraft) {
            shop = (Shop) getIntent().getSerializableExtra("draft_bean");
            // Drafts keep the type as a string in `mallID`, so it is parsed back here; a
            // non-numeric value would throw.
            shopType = Integer.parseInt(shop.mallID);
            if (shop.picList != null) {
                // A saved draft's picture list already holds whatever `photoList` held at save
                // time, so nothing is appended here.
                photoList.addAll(shop.picList);
            }
            LogUtil.print("AddMallActivity", "draft:" + new Gson().toJson(shop));
        } else {
            shopType = getIntent().getIntExtra("TYPE", 1);
            // A new form starts with only the add placeholder in the grid.
            photoList.add(addButtonPhoto);
        }
        Log.e("AddMallActivity", "type:" + shopType);

    }


    private void setupViewsForUser() {
        // Without a signed-in user, login opens under request 102. `onActivityResult` then reruns
        // this method if data came back, or finishes the screen.
        if (DataModel.getInstance().getUser() == null) {
            SkipHelper.startLoginForResult(AddFishingActivity.this, 102);
        } else {
            userId = DataModel.getInstance().getUser().userId;
            // Config entry 1 holds the type options. When it is missing, the fallback names come
            // from `bait_type` and each id is its index, so the third name gets id "2".
            if (DataModel.getInstance().getConfig() != null
                    && !ListUtils.isEmpty(DataModel.getInstance().getConfig().getFishing().get(1).getData())) {
                fishList = DataModel.getInstance().getConfig().getFishing().get(1).getData();
            } else {
                fishList.clear();
                baitTypes = getResources().getStringArray(R.array.bait_type);
                for (int i = 0; i < baitTypes.length; i++) {
                    FishingDataModel model = new FishingDataModel();
                    model.setId(String.valueOf(i));
                    model.setName(baitTypes[i]);
                    fishList.add(model);
                }
            }

            // rb设置监听
            add_user_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // `rb1` maps to identity "1" and `rb2` to "2"; `saveShop` sends these values
                    // and `fillShop` reads them back. The phone hint is refreshed because its
                    // asterisk depends on the current state.
                    if (add_user_rb1.getId() == checkedId) {
                        shop.identity = "1";
                        if (!"0".equals(chargeText)) {
                        }
                    } else if (add_user_rb2.getId() == checkedId) {
                        shop.identity = "2";
                    }
                    mTvPhone.setText(getPhoneHint());
                }
            });

            setupHeader();
            // The adapter gets the same list instance; `deletePhoto`, the pickers and
            // `convertDetail` mutate it in place.
            photoAdapter = new PhotoGridAdapter(this, photoList);

            // Also recomputes `remainingPhotoCount`, which draft restores need before the picker
            // opens.
            if (photoList.size() > 0) {
                refreshPhotoList();
            }

            photoAdapter.setListener(new PhotoGridAdapter.OnPhotoDeleteListener() {
                @Override
                public void onDeleteClick(View view, int position) {
                    deletePhoto(position);
                }
            });
            mGvImgs.setAdapter(photoAdapter);
            mGvImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps are routed by entry: a video opens the preview, the last position opens
                    // the add picker, and any other position opens the full-screen viewer.
                    if(!TextUtils.isEmpty(photoList.get(position).getVod_addr())) {
                        openVideoPreview(photoList.get(position));
                    } else {
                        if (position == photoList.size() - 1) {
                            showPhotoPicker();
                        } else {
                            ArrayList<Picture> list = new ArrayList<>();
                            for (FishingPhotoModel photo : photoList) {
                                Picture picture = new Picture();
                                picture.url = photo.getPic_addr();
                                list.add(picture);
                            }

                            // the last item is the "add" placeholder
                            list.remove(list.size() - 1);

                            // Dropping the trailing placeholder leaves the earlier indices
                            // unchanged, so the tapped position still matches the picture list.
                            Intent intent = new Intent(AddFishingActivity.this, PictureActivity.class);
                            intent.putParcelableArrayListExtra("PICTURE_LIST", list);
                            intent.putExtra("POSITION", position);
                            startActivity(intent);
                        }
                    }
                }
            });


        }

    }

    /**
     * A fresh `shop` gets an empty type list and fish options from config entry 0. A draft `shop`
     * is passed to `fillShop` and `applyMapResult` as its own source, which just redraws the views
     * from its fields.
     */
    private void initShop() {
        addThreads = new ArrayList<>();
        if (shop == null) {
            shop = new Shop();
            shop.type = new ArrayList<>();

            shop.fish = new ArrayList<>();

            if (DataModel.getInstance().getConfig() != null) {
                shop.fish.clear();
                // `addAll` copies references, so clearing the checked flags also changes the
                // config's own option objects.
                shop.fish.addAll(DataModel.getInstance().getConfig().getFishing().get(0).getData());
                for (FishingDataModel fish : shop.fish) {
                    fish.setChecked(false);
                }
            }

            shop.addThread = new AddThread();
        } else {
            draftDao = new DraftDao(this);
            fillShop(shop);
            applyMapResult(shop);
        }
    }

    private void showPhotoPicker() {
        // The limit uses `remainingPhotoCount`, which counts the placeholder, so the picker opens
        // only while `photoList` holds fewer than 10 entries.
        if (remainingPhotoCount <= 0) {
            CommonUtils.showToast(String.format("最多只能添加%d张图片", 9));
        } else {
            // Keeps the chooser from being shown on an activity that is already closing.
            if (isFinishing()) return;
            View insettView = LayoutInflater.from(this)
                    .inflate(R.layout.dynamic_share_right_select_layout, null);

            // `show()` comes before `setContentView` on the window, so the custom layout replaces
            // the dialog's own content instead of being replaced by it.
            AlertDialog insettDialog = new AlertDialog.Builder(this, R.style.Translucent).create();
            insettDialog.show();

            insettDialog.setCancelable(true);
            insettDialog.getWindow().setContentView(insettView);
            insettDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            insettDialog.getWindow().setWindowAnimations(R.style.popwin_fast_anim_style);// 设置窗口弹出动画

            // The layout's two text rows are reused: `tv_del` becomes the album option and
            // `tv_copy` the camera option.
            TextView del = (TextView) insettView.findViewById(R.id.tv_del);
            del.setText("从相册中选择");
            TextView copy = (TextView) insettView.findViewById(R.id.tv_copy);
            copy.setText("拍照");

            copy.setOnClickListener(v -> {
                if (!isFinishing()) {
                    insettDialog.dismiss();
                    takePhoto();
                }
            });
            del.setOnClickListener(v -> {
                if (!isFinishing()) {
                    insettDialog.dismiss();
                    pickFromAlbum();
                }
            });
        }
    }


    /**
     * Each missing permission starts a request and ends the call, storage first and then camera.
     * The camera opens only when both are granted and `photoList` has at most 10 entries. The shot
     * is picked up under request code 1 through `CommonUtils.photoFile`.
     */
    final void takePhoto() {

        if (!PermissionUtil.hasPermission(AppContext.application, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtil.requestPermission(ContextUnwrapper.unwrapContext(this), Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale), REQUEST_CAMERA_STORAGE);
        } else if (!PermissionUtil.hasPermission(AppContext.application, Manifest.permission.CAMERA)) {
            PermissionUtil.requestPermission(ContextUnwrapper.unwrapContext(this), Manifest.permission.CAMERA,
                    getString(R.string.mis_permission_take), REQUEST_CAMERA);
        } else if (photoList.size() > 10) {
            CommonUtils.showToast("最多上传10张");
        } else {
            CommonUtils.openCamera(this);
        }
    }

    /**
     * Only PNG and JPEG can be selected, capped at `remainingPhotoCount`; the chosen paths come
     * back under `REQUEST_MATISSE`.
     */
    final void pickFromAlbum() {
        if (!PermissionUtil.hasPermission(AppContext.application, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtil.requestPermission(ContextUnwrapper.unwrapContext(this), Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale), REQUEST_ALBUM);
        } else {

            Matisse.from(this)
                    .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                    .countable(true)
                    .theme(R.style.Matisse_Dracula)
                    .maxSelectable(remainingPhotoCount)
                    .showSingleMediaType(true)
                    .restrictOrientation(-1)
                    .thumbnailScale(0.85f)
                    .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                    .forResult(REQUEST_MATISSE);
        }
    }


    /**
     * A leading asterisk marks a required field. Shop types always get the contact label with it.
     * Spots drop it only when `chargeText` is exactly "0": price "0" with charge type 1 gives "0"
     * (optional), while type 2 gives "0/斤" (still required).
     */
    private String getPhoneHint() {
        return isServiceShop()
                ? "*联系电话"
                : "0".equals(chargeText) ? "  钓场电话" : "*钓场电话";
    }

    /**
     * Type 3 relabels the name and location fields and hides the type, charge and fish rows. Type
     * 2 starts the detail request. Type 4 keeps the default title and rows. Every type gets the
     * submit button on the right.
     */
    private void setupHeader() {
        String title = "添加钓场";
        if (shopType == 1) {
            title = "添加钓场";
        } else if (shopType == 3) {
            title = "添加渔具店";
            add_name_label.setText("*店铺名称");
            add_name_et.setHint("请输入店铺名称");
            add_location_label.setText("*店铺位置");
            add_location_tv.setHint("请选取店铺位置");

            mTvPhone.setText(getPhoneHint());
            mDivider2.setVisibility(View.GONE);
            mDivider3.setVisibility(View.GONE);
            mDivider4.setVisibility(View.GONE);
            findViewById(R.id.add_type_ll).setVisibility(View.GONE);
            findViewById(R.id.add_charge_ll).setVisibility(View.GONE);
            findViewById(R.id.add_fish_ll).setVisibility(View.GONE);
            add_user_rb1.setText("渔具店老板");
            add_detail_et.setHint(R.string.tip_dianpu_recommend);
        } else if (shopType == 2) {
            title = "编辑钓场";
            if (isError) {
                mEtPhone.setVisibility(View.VISIBLE);
            }
            loadShopDetail();
        }
        if (isServiceShop()) {
            if (mTvIdentity != null) {
                mTvIdentity.setText("*选择身份");
            }
        }
        showTitleBar(true, title);
        setRightTextRes(R.string.submit, ContextCompat.getColor(this, R.color.primary_default_dark));
    }

    /**
     * Copies a source record into `shop` and redraws the form. The source is `shop` itself for
     * drafts, or the record built by `convertDetail` in edit mode.
     */
    private void fillShop(Shop addThread) {
        if (CommonUtils.isNotEmpty(addThread.id + ""))
            shop.id = addThread.id;
        shop.tel = addThread.tel;
        shop.info = addThread.info;
        shop.pic_id = addThread.pic_id;
        shop.address = addThread.address;
        shop.fishData = addThread.fishData;
        shop.typeData = addThread.typeData;
        shop.identity = addThread.identity;
        shop.name = addThread.name;
        shop.business = addThread.business;
        shop.charge = addThread.charge;
        shop.lng = addThread.lng;
        shop.lat = addThread.lat;
        shop.city_code = addThread.city_code;
        shop.play_url = addThread.play_url;
        shop.vod_attachid = addThread.vod_attachid;

        // A draft may point at a video file that has since been removed; in that case both the
        // video path and the cover path are cleared so no upload is attempted.
        if (isDraft && !TextUtils.isEmpty(shop.play_url)) {
            File file = new File(shop.play_url);
            if (!file.exists()) {
                shop.play_url = "";
                shop.addThread.uri = "";
            }
        }

        // The cover and upload ids from the source replace the current ones unless the screen is
        // in report mode.
        if (addThread.addThread != null && !isError) {
            shop.addThread = addThread.addThread;
            if (shopType == 1) {
            } else if (shopType == 3) {
            }
        }

        // `typeData` is comma-separated ids and is read only when `fishData` is also present. For
        // example, ",2,5" adds 2 and 5 and skips the empty piece; a non-numeric piece would throw.
        if (CommonUtils.isNotEmpty(shop.fishData) && CommonUtils.isNotEmpty(shop.typeData)) {

            String[] types = shop.typeData.split(",");
            for (int i = 0; i < types.length; i++) {
                if (CommonUtils.isNotEmpty(types[i])) {
                    int id = Integer.parseInt(types[i]);

                    shop.type.add(id);
                }
            }
        }

        // Every fish option whose id appears in `fishData` is marked checked. For "2,7", the
        // options with ids "2" and "7" become checked and the rest are left as they were.
        if (CommonUtils.isNotEmpty(shop.fishData)) {
            String[] fishes = shop.fishData.split(",");
            Log.e("initShop", "initShop: " + shop.fishData);
            for (int i = 0; i < shop.fish.size(); i++) {
                for (int j = 0; j < fishes.length; j++) {
                    if (fishes[j].equals(shop.fish.get(i).getId())) {
                        Log.e("initShop", "fishData: " + fishes[j]);
                        shop.fish.get(i).setChecked(true);
                    }
                }
            }

        }

        if (CommonUtils.isNotEmpty(shop.name)) {
            add_name_et.setText(shop.name);
        }

        if (CommonUtils.isNotEmpty(shop.business)) {
            add_address_et.setText(shop.business);
        }

        if (CommonUtils.isNotEmpty(shop.address)) {
            add_location_tv.setText(shop.address);
        }

        // These three labels are rebuilt from `shop`, since the type, charge and fish rows show
        // derived text rather than raw values.
        refreshTypeText();
        refreshChargeText();
        refreshFishText();

        if (CommonUtils.isNotEmpty(shop.tel)) {
            add_tel_et.setText(shop.tel);
        }

        if (CommonUtils.isNotEmpty(shop.info)) {
            add_detail_et.setText(shop.info);
        }

        // Checking a radio button also fires the group listener, which writes the same identity
        // back and refreshes the phone hint.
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


    /**
     * Back goes through `onReturnClick` so the draft prompt can run. Every key returns false and
     * `super` is not called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onReturnClick();
        }
        return false;
    }

    @Override
    protected void onReturnClick() {
        hideKeyboard();
        // The draft prompt appears only for a plain add or draft session that has some input. Note
        // that `hasContent` also copies the text fields into `shop`, which the draft save relies
        // on.
        if (hasContent() && !isError && !isAlter) {
            showExitConfirm("是否保存到草稿箱");
        } else {
            finish();
        }
    }

    @Override
    public void onRightClick() {
        submitShop();
    }

    @OnClick({R.id.add_location_tv, R.id.add_type_tv, R.id.add_change_tv, R.id.add_fish_tv, R.id.tv_help, R.id.tv_add_video, R.id.iv_add_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_location_tv:
                openMapPicker();
                break;
            case R.id.add_type_tv:
                openTypePicker();
                break;
            case R.id.add_change_tv:
                openChargePicker();
                break;
            case R.id.add_fish_tv:
                openFishPicker();
                break;
            case R.id.tv_add_video:
                checkVideoPermission();
                break;
            case R.id.iv_add_img:
                showPhotoPicker();
                break;
            case R.id.tv_help:
                // The help page query depends on whether this is a shop type or a spot type.
                if (isServiceShop()) {
                    SkipHelper.openH5Page(this, AppConstants.appH5Url.concat("page/user?p=fishshop"));
                } else {
                    SkipHelper.openH5Page(this, AppConstants.appH5Url.concat("page/user?p=fishing"));
                }
                break;
        }
    }


    /**
     * The parameter shadows the field, hence the explicit `this.shop`. Only the location fields
     * are copied: the map result under request 104, or the draft itself.
     */
    private void applyMapResult(Shop shop) {
        this.shop.city_code = shop.city_code;
        this.shop.area_code = shop.area_code;
        this.shop.lat = shop.lat;
        this.shop.lng = shop.lng;
        this.shop.address = shop.address;

        if (CommonUtils.isNotEmpty(this.shop.address)) {
            add_location_tv.setText(this.shop.address);
        }

        Log.d("SHOPMAP_ACTIVITY_RESULT", shop.city_code + ":" + shop.area_code);
    }




    /**
     * The recorder can return to this existing instance through a new intent instead of a result.
     * The same path, size and firstFrame extras are handled as in the 102 result code.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String path = intent.getStringExtra("path");
        long size = intent.getLongExtra("size", 0);
        String firstFrame = intent.getStringExtra("firstFrame");
        Log.d("RecordVideo onNewIntent", "video:" + path + " size: " + size);
        if (!TextUtils.isEmpty(path)) {
            videoPath = path;
            videoSize = size;
            firstFramePath = firstFrame;
            handleVideoRecorded(firstFramePath);
        }
    }


    private void handleVideoRecorded(String path) {
        // The recorded first frame becomes the video's cover: it is decoded, saved as a JPEG at a
        // new path, and that path is stored in `shop.addThread.uri` for `uploadVideo` to send.
        Bitmap bitmap = ImageUtils.getInstance().decodeWithRotation(path, 700, 460);
        AddThread addThread = new AddThread();
        addThread.type = true;
        addThread.bitmap = bitmap;
        addThread.uri = CommonUtils.createImagePath();

        ImageUtils.getInstance().saveJpeg(addThread.bitmap, addThread.uri);

        shop.addThread.uri = addThread.uri;
        shop.play_url = videoPath;
        shop.size = videoSize;

        // replace a video that has not been uploaded yet
        if(photoList.size()>0
                &&!TextUtils.isEmpty(photoList.get(0).getVod_addr())
                &&TextUtils.isEmpty(photoList.get(0).getId())) {
            photoList.remove(0);
        }

        FishingPhotoModel photoModel = new FishingPhotoModel(addThread.uri);
        photoModel.setVod_addr(videoPath);
        // Marked compressed so `compressPhotos` leaves the video entry alone.
        photoModel.setHasCompress(true);
        photoList.add(0, photoModel);
        refreshPhotoList();
    }


    /**
     * Maps each selected type id to its name through `fishList`, in selection order. For example,
     * types [0, 2] against ids "0", "1", "2" named A, B, C give "A,C". Any exception is only
     * printed and leaves the label as it was.
     */
    private void refreshTypeText() {
        try {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < shop.type.size(); i++) {
                LogUtil.e("[mShop.type.get(i):" + String.valueOf(shop.type.get(i)));
                for (FishingDataModel model : fishList) {
                    LogUtil.e("model:" + model.toString());

                    if (model.getId().equals(String.valueOf(shop.type.get(i)))) {
                        if (TextUtils.isEmpty(sb)) {
                            sb.append(model.getName());
                        } else {
                            sb.append(",").append(model.getName());
                        }
                    }
                }
            }
            LogUtil.e("model:" + sb);
            add_type_tv.setText(sb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the names of the checked fish options with commas, in list order.
     */
    private void refreshFishText() {
        String types = "";
        for (int i = 0; i < shop.fish.size(); i++) {
            if (shop.fish.get(i).isChecked()) {
                if (types == "") {
                    types += shop.fish.get(i).getName();
                } else {
                    types += "," + shop.fish.get(i).getName();
                }
            }
        }
        add_fish_tv.setText(types);
    }

    /**
     * The derived charge label; "0" means free, and `getPhoneHint` reads it to decide whether the
     * phone is required.
     */
    String chargeText = "";

    /**
     * Price plus a unit suffix chosen by charge type: 2 per jin, 3 per day, 4 per hour, none
     * otherwise. For example, "30" with type 3 gives "30/天". A value of exactly "0" shows the free
     * label and makes identity optional.
     */
    private void refreshChargeText() {
        if (shop.charge != null) {
            chargeText = shop.charge.getPrice();
            if ("2".equals(shop.charge.getType())) {
                chargeText = chargeText + "/斤";
            } else if ("3".equals(shop.charge.getType())) {
                chargeText = chargeText + "/天";
            } else if ("4".equals(shop.charge.getType())) {
                chargeText = chargeText + "/时";
            }
            mTvPhone.setText(getPhoneHint());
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
            mTvPhone.setText(getPhoneHint());
        }
    }


    private void submitShop() {
        // The right button is re-enabled on a failed check and disabled during a submit, so only
        // one upload chain runs at a time.
        if (!checkValid()) {
            mTvTitleRight.setEnabled(true);
        } else {

            mTvTitleRight.setEnabled(false);
            loadingDialog.showLoading(ContextUnwrapper.unwrapContext(AddFishingActivity.this));
            // The chain runs video, then photos, then save. The video step is skipped once `vid`
            // is set, so a retry after a later failure does not upload the video again.
            if (TextUtils.isEmpty(shop.addThread.vid) && hasUnuploadedVideo()) {
                uploadVideo();
            } else {
                if(hasNewPhotos()) {
                    uploadPhotos();
                } else {
                    saveShop();
                }
            }
        }
    }

    private void uploadVideo() {
        try {
            // The map key carries both the part name and a filename fragment, so its exact quoting
            // has to be kept.
            Map params = new HashMap<>();
            params.put("image_file_1\"; filename=\"" + shop.addThread.uri,
                    RequestBody.create(MediaType.parse("image/png"), new File(shop.addThread.uri)));
            params.put("type", RequestBody.create(MediaType.parse("text/plain"), "fishing"));
            ApiRequests.uploadFishingList(params)
                    .flatMap(new Function<HttpResult<List<FishingThreadModel>>, ObservableSource<HttpResult<UploadModel>>>() {
                        @Override
                        public ObservableSource<HttpResult<UploadModel>> apply(@NonNull HttpResult<List<FishingThreadModel>> model) throws Exception {
                            // The cover must finish uploading first, because its returned address
                            // becomes `coverUrl`, which `uploadFileAndSave` sends with the video.
                            coverUrl = "";
                            if (!ListUtils.isEmpty(model.getData())) {
                                coverUrl = model.getData().get(0).getPic_addr();
                            }
                            return uploadFileAndSave(shop.play_url, shop.size);
                        }
                    })
                    .subscribe(new ErrorHandlingSubscriber<HttpResult<UploadModel>>() {


                        @Override
                        public void onNext(@NonNull HttpResult<UploadModel> model) {
                            // Only code 200 moves the chain on. The first returned attachment id
                            // becomes `vid`, and then photos or the save follow.
                            if (model.getCode() == 200) {
                                if (!ListUtils.isEmpty(model.getData().getAids())) {
                                    shop.addThread.vid = model.getData().getAids().get(0);
                                }

                                if (!hasNewPhotos()) {
                                    saveShop();
                                } else {
                                    uploadPhotos();
                                }
                            } else {
                                CommonUtils.showToast(model.getMsg());
                                mTvTitleRight.setEnabled(true);
                                loadingDialog.dismissLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Every failure path re-enables submit and hides the loading dialog so
                            // the user can try again.
                            super.onError(t);
                            mTvTitleRight.setEnabled(true);
                            loadingDialog.dismissLoading();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registered in the base activity's `disposables` together with the
                            // other requests.
                            disposables.add(d);
                        }
                    });
        } catch (Exception e) {
            // Errors while building the request, such as file access, end here with a generic
            // error toast.
            e.printStackTrace();
            CommonUtils.showToastRes(R.string.tip_error_try);
        }

    }


    /**
     * An entry without a server id exists only on the device and is removed at once. An uploaded
     * entry needs a confirmation and a server delete first.
     */
    private void deletePhoto(final int position) {
        final FishingPhotoModel model = photoList.get(position);
        if (TextUtils.isEmpty(model.getId())) {
            photoList.remove(position);
            refreshPhotoList();
        } else {
            DialogHelper.showYesNoDialog(this, "确定删除吗", new DialogHelper.DialogCallback() {
                @Override
                public void onConfirm() {
                    deleteRemotePhoto(position, model);
                }

                @Override
                public void onCancel() {

                }
            });
        }


    }

    private void deleteRemotePhoto(final int position, FishingPhotoModel fishingPhotoModel) {
        DialogHelper.showProgress(this);

        // A video entry and an image entry use different delete endpoints, both keyed by the
        // entry's server id.
        Observable<HttpResult> observable = !TextUtils.isEmpty(fishingPhotoModel.getVod_addr()) ? ApiRequests.deleteFishingVideo(fishingPhotoModel.getId())
                : ApiRequests.deleteFishingImage(fishingPhotoModel.getId());

        observable.subscribe(new ErrorHandlingSubscriber<HttpResult>() {
            @Override
            public void onNext(HttpResult fishingModel) {
                // The entry is removed by the position captured at tap time, and only when the
                // server answers 200.
                if (fishingModel.getCode() == 200) {
                    photoList.remove(position);
                    refreshPhotoList();
                }
                DialogHelper.dismissProgress();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                DialogHelper.dismissProgress();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }


    /**
     * Runs synchronously over every entry except the last (the placeholder) and skips entries
     * already compressed, so repeat calls such as draft save followed by submit do no extra work.
     */
    private void compressPhotos() {
        for (int i = 0; i < photoList.size() - 1; i++) {
            FishingPhotoModel fishingPhotoModel = photoList.get(i);
            if (!fishingPhotoModel.isHasCompress()) {
                // The GPS position is read from the original file before compression replaces the
                // path. A photo without a position gets "-1,-1".
                LatLng latLng = ImageUtils2.readGpsLatLng(fishingPhotoModel.getPic_addr());
                if (latLng!= null) {
                    fishingPhotoModel.setGps(latLng.latitude + "," + latLng.longitude);
                } else {
                    fishingPhotoModel.setGps("-1,-1");
                }
                // The default is 80. When config has a watermark_quality, it replaces it and must
                // parse as an int.
                int quailty = 80;
                if(DataModel.getInstance().getConfig()!= null && CommonUtils.isNotEmpty(DataModel.getInstance().getConfig().getWatermark_quality())) {
                    quailty = Integer.parseInt(DataModel.getInstance().getConfig().getWatermark_quality());
                }
                Compressor.Builder builder = new Compressor.Builder(AppContext.application);
                builder.setQuality(quailty)
                        .setBitmapConfig(Bitmap.Config.ARGB_4444)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG);
                try {
                    ExifInterface exifInterface = new ExifInterface(fishingPhotoModel.getPic_addr());
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                    // A 90-degree EXIF rotation swaps the size limits to 1344 by 700; any other
                    // orientation uses 700 by 1344.
                    if(orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        builder.setMaxWidth(1344.0F).setMaxHeight(700.0F);
                    } else {
                        builder.setMaxWidth(700.0F).setMaxHeight(1344.0F);
                    }
                    final String compressedUri =builder.build()
                            .compressToFile(new File(fishingPhotoModel.getPic_addr())).getAbsolutePath();
                    if (!TextUtils.isEmpty(compressedUri)) {
                        // The compressed file's path replaces the original. If compression throws,
                        // the entry keeps its original path and stays uncompressed, but keeps the
                        // GPS value already set.
                        fishingPhotoModel.setPic_addr(compressedUri);
                        fishingPhotoModel.setHasCompress(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            LogUtil.log("addImagesToThread:" + fishingPhotoModel.toString());
        }
    }

    /**
     * Compresses first, then uploads only new pictures: no video address, no server id, a
     * non-empty path, and not the placeholder.
     */
    private void uploadPhotos() {
        compressPhotos();
        List<File> files = new ArrayList<>();
        StringBuilder gpsBuilder = new StringBuilder();
        for (FishingPhotoModel model : photoList) {
            if (TextUtils.isEmpty(model.getVod_addr()) && TextUtils.isEmpty(model.getId()) && !TextUtils.isEmpty(model.getPic_addr()) && !model.getPic_addr().equals(addButtonPhoto.getPic_addr())) {
                files.add(new File(model.getPic_addr()));
                // GPS values are joined in file order with "|". For example, two photos give
                // "30.1,120.2|-1,-1|", which goes through `StringUtils.dmsToDegrees` before being
                // sent.
                gpsBuilder.append(model.getGps()).append("|");
                Log.e("img", model.getPic_addr());
            }
        }
        Map params = new HashMap<>();
        for (int i = 0; i < files.size(); i++) {
            if(files.get(i)!= null) {
                // Parts are numbered `image_file_1` upward in the same order as the GPS string, so
                // the two have to stay aligned.
                params.put("image_file_" + (i + 1) + "\"; filename=\"" + files.get(i).getName(), RequestBody.create(MediaType.parse("image/png"), files.get(i)));
            }
        }
        params.put("type", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(getShopType())));
        params.put("id", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(shopId)));
        params.put("gps", RequestBody.create(MediaType.parse("text/plain"), StringUtils.dmsToDegrees(gpsBuilder.toString(), "|")));
        Log.e("img", params.toString());
        ApiRequests.uploadFishing(params)
                .subscribe(new ErrorHandlingSubscriber<HttpResult<FishingThreadModel>>() {
                    @Override
                    public void onNext(HttpResult<FishingThreadModel> t) {
                        if (t.getCode() == 200) {
                            // The returned ids are joined with commas and the trailing comma is
                            // trimmed: ["11", "12"] gives "11,12,", then "11,12", which `saveShop`
                            // sends as `pic_ids`.
                            StringBuilder aids = new StringBuilder();
                            if (!ListUtils.isEmpty(t.getData().getAids())) {
                                for (String s : t.getData().getAids()) {
                                    aids.append(s).append(",");
                                }
                            }
                            shop.addThread.aid = StringUtils.trimTrailingComma(aids.toString());
                            saveShop();
                        } else {
                            loadingDialog.dismissLoading();
                            CommonUtils.showToast(t.getMsg());
                            mTvTitleRight.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mTvTitleRight.setEnabled(true);
                        loadingDialog.dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Sent as the "type" value of the uploads: 3 in report mode and 1 otherwise.
     */
    private int getShopType() {
        return isError?3:1;
    }

    /**
     * Uploads the file under a dated key, then registers the resulting URL with the size and
     * upload type. It returns null for an empty path.
     */
    private Observable<HttpResult<UploadModel>> uploadVideoResumable(String path, long videoSize) {
        Observable<HttpResult<UploadModel>> observable = null;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            String key = OssUploader.buildDatedKey(file.getName());
            LogUtil.e("ResumableUploadResultBean:" + path + "         " + file.getName());
            observable = OssUploader.getInstance().resumableUpload(key, path).flatMap(new Function<ResumableUploadResultBean, Observable<HttpResult<UploadModel>>>() {
                @Override
                public Observable<HttpResult<UploadModel>> apply(@NonNull ResumableUploadResultBean resumableUploadResultBean) throws Exception {
                    return ApiRequests.uploadByTypeWithIndex(1, resumableUploadResultBean.getUrl(), "" + videoSize, getShopType());
                }
            });
        }
        return observable;
    }

    /**
     * Same resumable upload as above, but registered through a parameter map that also carries
     * `coverUrl`, so it must run after the cover upload. It returns null for an empty path.
     */
    private Observable<HttpResult<UploadModel>> uploadFileAndSave(String videoThumbUrl, long size) {
        Observable<HttpResult<UploadModel>> observable = null;
        if (!TextUtils.isEmpty(videoThumbUrl)) {
            File file = new File(videoThumbUrl);
            String key = OssUploader.buildDatedKey(file.getName());
            LogUtil.e("ResumableUploadResultBean:" + videoThumbUrl + "         " + file.getName());
            observable = OssUploader.getInstance().resumableUpload(key, videoThumbUrl).flatMap(new Function<ResumableUploadResultBean, Observable<HttpResult<UploadModel>>>() {
                @Override
                public Observable<HttpResult<UploadModel>> apply(@NonNull ResumableUploadResultBean resumableUploadResultBean) throws Exception {
                    Map<String, Object> params = new HashMap<>();
                    params.put("pic_addr", coverUrl);
                    params.put("idtype", 1);
                    params.put("type", getShopType());
                    params.put("url", resumableUploadResultBean.getUrl());
                    params.put("size", size);
                    return ApiRequests.uploadByMap(params);
                }
            });
        }
        return observable;
    }

    /**
     * Optional fields are added only when present, while location, coordinates and name are always
     * added. `pic_ids` and `vod_attachid` come from the upload steps.
     */
    private void saveShop() {
        Observable<HttpResult<FishingThreadModel>> observable = null;
        Map<String, Object> params = new HashMap<>();
        params.put("location", shop.address);
        params.put("longitude", shop.lng);
        params.put("latitude", shop.lat);
        params.put("name", shop.name);

        if (isError) {
            if (!TextUtils.isEmpty(reportPhone)) {
                params.put("report_phone", reportPhone);
            }
            params.put("act", "info");
        }

        if (shop.info != null)
            params.put("desc", shop.info);
        if (shop.city_code != null)
            params.put("city_code", shop.city_code);
        if (shop.area_code != null)
            params.put("area_code", shop.area_code);
        if (shop.identity != null)
            params.put("identity", shop.identity);
        if (!TextUtils.isEmpty(shop.tel))
            params.put("phone", shop.tel);

        if (!TextUtils.isEmpty(shop.business))
            params.put("business", shop.business);

        if (CommonUtils.isNotEmpty(shop.addThread.aid)) {
            params.put("pic_ids", shop.addThread.aid);
        }
        if (CommonUtils.isNotEmpty(shop.addThread.vid)) {
            params.put("vod_attachid", shop.addThread.vid);
        }

        // The spot types also send type ids, charge and fish ids. `checkValid` guarantees a
        // non-null charge for these types.
        if (shopType == 1 || shopType == 2) {
            String types = "";
            // Type ids are joined in order: [2, 5] gives "2,5". The checked fish ids below are
            // joined the same way.
            for (int i = 0; i < shop.type.size(); i++) {
                if (types.equals("")) {
                    types += String.valueOf(shop.type.get(i));
                } else {
                    types += "," + String.valueOf(shop.type.get(i));
                }
            }
            params.put("type", types);
            params.put("charge_type", shop.charge.getType());
            params.put("charge_sum", shop.charge.getPrice());


            types = "";
            for (int i = 0; i < shop.fish.size(); i++) {
                if (shop.fish.get(i).isChecked()) {
                    if (types.equals("")) {
                        types += shop.fish.get(i).getId();
                    } else {
                        types += "," + shop.fish.get(i).getId();
                    }
                }
            }
            params.put("fish", types);
            // The endpoint depends on type and mode: type 1 publishes a spot and type 2 edits one;
            // type 3 publishes a shop and any other type edits one. The edit id is `shopId` in
            // alter mode and `shop.id` otherwise.
            if (shopType == 1) {
                observable = ApiRequests.publishFishing(params);
            } else {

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
        observable.subscribe(new ErrorHandlingSubscriber<HttpResult<FishingThreadModel>>() {
            @Override
            public void onNext(@NonNull HttpResult<FishingThreadModel> t) {
                loadingDialog.dismissLoading();
                // The server message is shown for every response, success or not.
                CommonUtils.showToast(t.getMsg());
                if (t.getCode() == 200) {

                    LogUtil.e(t.toString());

                    // `finish()` only requests closing, so the branches below still run; a saved
                    // draft in add mode still shows the result dialog or opens the next screen.
                    if (isDraft) {
                        draftDao.delete(shop.daoId);
                        finish();
                    }
                    if (isError) {
                        finish();
                    } else {
                        if (!isAlter) {
                            if (shopType == 3) {
                                showResultDialog(t);
                            } else {
                                onSaveSuccess(t);
                            }

                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                } else {
                    mTvTitleRight.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mTvTitleRight.setEnabled(true);
                loadingDialog.dismissLoading();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }

    /**
     * Status "1" opens the detail screen for the returned tid, which must parse as a long, with a
     * flag that is true for shop types; any other status opens the user's list screen for this
     * type.
     */
    private void onSaveSuccess(HttpResult<FishingThreadModel> result) {
        if ("1".equals(result.getData().getStatus())) {
            MallDetailActivity.start(this, Long.parseLong(result.getData().getTid()), !(shopType == 1 || shopType == 2));
        } else {
            Intent intent = new Intent(ContextUnwrapper.unwrapContext(this), NewUserMallActivity.class);
            intent.putExtra("SHOP_TYPE", shopType);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 提交成功结果弹窗
     */
    private void showResultDialog(final HttpResult<FishingThreadModel> result) {
        // The dialog cannot be cancelled from outside, so one of its two buttons has to be
        // pressed; both lead to `onSaveSuccess`, and confirm first copies the account to the
        // clipboard.
        if (isFinishing()) return;
        if (result == null) return;
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(AddFishingActivity.this, R.style.Translucent).create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.fish_layout_dialog);
        window.setWindowAnimations(R.style.popwin_anim_style);
        TextView titleText = (TextView) window.findViewById(R.id.dialog_title_tv);
        TextView contentText = (TextView) window.findViewById(R.id.dialog_content_tv);
        View btSure = window.findViewById(R.id.bt_sure);
        View btCancel = window.findViewById(R.id.bt_cancel);
        titleText.setText(result.getData().getTitle());
        String account = result.getData().getAccount();
        String content = result.getData().getMessage();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(content)) {
            // Every occurrence of the account in the message is wrapped in a font tag and rendered
            // as HTML. If either value is empty, the content view keeps its layout text.
            content = content.replace(account, "<font color='#111111'>" + account + "</font>");
            contentText.setText(Html.fromHtml(content));
        }
        btSure.setOnClickListener(v -> {
            dialog.cancel();
            CommonUtils.copyText(this, result.getData().getAccount());
            onSaveSuccess(result);
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                onSaveSuccess(result);
            }
        });

    }

    /**
     * Copies the untrimmed text fields into `shop` as a side effect. Fields that are hidden for
     * the current type, such as the spot type and charge for shop types, do not count as content.
     */
    private boolean hasContent() {
        shop.name = add_name_et.getText().toString();
        shop.business = add_address_et.getText().toString();
        shop.tel = add_tel_et.getText().toString();
        shop.info = add_detail_et.getText().toString();
        shop.fishData = add_fish_tv.getText().toString();
        boolean hasContent = (CommonUtils.isNotEmpty(shop.addThread.uri)
                && (shopType == 1 || shopType == 3))
                ||
                CommonUtils.isNotEmpty(shop.name)
                || CommonUtils.isNotEmpty(shop.address)
                || ((shop.type.size() != 0) && (shopType == 1 || shopType == 2))
                || ((shop.charge != null) && (shopType == 1 || shopType == 2))
                || (CommonUtils.isNotEmpty(shop.fishData) && (shopType == 1 || shopType == 2))
                || CommonUtils.isNotEmpty(shop.identity)
                || CommonUtils.isNotEmpty(shop.tel)
                || CommonUtils.isNotEmpty(shop.info);

        return hasContent;
    }

    /**
     * Checks run in a fixed order, and the first failure shows one toast and returns false. Text
     * fields are trimmed into `shop` first, so surrounding spaces never count as input.
     */
    private boolean checkValid() {
        shop.name = add_name_et.getText().toString().trim();
        shop.business = add_address_et.getText().toString().trim();
        shop.tel = add_tel_et.getText().toString().trim();
        shop.info = add_detail_et.getText().toString().trim();
        shop.fishData = add_fish_tv.getText().toString();
        Log.e("checkShopNotNull", "checkShopNotNull:" + shop.info);

        reportPhone = mEtPhone.getText().toString().trim();

        if (TextUtils.isEmpty(reportPhone)&&isError) {
            CommonUtils.showToastRes(R.string.toast_record_video_phone);
            return false;
        } else if (!hasPhotos()) {
            CommonUtils.showToast("请添加钓场环境图片");
            return false;
        } else if (!CommonUtils.isNotEmpty(shop.name)) {
            if (shopType != 3 && shopType != 4) {
                CommonUtils.showToast("请输入钓场名称");
            } else {
                CommonUtils.showToast("请输入店铺名称");
            }
            return false;
        } else if (!CommonUtils.isNotEmpty(shop.address)) {
            CommonUtils.showToast("请选择位置");
            return false;
        } else if (shop.type.size() == 0 && (shopType == 1 || shopType == 2)) {
            CommonUtils.showToast("请选择钓点类型");
            return false;

        } else if (shop.charge == null && (shopType == 1 || shopType == 2)) {
            CommonUtils.showToast("请选择收费类型");
            return false;
        } else if (!CommonUtils.isNotEmpty(shop.fishData) && (shopType == 1 || shopType == 2)) {
            CommonUtils.showToast("请选择鱼种类型");
            return false;
        } else if (((shop.charge != null && Integer.parseInt(shop.charge.getType())> 1)) || isServiceShop()) {
            if (!CommonUtils.isNotEmpty(shop.identity)) {
                CommonUtils.showToast( "请选择身份");
               return false;
            } else if (!CommonUtils.isNotEmpty(shop.tel)) {
                CommonUtils.showToast( "请输入联系电话");
                return false;
            } else if (!CommonUtils.isNotEmpty(shop.info)) {
                if (shopType != 3 && shopType != 4) {
                    CommonUtils.showToast("请对钓场进行简单介绍");
                } else {
                    CommonUtils.showToast("请对渔具店进行简单介绍");
                }
                return false;
            } else {
                return true;
            }
        } else if (!CommonUtils.isNotEmpty(shop.info)) {
            if (shopType != 3 && shopType != 4) {
                CommonUtils.showToast("请对钓场进行简单介绍");
            } else {
                CommonUtils.showToast("请对渔具店进行简单介绍");
            }
            return false;
        } else {
            return true;
        }

    }

    /**
     * True when any entry is a picture other than the placeholder, uploaded or not.
     */
    private boolean hasPhotos() {
        if (!ListUtils.isEmpty(photoList)) {
            for (FishingPhotoModel model : photoList) {
                if (TextUtils.isEmpty(model.getVod_addr()) && !addButtonPhoto.getPic_addr().equals(model.getPic_addr())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }


    /**
     * Like `hasPhotos`, but only pictures without a server id count, which decides whether
     * `uploadPhotos` runs.
     */
    private boolean hasNewPhotos() {
        if (!ListUtils.isEmpty(photoList)) {
            for (FishingPhotoModel model : photoList) {
                if (TextUtils.isEmpty(model.getVod_addr()) && TextUtils.isEmpty(model.getId()) && !addButtonPhoto.getPic_addr().equals(model.getPic_addr())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * True when a video entry has no server id yet; `submitShop` combines it with an empty `vid`.
     */
    private boolean hasUnuploadedVideo() {
        if (!ListUtils.isEmpty(photoList)) {
            for (FishingPhotoModel model : photoList) {
                if (!TextUtils.isEmpty(model.getVod_addr()) && TextUtils.isEmpty(model.getId())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    private boolean isServiceShop() {
        return shopType == 3 || shopType == 4;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Does nothing unless there is a focused view with a window token to hide the keyboard
        // from.
        if (null != imm && null != this.getCurrentFocus()
                && null != this.getCurrentFocus().getWindowToken()) {

            imm.hideSoftInputFromWindow(
                    this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Reads the form hash and record id from the intent, then loads the record's edit details:
     * type 4 uses the shop endpoint and type 2 the spot endpoint. `setupHeader` calls it only for
     * type 2.
     */
    private void loadShopDetail() {
        formHash = getIntent().getStringExtra("FORMHASH");
        shopId = getIntent().getLongExtra("SHOP_ID", 0);

        Observable<InfoErrorDisplayModel> observable = null;

        if (shopType == 4) {
            observable = ApiRequests.getFishShopEditInfo(String.valueOf(shopId));
        } else if (shopType == 2) {
            observable = ApiRequests.getFishingEditInfo(String.valueOf(shopId));
        }

        observable.subscribe(new ErrorHandlingSubscriber<InfoErrorDisplayModel>() {
            @Override
            public void onNext(@NonNull InfoErrorDisplayModel model) {
                // On 200 the detail is converted and poured into the form; on any other code only
                // the message is shown.
                if (model.getCode() == 200) {
                    Shop shopDetail = convertDetail(model.getData().getDetail());
                    fillShop(shopDetail);
                } else {
                    CommonUtils.showToast(model.getMsg());
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }

    /**
     * Numeric fields are parsed only when non-empty, and charge is built only when all three of
     * its values are present. The server's pictures are also inserted at the front of `photoList`,
     * which keeps the placeholder last.
     */
    private Shop convertDetail(InfoErrorDisplayModel.DataBean.DetailBean detailBean) {
        Shop shopDetail = new Shop();
        shopDetail.tel = detailBean.getPhone();
        shopDetail.info = detailBean.getDesc();
        shopDetail.fishData = detailBean.getFish();
        shopDetail.typeData = detailBean.getType();
        if (!TextUtils.isEmpty(detailBean.getId())) {
            shopDetail.id = Long.parseLong(detailBean.getId());
        }
        if (!TextUtils.isEmpty(detailBean.getPic_id())) {
            shopDetail.pic_id = Long.parseLong(detailBean.getPic_id());
        }

        shopDetail.play_url = detailBean.getPlayer();
        shopDetail.vod_attachid = detailBean.getVod_attachid();

        shopDetail.identity = detailBean.getIdentity();
        shopDetail.name = detailBean.getName();
        shopDetail.business = detailBean.getBusiness();
        shopDetail.city_code = detailBean.getCity_code();

        if (!TextUtils.isEmpty(detailBean.getCharge_money())
                && !TextUtils.isEmpty(detailBean.getCharge_type())
                && !TextUtils.isEmpty(detailBean.getCharge_sum())) {
            shopDetail.charge = new FishingDataModel();
            shopDetail.charge.setName(detailBean.getCharge_money());
            shopDetail.charge.setType(detailBean.getCharge_type());
            shopDetail.charge.setPrice(detailBean.getCharge_sum());
        }

        shopDetail.address = detailBean.getLocation();
        if (!TextUtils.isEmpty(detailBean.getLongitude())) {
            shopDetail.lng = Double.parseDouble(detailBean.getLongitude());
        }
        if (!TextUtils.isEmpty(detailBean.getLatitude())) {
            shopDetail.lat = Double.parseDouble(detailBean.getLatitude());
        }
        if (!TextUtils.isEmpty(detailBean.getThum())) {
            shopDetail.addThread = new AddThread();
            shopDetail.addThread.uri = detailBean.getThum();
        }
        if (!ListUtils.isEmpty(detailBean.getPic_list())) {
            photoList.addAll(0, detailBean.getPic_list());
            refreshPhotoList();
        }

        return shopDetail;
    }

    private void checkVideoPermission() {
        // All three permissions are required together. The recorder then reports back under
        // request 100 with result codes 101 (picture), 102 (video) or 103 (camera problem).
        statusViewHelper.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(this, VideoTabActivity.class);
                        intent.putExtra("SKIP_TYPE", "breast");
                        startActivityForResult(intent, 100);
                    } else {
                        DialogHelper.showPermissionDialog(this);
                    }
                });
    }

    /**
     * Opens the video with the entry's picture as its cover, using a fade transition.
     */
    private void openVideoPreview(FishingPhotoModel photoModel) {
        if(!TextUtils.isEmpty(photoModel.getVod_addr())) {
            Intent intent = new Intent(this, SmallVideoPreviewActivity.class);
            intent.putExtra("path", photoModel.getVod_addr());
            intent.putExtra("cover", photoModel.getPic_addr());
            intent.putExtra("source", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    /**
     * Sends the current `shop` so the map can start from it; request 104 returns a `Shop` whose
     * location fields `applyMapResult` copies.
     */
    private void openMapPicker() {
        Intent intent = new Intent(this, ShopMapActivity.class);
        intent.putExtra("SHOP", shop);
        intent.putExtra("TYPE", true);
        startActivityForResult(intent, 104);
    }

    /**
     * The type, charge and fish pickers each receive the current selection, and their results
     * replace `shop.type`, `shop.charge` or `shop.fish` as a whole.
     */
    private void openTypePicker() {
        Intent intent = new Intent(this, AddMallTypeActivity.class);
        intent.putExtra("data", shop.type);
        startActivityForResult(intent, 101);
    }

    private void openChargePicker() {
        Intent intent = new Intent(this, AddMallChargeActivity.class);
        intent.putExtra("data", shop.charge);
        startActivityForResult(intent, 106);
    }

    private void openFishPicker() {
        Intent intent = new Intent(this, AddMallFishActivity.class);
        intent.putExtra("data", shop.fish);
        startActivityForResult(intent, 105);
    }

    private void showExitConfirm(String affair) {
        // The draft stores the live photo list, placeholder included, which `readIntentExtras`
        // restores unchanged.
        shop.picList = photoList;
        DialogHelper.showConfirmDialog(this, "温馨提示", affair, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                // Compressing first makes the saved paths point at the compressed files, and marks
                // them so submit will not compress them again.
                compressPhotos();
                boolean success = DraftSaver.saveShop(AppContext.application,
                        shop, formHash, "" + shopType);
                // A draft being edited is replaced: the new copy is written first, then the old
                // row is removed by daoId once that write succeeded.
                if (success && isDraft) {
                    draftDao.delete(shop.daoId);
                }
                if (success) {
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


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // A cancelled result changes nothing. Apart from request 100, the other branches read
        // extras straight from `data`.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1:
                    if (CommonUtils.photoFile != null && CommonUtils.photoFile.exists()) {
                        photoPath = CommonUtils.photoFile.getAbsolutePath();
                        // The trailing placeholder is removed, the photo is appended, and a new
                        // placeholder with `pic_addr` "default" is added, so the add button stays
                        // last.
                        if (photoList.size() > 0) {
                            photoList.remove(photoList.size() - 1);
                        }
                        FishingPhotoModel fishingPhotoModel = new FishingPhotoModel();
                        fishingPhotoModel.setChecked(true);
                        fishingPhotoModel.setPic_addr(photoPath);
                        photoList.add(fishingPhotoModel);
                        FishingPhotoModel model = new FishingPhotoModel();
                        model.setChecked(false);
                        model.setPic_addr("default");
                        photoList.add(model);
                        refreshPhotoList();
                        MediaScannerConnection.scanFile(this, new String[]{photoPath}, null, null);
                    } else {
                        CommonUtils.showToast("获取照片失败，请重试");
                    }
                    break;
                case 100:
                    if (data != null) {
                        // Only result 102 carries a recorded video, handled as in `onNewIntent`;
                        // 101 is only logged and 103 shows a camera permission hint.
                        if (resultCode == 101) {
                            String path = data.getStringExtra("path");
                            Log.d("RecordVideo", "picture:" + path);
                        }
                        if (resultCode == 102) {
                            String path = data.getStringExtra("path");
                            long size = data.getLongExtra("size", 0);
                            String firstFrame = data.getStringExtra("firstFrame");
                            Log.d("RecordVideo", "video:" + path);
                            if (!TextUtils.isEmpty(path)) {
                                videoPath = path;
                                videoSize = size;
                                firstFramePath = firstFrame;
                                handleVideoRecorded(firstFramePath);
                            }
                        }
                        if (resultCode == 103) {
                            Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 101:
                    shop.type = data.getIntegerArrayListExtra("data");
                    refreshTypeText();
                    break;
                case 105:
                    shop.fish = (ArrayList<FishingDataModel>) data.getSerializableExtra("data");
                    refreshFishText();
                    break;
                case 106:
                    shop.charge = (FishingDataModel) data.getSerializableExtra("data");
                    refreshChargeText();
                    break;
                case 104:
                    // This local variable shadows the field, and `applyMapResult` copies its
                    // location onto the field.
                    Shop shop = (Shop) data.getSerializableExtra("data");
                    applyMapResult(shop);
                    break;
                case REQUEST_MATISSE:
                    List<String> paths = Matisse.obtainPathResult(data);
                    // The selected paths go between the removed and re-added placeholder. An empty
                    // selection leaves the list as it was but still refreshes.
                    if (paths.size() > 0) {
                        if (photoList.size() > 0) {
                            photoList.remove(photoList.size() - 1);
                        }
                        for(String path:paths) {
                            FishingPhotoModel fishingPhotoModel = new FishingPhotoModel();
                            fishingPhotoModel.setPic_addr(path);
                            fishingPhotoModel.setChecked(true);
                            photoList.add(fishingPhotoModel);
                        }
                        photoList.add(addButtonPhoto);
                    }
                    refreshPhotoList();
                    break;
                case 102:
                    // Login returning no data closes the form; otherwise setup runs again with the
                    // now signed-in user.
                    if (data == null) {
                        finish();
                    } else {
                        setupViewsForUser();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void refreshPhotoList() {
        // The standalone add image is hidden once the list holds more than the placeholder, and
        // nothing here shows it again.
        if (photoList.size() > 1 && mIvAddImg.getVisibility() == View.VISIBLE) {
            mIvAddImg.setVisibility(View.GONE);
        }
        photoAdapter.notifyDataSetChanged();
        // Four photos plus the placeholder give 10 - 5 = 5 remaining.
        remainingPhotoCount = 10 - photoList.size();
    }

    @Override
    protected void onDestroy() {
        // Asks the runtime for a garbage collection before the normal destroy.
        System.gc();
        super.onDestroy();
    }

}

/*
 * Lets the user attach photos to a shop and, for upload types 5 and 6, also rate and review it,
 * then sends everything to the server. The grid's photo list is built to end with a placeholder
 * entry whose path is "default". Camera and album results are inserted before that entry, and the
 * upload loop skips it. Submitting disables the title's right button, shows a loading dialog,
 * compresses and uploads the photos, and collects the returned attachment ids in addThreads. It
 * then either finishes or posts the comment with those ids. The request and validation failure
 * paths dismiss the dialog.
 */
package com.norvetra.lanviria.mall;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.AddThread;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.model.FishingThreadModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.compress.Compressor;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.system.PermissionUtil;
import com.norvetra.util.ui.DialogHelper;
import com.photoselector.ui.PhotoPreviewActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own grid click listener and as the photo adapter's delete listener, so both kinds
 * of tap edit the same photos list.
 */
public class MallUpActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener, ShopPhotoAdapter.OnDeleteClickListener {
    @BindView(R.id.gd)
    GridView gd;
    /**
     * Built over the photos list itself, so any edit to that list shows in the grid only after
     * notifyDataSetChanged.
     */
    private ShopPhotoAdapter adapter;
    private List<com.photoselector.model.PhotoModel> photos;
    /**
     * Absolute path of the most recent camera shot, set when the camera result arrives and passed
     * to the media scanner.
     */
    private String photoPath = "";
    /**
     * Shown in the limit toast in openCamera; the check there compares against the literal 100.
     */
    private final int maxPhotoCount = 100;

    @BindView(R.id.comment_ll)
    LinearLayout comment_ll;
    @BindView(R.id.comment_rb)
    RatingBar comment_rb;
    @BindView(R.id.comment_score)
    TextView comment_score;
    @BindView(R.id.comment_et)
    EditText comment_et;

    /**
     * Read from the "TYPE" extra; 5 and 6 mean a comment with photos, and other values mean a
     * plain photo upload. It also selects the upload endpoint and the comment endpoint.
     */
    private int uploadType;
    /**
     * submit picks its first step by whether this is null.
     */
    private String formHash;
    private boolean submitting = false;
    private Shop shop;
    /**
     * Attachment ids returned by the photo upload, cleared at the start of every submit and joined
     * into pic_ids for a comment.
     */
    private ArrayList<AddThread> addThreads;
    @BindView(R.id.iv_mall_thumb)
    ImageView mIvMallThumb;
    @BindView(R.id.tv_mall_name)
    TextView mTvMallName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_up;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        readExtras();
        initViews();
    }

    private void readExtras() {
        submitting = false;
        // A missing extra behaves like type 1, a plain photo upload with the comment section
        // hidden.
        uploadType = getIntent().getIntExtra("TYPE", 1);
        // May be null; completeSubmit and compressAndUpload then send nothing.
        shop = (Shop) getIntent().getSerializableExtra("SHOP");
        addThreads = new ArrayList<>();
    }

    private void initViews() {
        switch (uploadType) {
            case 5:
            case 6:
                comment_ll.setVisibility(View.VISIBLE);
                showTitleBar(true, R.string.write_comment);
                break;
            default:
                comment_ll.setVisibility(View.GONE);
                showTitleBar(true, R.string.upload_picture);
                break;
        }
        setRightTextRes(R.string.submit, ContextCompat.getColor(this, R.color.primary_default_dark));

        comment_rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The bar is shown in half-point stars and doubled for display, so 3.5 stars reads
                // "7.0分"; completeSubmit uses the same doubling for the score.
                comment_score.setText((rating * 2) + "分");
            }
        });

        if (shop != null) {
            mTvMallName.setText(shop.name);
            ImageLoaderProxy.getInstance().displayWithPlaceholder(mIvMallThumb, shop.coverUrl, R.drawable.img_loading, AppContext.application);
        }

        // Seeds the list with only the placeholder tile, so an empty selection has size 1 and
        // every "size > 1" check means the user picked at least one photo.
        photos = new ArrayList<>();
        com.photoselector.model.PhotoModel item = new com.photoselector.model.PhotoModel();
        item.setOriginalPath("default");
        photos.add(item);

        adapter = new ShopPhotoAdapter(this, photos);
        adapter.setOnDeleteClickListener(this);
        gd.setAdapter(adapter);
        gd.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The last position is the placeholder tile, so tapping it opens the camera/album choice
        // instead of a preview.
        if (i == photos.size() - 1) {
            showPhotoSourceDialog();
        } else {
            // Previews a copy without the trailing placeholder; because the placeholder is last,
            // position i still indexes the same photo in the copy.
            List<com.photoselector.model.PhotoModel> pics = new ArrayList<>();
            pics.addAll(photos);
            pics.remove(pics.size() - 1);
            Bundle args = new Bundle();
            args.putSerializable("photos", (Serializable) pics);
            args.putInt("position", i);
            com.photoselector.util.CommonUtils.launchActivity(this, PhotoPreviewActivity.class, args);
        }
    }

    @Override
    public void onDeleteClick(View view, int position) {
        // Never removes the only remaining entry, so the list keeps at least one item.
        if (photos.size() > 1) {
            photos.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    private void showPhotoSourceDialog() {
        // Skips showing the dialog while the activity is finishing, and each button re-checks this
        // before it acts.
        if (!isFinishing()) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dynamic_share_right_select_layout, null);
            AlertDialog myDialog = new AlertDialog.Builder(this, R.style.Translucent).create();
            myDialog.show();
            myDialog.setCancelable(true);
            myDialog.getWindow().setContentView(dialogView);
            myDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            myDialog.getWindow().setWindowAnimations(R.style.popwin_fast_anim_style);

            // The reused layout's two text views get new labels here: tv_del opens the album and
            // tv_copy opens the camera.
            TextView tv_del = (TextView) dialogView.findViewById(R.id.tv_del);
            tv_del.setText("从相册中选择");
            TextView tv_copy = (TextView) dialogView.findViewById(R.id.tv_copy);
            tv_copy.setText("拍照");

            tv_copy.setOnClickListener(v -> {
                if (!isFinishing()) {
                    myDialog.dismiss();
                    openCamera();
                }
            });
            tv_del.setOnClickListener(v -> {
                if (!isFinishing()) {
                    myDialog.dismiss();
                    openAlbum();
                }
            });
        }
    }

    /**
     * Each code is handled in onRequestPermissionsResult, which re-runs openAlbum or openCamera
     * once the permission is granted.
     */
    protected static final int REQUEST_STORAGE_PERMISSION = 101;
    protected static final int REQUEST_CAMERA_PERMISSION = 102;
    protected static final int REQUEST_CAMERA_STORAGE_PERMISSION = 103;

    final void openAlbum() {
        // Requests read storage if it is missing and returns; the picker opens only on a later
        // call after the permission is granted.
        if (!PermissionUtil.hasPermission(AppContext.application, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtil.requestPermission(ContextUnwrapper.unwrapContext(this), Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale), REQUEST_STORAGE_PERMISSION);
        } else {
            // Allows up to 9 PNG or JPEG images per pick, with no check against how many photos
            // are already in the grid.
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                    .countable(true)
                    .theme(R.style.Matisse_Dracula)
                    .maxSelectable(9)
                    .showSingleMediaType(true)
                    .restrictOrientation(-1)
                    .thumbnailScale(0.85f)
                    .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                    .forResult(REQUEST_MATISSE_PICK);
        }
    }

    /**
     * Request code under which onActivityResult reads the picker's paths.
     */
    public static final int REQUEST_MATISSE_PICK = 10001;

    /**
     * Checks storage first, then camera, one request per call. A granted storage request calls
     * this again, which then asks for the camera, so both permissions are obtained across two
     * round trips.
     */
    final void openCamera() {
        if (!PermissionUtil.hasPermission(AppContext.application, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtil.requestPermission(ContextUnwrapper.unwrapContext(this), Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale), REQUEST_CAMERA_STORAGE_PERMISSION);
        } else if (!PermissionUtil.hasPermission(AppContext.application, Manifest.permission.CAMERA)) {
            PermissionUtil.requestPermission(ContextUnwrapper.unwrapContext(this), Manifest.permission.CAMERA,
                    getString(R.string.mis_permission_take), REQUEST_CAMERA_PERMISSION);
        } else {
            // The size includes the placeholder tile, so the toast appears once the list holds
            // more than 100 entries.
            if (photos.size()>100){
                CommonUtils.showToast("最多上传"+maxPhotoCount+"张");
            }else {
                CommonUtils.takePhoto(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is handled as the camera result; the shot is read from
                // CommonUtils.cameraFile rather than from the returned intent.
                case 1:
                    if (CommonUtils.cameraFile == null || !CommonUtils.cameraFile.exists()) {
                        CommonUtils.showToast("获取照片失败，请重试");
                        return;
                    }
                    photoPath = CommonUtils.cameraFile.getAbsolutePath();
                    // Drops the placeholder, appends the new photo, then appends a fresh
                    // placeholder, so the "add" tile stays last.
                    if (photos.size() > 0) {
                        photos.remove(photos.size() - 1);
                    }
                    com.photoselector.model.PhotoModel imageItem = new com.photoselector.model.PhotoModel();
                    imageItem.setChecked(true);
                    imageItem.setOriginalPath(photoPath);
                    photos.add(imageItem);

                    com.photoselector.model.PhotoModel file = new com.photoselector.model.PhotoModel();
                    file.setChecked(false);
                    file.setOriginalPath("default");
                    photos.add(file);
                    adapter.notifyDataSetChanged();

                    //更新相册
                    MediaScannerConnection.scanFile(this, new String[]{photoPath}, null, null);
                    break;
                case REQUEST_MATISSE_PICK:
                    List<String> pathList = Matisse.obtainPathResult(data);
                    // An empty selection leaves the list, including its placeholder, unchanged; a
                    // non-empty one is inserted before a fresh placeholder in pick order.
                    if (pathList.size() > 0) {
                        if (photos.size() > 0) {
                            photos.remove(photos.size() - 1);
                        }
                        for (String selectedPath : pathList) {
                            com.photoselector.model.PhotoModel imageItem2 = new com.photoselector.model.PhotoModel();
                            imageItem2.setOriginalPath(selectedPath);
                            imageItem2.setChecked(true);
                            photos.add(imageItem2);
                        }
                        com.photoselector.model.PhotoModel file2 = new com.photoselector.model.PhotoModel();
                        file2.setOriginalPath("default");
                        photos.add(file2);
                    }

                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onRightClick() {
        submit();
    }

    /**
     * Disables the submit button first so repeated taps cannot start parallel uploads; every later
     * step either finishes the activity or re-enables the button on failure.
     */
    private void submit() {
        mTvTitleRight.setEnabled(false);
        DialogHelper.showLoading(this);
        // Clearing here means a retry after a failed validation or request re-uploads the photos
        // and does not reuse the earlier ids.
        addThreads.clear();
        //如果用户有选图片
        if (photos.size() > 1) {
            // When formHash is null and photos exist, the call goes through submitWithPhotos,
            // which goes straight to compressAndUpload because the list has more than one entry.
            if (formHash == null) {
                //先上传图片
                submitWithPhotos(photos, 0);
            } else {
                //开始压缩上传
                compressAndUpload(photos, 0);
            }
        } else {
            if (formHash == null) {
                // Index -1 makes submitWithPhotos skip the upload and go directly to
                // completeSubmit with an empty message.
                submitWithPhotos(null, -1);
            } else {
                completeSubmit("");
            }
        }
    }

    /**
     * Uploads only when there is at least one real photo besides the placeholder and the index is
     * not -1; otherwise it moves on to completeSubmit with an empty message.
     */
    private void submitWithPhotos(List<com.photoselector.model.PhotoModel> photos, int index) {
        if (photos == null || photos.size() <= 1 || index == -1) {
            completeSubmit("");
        } else {
            compressAndUpload(photos, index);
        }
    }

    /**
     * Sends already prepared files together with formhash, shop id and type, then records the
     * comma-separated ids from dp_id. On a non-200 code it dismisses the dialog and leaves the
     * submit button disabled.
     */
    private void uploadImageFiles(List<File> files) {
        Map<String, RequestBody> map = new HashMap<>();
        String formhash = formHash;
        map.put("formhash", RequestBody.create(MediaType.parse("text/plain"), formhash));
        map.put("id", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(shop.id)));
        // Type "2" marks images for a comment (types 5 and 6), and "1" marks plain shop pictures;
        // compressAndUpload uses the same mapping.
        if (uploadType == 5 || uploadType == 6) {
            map.put("type", RequestBody.create(MediaType.parse("text/plain"), "2"));
        } else {
            map.put("type", RequestBody.create(MediaType.parse("text/plain"), "1"));
        }
        for (int i = 0; i < files.size(); i++) {
            File images = files.get(i);
            // The key ends the name value and adds a filename attribute, so a part header built as
            // name="key" also carries the file name, e.g. image_file_1"; filename="a.png.
            map.put("image_file_" + (i + 1) + "\"; filename=\"" + files.get(i).getName(), RequestBody.create(MediaType.parse("image/png"),
                    images));
        }
        Observable<? extends Object> yObs;

        // Types 1, 2 and 5 go to uploadFishing, and every other type goes to uploadFishShopImage;
        // compressAndUpload applies the same rule.
        if (uploadType == 1 || uploadType == 2 || uploadType == 5) {
            yObs = ApiRequests.uploadFishing(map);
        } else{
            yObs = ApiRequests.uploadFishShopImage(map);
        }
        yObs.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult<FishingThreadModel>) o);
            }

            public void handleResult( @NonNull HttpResult<FishingThreadModel> result) {
                if (result.getCode() == 200) {
                    // A dp_id of "12,15" yields two AddThread entries with aids "12" and "15".
                    String[] dp_id = result.getData().getDp_id().split(",");
                    for (String aDp_id : dp_id) {
                        AddThread addThread = new AddThread();
                        addThread.aid = aDp_id;
                        addThreads.add(addThread);
                    }
                    completeSubmit(result.getMessage());
                } else {
                    DialogHelper.dismissLoading();
                }
                CommonUtils.showToast(result.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Adds the subscription to the base class's disposables collection.
                disposables.add(d);
            }
        });
    }

    /**
     * Compresses every real photo, so the loop stops before the trailing placeholder, and sends
     * them all in one multipart request. It then hands the returned attachment ids to
     * completeSubmit. The index argument is not read here.
     */
    private void compressAndUpload(final List<com.photoselector.model.PhotoModel> photos, final int index) {
        // With no shop, no request is sent and no callback runs.
        if (shop != null) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("id", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(shop.id)));
            if (uploadType == 5 || uploadType == 6) {
                map.put("type", RequestBody.create(MediaType.parse("text/plain"), "2"));
            } else {
                map.put("type", RequestBody.create(MediaType.parse("text/plain"), "1"));
            }
            // Default JPEG quality, replaced by the server config value when the config has one.
            int quality = 80;
            if (DataModel.getInstance().getConfig() != null && CommonUtils.isNotEmpty(DataModel.getInstance().getConfig().getWatermark_quality())) {
                quality = Integer.parseInt(DataModel.getInstance().getConfig().getWatermark_quality());
            }
            // Bounds at size - 1 so the placeholder's "default" path is never compressed or sent.
            for (int i = 0; i < photos.size() - 1; i++) {
                try {
                    Compressor.Builder builder = new Compressor.Builder(AppContext.application);
                    builder.setQuality(quality)
                            .setBitmapConfig(Bitmap.Config.ARGB_4444);
                    ExifInterface exifInterface = new ExifInterface(photos.get(i).getOriginalPath());
                    // Defaults to -1 when the file has no orientation tag, which falls into the
                    // landscape bounds below.
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                    // Only ROTATE_90 gets the tall 700×1344 bounds; every other orientation,
                    // including ROTATE_270, is capped at 1344 wide by 700 high.
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {// portrait 竖向
                        builder.setMaxWidth(700).setMaxHeight(1344);
                    } else {
                        builder.setMaxHeight(700).setMaxWidth(1344);
                    }

                    if (DataModel.getInstance().getConfig() != null) {
                        if ("1".equals(DataModel.getInstance().getConfig().getWatermark_status())) {
                            builder.setWatermark(true);
                        }
                    }
                    File file = builder.build().compressToFile(new File(photos.get(i).getOriginalPath()));
                    map.put("image_file_" + (i + 1) + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse(
                            "image/png"), file));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Observable<? extends Object> yObs;
            if (uploadType == 1 || uploadType == 2 || uploadType == 5) {
                yObs = ApiRequests.uploadFishing(map);
            } else {
                yObs = ApiRequests.uploadFishShopImage(map);
            }
            yObs.subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object o) {
                    handleResult((HttpResult<FishingThreadModel>) o);
                }

                public void handleResult( @NonNull HttpResult<FishingThreadModel> result) {
                    if (result.getCode() == 200) {
                        // Unlike uploadImageFiles, the ids here come as a list from getAids and
                        // not as a comma-separated string.
                        for (String aDp_id : result.getData().getAids()) {
                            AddThread addThread = new AddThread();
                            addThread.aid = aDp_id;
                            addThreads.add(addThread);
                        }
                        completeSubmit(result.getMsg());
                    } else {
                        DialogHelper.dismissLoading();
                        // Re-enables submit so the user can retry; the toast below shows the
                        // server message on success and on failure.
                        mTvTitleRight.setEnabled(true);
                    }
                    CommonUtils.showToast(result.getMsg());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    DialogHelper.dismissLoading();
                    mTvTitleRight.setEnabled(true);
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposables.add(d);
                }
            });
        }

    }

    /**
     * Runs after the photos are uploaded, or right away when there are none. For comment types it
     * validates the rating and text and then posts the comment; for other types it shows the given
     * message and closes. With no shop it does nothing.
     */
    private void completeSubmit(String ids) {
        if (shop != null) {
            if (uploadType == 5 || uploadType == 6) {
                // Joins the ids with commas, with no leading comma, e.g. aids "3", "7", "9" give
                // "3,7,9".
                String aids = "";
                if (addThreads.size() > 0) {
                    for (int i = 0; i < addThreads.size(); i++) {
                        if (aids.equals("")) {
                            aids = aids + addThreads.get(i).aid;
                        } else {
                            aids = aids + "," + addThreads.get(i).aid;
                        }
                    }
                }
                // Doubles the star rating to a score out of 10, e.g. 4 stars gives 8.0.
                shop.score = comment_rb.getRating() * 2;
                shop.info = comment_et.getText().toString();
                // Validation runs only after the photo upload, so a missing rating or text is
                // reported after the images have already been sent.
                if (comment_rb.getRating() == 0) {
                    DialogHelper.dismissLoading();
                    CommonUtils.showToast("请打分");
                    mTvTitleRight.setEnabled(true);
                } else if (!CommonUtils.isValidComment(shop.info)) {
                    DialogHelper.dismissLoading();
                    CommonUtils.showToast("请输入点评内容");
                    mTvTitleRight.setEnabled(true);
                } else {
                    submitComment(aids);
                }
            } else {
                // For plain photo uploads the argument is the server's message, which is shown
                // before closing without setting a result.
                CommonUtils.showToast(ids);
                finish();
            }
        }
    }

    /**
     * Posts the comment text, the doubled score and, when photos were uploaded, their ids. On
     * success it returns COMMENT, SCORE and COMMENT_ID to the caller with RESULT_OK and closes.
     */
    private void submitComment(String ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("comment", shop.info);
        params.put("score", shop.score);
        // pic_ids is left out entirely when no photos were uploaded, instead of being sent empty.
        if (!TextUtils.isEmpty(ids)) {
            params.put("pic_ids", ids);
        }
        Observable<? extends HttpResult<FishingThreadModel>> hobs;
        // Type 5 posts to commentFishing; any other type that reaches here, which is only type 6,
        // posts to commentFishShop.
        if (uploadType == 5) {
            params.put("id", shop.id);
            hobs = ApiRequests.commentFishing(params);
        } else {
            params.put("id", shop.id);
            hobs = ApiRequests.commentFishShop(params);
        }

        hobs.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult<FishingThreadModel>) o);
            }

            public void handleResult( @NonNull HttpResult<FishingThreadModel> result) {
                DialogHelper.dismissLoading();
                if (result.getCode() == 200) {
                    CommonUtils.showMessage(result.getMsg());
                    Intent intent = new Intent();
                    intent.putExtra("COMMENT", shop.info);
                    intent.putExtra("SCORE", shop.score);
                    intent.putExtra("COMMENT_ID", result.getData().getComment_id());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    CommonUtils.showMessage(result.getMsg());
                    mTvTitleRight.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
                mTvTitleRight.setEnabled(true);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });

    }

    /**
     * A denied request does nothing further, so the user has to tap again to be asked again. Codes
     * not listed here go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        } else if (requestCode == REQUEST_CAMERA_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

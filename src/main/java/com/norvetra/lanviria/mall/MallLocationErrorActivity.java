/*
 * Lets the user report a location error for a shop or spot. The screen shows the user's position
 * and the shop on a map and collects a recorded video, a phone number and a description, then
 * uploads everything and files a report. start passes a mode flag, a form hash and a Shop in the
 * intent, and initView reads them before location and geocoding begin. Each reverse-geocode result
 * fills in the address and redraws the map. The video path and cover image arrive through
 * onNewIntent or onActivityResult. Submitting from the title bar's right button validates the
 * input and uploads the cover image and the video together. If both uploads succeed, it sends the
 * location report with the returned attachment ids. Any failure re-enables the button and
 * dismisses the progress dialog.
 */
package com.norvetra.lanviria.mall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.norvetra.base.BaseMapActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.Area;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.ResumableUploadResultBean;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.home.SmallVideoPreviewActivity;
import com.norvetra.lanviria.model.FishingThreadModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.UploadModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.net.OssUploader;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.text.StringUtils;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.ui.ListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MallLocationErrorActivity extends BaseMapActivity
        implements View.OnClickListener {
    public static final String TAG = "MALLLOCATIONERRORACTIVITY";
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.iv_take_video)
    ImageView mIvTakeVideo;
    @BindView(R.id.iv_retake_video)
    ImageView mIvRetakeVideo;
    @BindView(R.id.ll_video_before)
    LinearLayout mLlVideoBefore;
    @BindView(R.id.ll_video_after)
    LinearLayout mLlVideoAfter;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.et_question)
    EditText mEtQuestion;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.tv_take_tip)
    TextView mTvTakeTip;
    @BindView(R.id.layout_location)
    LinearLayout layout_location;
    @BindView(R.id.location_name_tv)
    TextView location_name_tv;
    @BindView(R.id.location_set_tv)
    TextView location_set_tv;
    @BindView(R.id.et_phone)
    EditText mEtPhone;


    /**
     * Set by onNewIntent or onActivityResult; while it is empty, onRightClick refuses to submit.
     */
    private String videoPath;
    /**
     * Set only in onNewIntent, where a missing extra gives 0; it is sent to the server as a
     * decimal string.
     */
    private long videoSize;
    /**
     * First frame of the recorded video: shown as the preview and uploaded as the multipart image
     * file.
     */
    private String coverPath;
    private String formHash;
    private String question;
    private String locationText;
    private String phone;
    /**
     * Read from the "TYPE" extra. It selects the shop endpoints over the fishing endpoints in both
     * upload and report, and it swaps the tip text.
     */
    private boolean isShopError;
    private DialogHelper dialogHelper;
    private Shop shop;
    private boolean isEditing;
    /**
     * Keyed by shop.isCharge when the shop marker is drawn; keys 0 and 1 share one drawable and
     * key 2 uses another.
     */
    private SparseArray<BitmapDescriptor> markerIcons;
    /**
     * Last reverse-geocode result that had an address detail; requestLocationReport takes its
     * coordinates and city, district and street names from here.
     */
    private ReverseGeoCodeResult reverseResult;
    private CacheManager cacheManager;
    /**
     * Both attachment ids are filled by the zip combiner in submitReport and sent in
     * requestLocationReport.
     */
    private String vodAttachId;
    private String imgAttachId;

    /**
     * The Shop goes in as a Serializable extra and is read back with getSerializableExtra.
     * Submitting dereferences shop.id, so a null shop fails at that point.
     */
    public static void start(Context context, boolean isShopError, String formHash, Shop shop) {
        Intent intent = new Intent(context, MallLocationErrorActivity.class);
        intent.putExtra("TYPE", isShopError);
        intent.putExtra("formhash", formHash);
        intent.putExtra("SHOP", shop);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_location;
    }

    @Override
    public MapView getMapView() {
        return this.mMapView;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, R.string.location);
        setRightTextRes(R.string.submit, ContextCompat.getColor(this, R.color.primary));
        caller = TAG;
        // Order matters: initData reads the shop and builds markerIcons before any geocode result
        // can reach updateMapLayout, and initViews needs isShopError to pick the tip text.
        initData();
        initViews();
        initLocation();
        initGeoCoder();
    }


    private void initData() {
        isShopError = getIntent().getBooleanExtra("TYPE", false);
        formHash = getIntent().getStringExtra("formhash");
        shop = (Shop) getIntent().getSerializableExtra("SHOP");
        dialogHelper = new DialogHelper();
        markerIcons = new SparseArray<>();
        markerIcons.put(0, BitmapDescriptorFactory
                .fromResource(R.drawable.icon_point_free));
        markerIcons.put(1, BitmapDescriptorFactory
                .fromResource(R.drawable.icon_point_free));
        markerIcons.put(2, BitmapDescriptorFactory
                .fromResource(R.drawable.icon_point_charge));
        cacheManager = CacheManager.getInstance(this);
    }

    @Override
    protected void initViews() {
        if (isShopError) {
            mTvTakeTip.setText(R.string.tip_dianpu_error);
        }
        mIvTakeVideo.setOnClickListener(this);
        mIvRetakeVideo.setOnClickListener(this);
        mIvVideo.setOnClickListener(this);
        location_set_tv.setOnClickListener(this);
    }

    @Override
    protected void onReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A result without an address detail is dropped and reverseResult keeps its old value, so
        // the report always uses the last complete address.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null) {
            return;
        }
        Log.e("Location_", "onGetReverseGeoCodeResulted: " + reverseGeoCodeResult + reverseGeoCodeResult.getAddressDetail().street + "result.getAddress():" + reverseGeoCodeResult.getAddress());

        reverseResult = reverseGeoCodeResult;
        mTvLocation.setText(reverseResult.getAddress());
        setLocationName(reverseResult.getAddress());
        updateMapLayout();
    }


    /**
     * Runs only after a location fix exists. It clears all overlays, adds the shop marker and
     * animates the camera to bounds that contain both the GPS point and the shop, so both are on
     * screen.
     */
    private void updateMapLayout() {
        if (currentLocation != null) {
            Log.e("Location_", "updateMapLayout: ");
            MarkerOptions markerOptions = null;
            map.clear();
            LatLng latLngCurrentGPS = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            LatLng latLngShop = null;
            LatLngBounds.Builder builder = new LatLngBounds.Builder().include(latLngCurrentGPS);

            if (shop != null) {
                latLngShop = new LatLng(shop.lat, shop.lng);
                markerOptions = new MarkerOptions()
                        .position(latLngShop)
                        .icon(markerIcons.get(shop.isCharge))
                        .draggable(false)
                        .anchor(0.5f, 0.5f)
                        .zIndex(5);
            }
            map.addOverlay(markerOptions);
            builder.include(latLngShop);
            // newLatLngBounds fits the camera to the rectangle built from the included points.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            map.animateMapStatus(u);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_retake_video:
            // Take and retake both open the recorder; a new result replaces the previous video
            // path and cover.
            case R.id.iv_take_video:
                openRecordVideo();
                break;
            case R.id.iv_video:
                openVideoPreview();
                break;
            case R.id.location_set_tv:
                relocate();
                break;
        }
    }

    @Override
    public void onRightClick() {
        // Checks run in order: phone, then location text, then video, then description. The first
        // empty one shows its toast and stops the submit.
        locationText = mTvLocation.getText().toString().trim();
        phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToastRes(R.string.toast_record_video_phone);
            return;
        }
        if (TextUtils.isEmpty(locationText)) {
            CommonUtils.showToast("请重新定位当前位置");
            return;
        }

        if (TextUtils.isEmpty(videoPath)) {
            CommonUtils.showToastRes(R.string.toast_record_video);
            return;
        }

        question = mEtQuestion.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            CommonUtils.showToastRes(R.string.toast_input_question);
            return;
        }
        // Disabling the button blocks a second submit while the uploads run; every failure path
        // below turns it back on.
        mTvTitleRight.setEnabled(false);
        dialogHelper.showUpdateDialog(ContextUnwrapper.unwrapContext(this));
        submitReport();
    }

    /**
     * Returns null when the path is empty. Otherwise it returns a cold Observable that uploads the
     * file resumably under a dated object key, then registers the returned URL with the server,
     * passing the size as a string. Nothing runs until it is subscribed.
     */
    private Observable<HttpResult<UploadModel>> uploadVideo(String videoPath, long videoSize) {
        Observable<HttpResult<UploadModel>> observable = null;
        if (!TextUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            String objectKey = OssUploader.buildDatedKey(file.getName());
            LogUtil.e("ResumableUploadResultBean:" + videoPath + "         " + file.getName());
            observable = OssUploader.getInstance().resumableUpload(objectKey, videoPath)
                    .flatMap(new Function<ResumableUploadResultBean, ObservableSource<HttpResult<UploadModel>>>() {
                        @Override
                        public ObservableSource<HttpResult<UploadModel>> apply(ResumableUploadResultBean resumableUploadResultBean) throws Exception {
                            return ApiRequests.uploadByTypeWithCount(1, resumableUploadResultBean.getUrl(), videoSize + "", 3);
                        }
                    });
        }
        return observable;
    }

    /**
     * Same chain as uploadVideo but registers the file through uploadByTypeWithIndex. submitReport
     * calls it with videoPath in its non-shop branch.
     */
    private Observable<HttpResult<UploadModel>> uploadCover(String coverPath, long videoSize) {
        Observable<HttpResult<UploadModel>> observable = null;
        if (!TextUtils.isEmpty(coverPath)) {
            File file = new File(coverPath);
            String objectKey = OssUploader.buildDatedKey(file.getName());
            LogUtil.e("ResumableUploadResultBean:" + coverPath + "         " + file.getName());
            observable = OssUploader.getInstance().resumableUpload(objectKey, coverPath)
                    .flatMap(new Function<ResumableUploadResultBean, ObservableSource<HttpResult<UploadModel>>>() {
                        @Override
                        public ObservableSource<HttpResult<UploadModel>> apply(ResumableUploadResultBean resumableUploadResultBean) throws Exception {
                            return ApiRequests.uploadByTypeWithIndex(1, resumableUploadResultBean.getUrl(), videoSize + "", 3);
                        }
                    });
        }
        return observable;
    }

    private void submitReport() {
        Observable<HttpResult<FishingThreadModel>> observer = null;
        Observable<HttpResult<UploadModel>> uploadVideoObservable = null;
        Map<String, RequestBody> map = new HashMap<>();
        File temp = new File(coverPath);
        // The key closes the part name's quote and appends a filename parameter, so the multipart
        // header sends the cover as a file under the part name image_file_1.
        map.put("image_file_1\"; filename=\"" + coverPath, RequestBody.create(MediaType.parse("image/png"), temp));
        map.put("type", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(3)));
        // shop.id is read here, so submitting needs a non-null shop.
        map.put("id", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(shop.id)));
        if (isShopError) {
            observer = ApiRequests.uploadFishShopImage(map);
            uploadVideoObservable = uploadVideo(videoPath, videoSize);
        } else {
            observer = ApiRequests.uploadFishing(map);
            uploadVideoObservable = uploadCover(videoPath, videoSize);
        }

        // zip waits for one result from each stream and merges them into the upload result. Only
        // when both codes are 200 are the ids stored and the report sent. Otherwise the code is
        // forced to 400, and if the image request failed its message replaces the video's.
        // Example: image 500 "x" plus video 200 gives code 400 with message "x", which is then
        // shown as a toast.
        Observable.zip(observer, uploadVideoObservable, new BiFunction<HttpResult<FishingThreadModel>, HttpResult<UploadModel>, HttpResult<UploadModel>>() {
            @Override
            public HttpResult<UploadModel> apply(HttpResult<FishingThreadModel> httpResult, HttpResult<UploadModel> httpResult2) throws Exception {
                if (httpResult.getCode() == 200 && httpResult2.getCode() == 200) {
                    // All image ids are joined with commas, so ids a and b become "a,b". Only the
                    // first video id is kept, and vodAttachId is left unchanged when the list is
                    // empty.
                    imgAttachId = StringUtils.join(httpResult.getData().getAids(), ",");
                    if (!ListUtils.isEmpty(httpResult2.getData().getAids())) {
                        vodAttachId = httpResult2.getData().getAids().get(0);
                    }
                } else {
                    if (httpResult.getCode() != 200) {
                        httpResult2.setMessage(httpResult.getMsg());
                    }
                    httpResult2.setCode(400);
                }
                return httpResult2;
            }
        }).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleUploadResult((HttpResult<UploadModel>) o);
            }

            public void handleUploadResult(HttpResult<UploadModel> result) {
                if (result.getCode() == 200) {
                    requestLocationReport();
                } else {
                    CommonUtils.showToast(result.getMsg());
                    mTvTitleRight.setEnabled(true);
                    dialogHelper.dismissUpdateDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mTvTitleRight.setEnabled(true);
                dialogHelper.dismissUpdateDialog();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registered in the inherited disposables container along with the other
                // subscriptions of this activity.
                disposables.add(d);
            }
        });
    }

    private void requestLocationReport() {
        // Checked again because the report needs the geocoded coordinates and address parts.
        if (reverseResult == null || reverseResult.getAddressDetail() == null) {
            CommonUtils.showToast("请重新定位");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("vod_attachid", vodAttachId);
        params.put("img_attachid", imgAttachId);
        params.put("location", locationText);
        // The coordinates come from the geocoded point, not from currentLocation.
        params.put("longitude", reverseResult.getLocation().longitude);
        params.put("latitude", reverseResult.getLocation().latitude);
        params.put("comment", question);
        params.put("act", "location");
        if (!TextUtils.isEmpty(phone)) {
            params.put("report_phone", phone);
        }
        // The city code is looked up by city name and left out of the request when no match is
        // found.
        City mCity = CityDao.getInstance().getCity(reverseResult.getAddressDetail().city);
        if (mCity != null) {
            params.put("city_code", mCity.code + "");
        }
        String district = reverseResult.getAddressDetail().district;//获取区县信息
        String street = reverseResult.getAddressDetail().street;// 获取街道信息
        // The district is tried first, then the street name. If neither matches, an empty string
        // is sent, so the area_code key is always present.
        String areaCode = "";
        Area mArea = CityDao.getInstance().getArea(district);
        if (mArea != null) {
            areaCode = mArea.code + "";
        } else {
            mArea = CityDao.getInstance().getArea(street);
            if (mArea != null) {
                areaCode = mArea.code + "";
            }
        }
        params.put("area_code", areaCode);

        Observable<HttpResult<FishingThreadModel>> observable;
        // Both branches put the same id; only the endpoint differs.
        if (isShopError) {
            params.put("id", shop.id);
            observable = ApiRequests.reportFishShop(params);
        } else {
            params.put("id", shop.id);
            observable = ApiRequests.reportFishing(params);
        }
        Log.e("Location_", "requestData: " + district + street);
        observable.subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleLocationResult((HttpResult<FishingThreadModel>) o);
            }

            public void handleLocationResult(@NonNull HttpResult<FishingThreadModel> result) {
                if (result.getCode() == 200) {
                    CommonUtils.showToast("报错成功");
                    // On success the screen closes.
                    finish();
                } else {
                    CommonUtils.showToast(result.getMsg());
                    mTvTitleRight.setEnabled(true);
                    dialogHelper.dismissUpdateDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mTvTitleRight.setEnabled(true);
                dialogHelper.dismissUpdateDialog();
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    private void setLocationName(String mName) {
        if (TextUtils.isEmpty(mName)) {
            // Placeholder text shown when there is no address.
            location_name_tv.setText("未定位");
        } else {
            location_name_tv.setText(mName);
        }

    }

    /**
     * 重新定位
     */
    private void relocate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Without coarse location permission, it requests the permission with code 101 and
            // stops here. onRequestPermissionsResult calls relocate again once the permission is
            // granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String rationale = getString(R.string.mis_permission_location);
                requestPermissionWithRationale(Manifest.permission.ACCESS_COARSE_LOCATION, rationale, 101);
                return;
            }
        }
        CommonUtils.showLoadingToast("正在重新定位，请稍等...");
        Log.e("Location_", "start" + locationClient.isStarted());
        if (locationClient != null) {
            Log.d("Location_MALL", "start");
            // The screen only changes when a later result arrives in onReverseGeoCodeResult, which
            // is why a loading toast is shown first.
            locationClient.requestLocation();
        }

    }

    private void requestPermissionWithRationale(final String permission, String rationale, final int requestCode) {
        final MallLocationErrorActivity context = this;
        // The platform returns true here after an earlier denial, so the user sees the explanation
        // before the system prompt. Cancelling the dialog does nothing.
        if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok,
                            (dialog, which) -> ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode))
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, (dialog, which) -> {
                    })
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions,
            @android.support.annotation.NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                // An empty result array, as when the prompt is interrupted, counts as a denial and
                // the relocation is not retried.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    relocate();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Receives the recording when the recorder returns to this activity with a new intent. An
        // empty path leaves the current video, cover and size as they were.
        String video = intent.getStringExtra("path");
        long size = intent.getLongExtra("size", 0);
        String firstFrame = intent.getStringExtra("firstFrame");
        Log.d("RecordVideo onNewIntent", "video:" + video + " size: " + size);
        if (!TextUtils.isEmpty(video)) {
            this.videoPath = video;
            this.coverPath = firstFrame;
            this.videoSize = size;
            showVideoPreview();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 100: result 101 only logs the picture path, 102 stores the video and
        // cover and leaves videoSize as it was, and 103 shows a camera-permission toast.
        switch (requestCode) {
            case 100:
                if (data != null) {
                    if (resultCode == 101) {
                        String picture = data.getStringExtra("path");
                        Log.d("RecordVideo", "picture:" + picture);
                    }
                    if (resultCode == 102) {
                        String video = data.getStringExtra("path");
                        String firstFrame = data.getStringExtra("firstFrame");
                        Log.d("RecordVideo", "video:" + video);
                        this.videoPath = video;
                        this.coverPath = firstFrame;
                        showVideoPreview();
                    }

                    if (resultCode == 103) {
                        Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void showVideoPreview() {
        // Swaps the record prompt for the preview block and loads the cover with a loading
        // placeholder.
        mLlVideoAfter.setVisibility(View.VISIBLE);
        mLlVideoBefore.setVisibility(View.GONE);
        ImageLoaderProxy.getInstance().displayWithPlaceholder(mIvVideo, coverPath, R.drawable.img_loading, new Context[]{AppContext.application});
    }

    private void openRecordVideo() {
        // The permission checks and the launch of the recorder are handed to SkipHelper.
        SkipHelper.requestRecordPermissions(statusViewHelper, this, null);
    }

    private void openVideoPreview() {
        Intent intent = new Intent(this, SmallVideoPreviewActivity.class);
        intent.putExtra("path", videoPath);
        intent.putExtra("cover", coverPath);
        intent.putExtra("source", 1);
        // On Lollipop and newer, the thumbnail gets the transition name "shared_view" for a
        // shared-element animation; the platform animates it only when the opened screen uses the
        // same name. Older versions fall back to a fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setTransitionName(mIvVideo, "shared_view");
            ActivityCompat.startActivity(MallLocationErrorActivity.this,
                    intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                            MallLocationErrorActivity.this, new Pair(mIvVideo, "shared_view")).toBundle());
        } else {
            startActivity(intent);
            MallLocationErrorActivity.this.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView = null;
        // Dismisses the progress dialog so it does not outlive the activity if the screen is
        // destroyed during an upload.
        dialogHelper.dismissUpdateDialog();
    }

}

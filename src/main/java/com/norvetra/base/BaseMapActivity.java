/*
 * Builds a map activity base that ties the Baidu location client, geocoder, map callbacks and
 * orientation sensor to hooks that subclasses override. A subclass supplies getMapView and calls
 * initLocation before onStart, because onStart, onStop and onDestroy use map and locationClient
 * directly; initGeoCoder and initOrientationListener are optional. Each location fix passes from
 * MyLocationListener onto the UI thread, updates the my-location layer and reaches
 * onLocationReceived, which recenters the map, stores currentLocation and starts a reverse geocode
 * that ends in onReverseGeoCodeResult. currentLocation is the shared state that showDestination
 * and the navigation methods read, and it must hold a fix before they can route.
 */
package com.norvetra.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.DistanceUtil;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.model.LatLngModel;
import com.norvetra.event.listener.MyOrientationListener;
import com.norvetra.ui.compress.Compressor;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.CoordTransform;
import com.norvetra.util.system.GeoPoint;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;

/**
 * 地图相关基类
 */
public abstract class BaseMapActivity extends BaseMvpActivity {
    protected LocationClient locationClient;
    protected GeoCoder geoCoder;
    protected BaiduMap map;
    /**
     * Read by initLocation for the starting zoom and by animateTo, so setZoomLevel has to run
     * before them to take effect.
     */
    protected int zoomLevel = 17;//默认17级地图
    protected MyOrientationListener orientationListener;
    /**
     * Radius of the last fix, kept so the orientation listener can push new heading data with the
     * same accuracy.
     */
    protected float accuracy;
    /**
     * Heading in whole degrees from the orientation listener; it goes into every MyLocationData
     * built here.
     */
    protected int direction;//方向
    protected boolean autoCenter = true;//到当前地点移动
    protected MyLocationListener locationListener;

    /**
     * Compared with "MALLLOCATIONERRORACTIVITY" in onLocationReceived to choose whether the fix or
     * the map center is reverse geocoded.
     */
    protected String caller;//当前哪个页面从发送位置页面发起
    protected LatLng currentLatLng;
    protected com.baidu.mapapi.map.MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;

    /**
     * Holds the last successful reverse geocode; null or failed results leave the previous value
     * in place.
     */
    protected ReverseGeoCodeResult reverseGeoCodeResult;
    /**
     * Null until the first fix reaches onLocationReceived; showDestination and the navigation
     * methods build their start point from it.
     */
    protected LatLngModel currentLocation;

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    /**
     * 定位****************************************************************************************************************
     */
    protected void initLocation() {
        // getMapView must already return the activity's MapView at this point.
        map = getMapView().getMap();
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
        locationClient = new LocationClient(this.getApplicationContext());
        //声明LocationClient类
        locationListener = new MyLocationListener();
        // The listener has to be registered before start so that no fix is delivered without a
        // receiver.
        locationClient.registerLocationListener(locationListener);
        //注册监听函数
        LocationClientOption option = new LocationClientOption();
        // GPS is on, coordinates come as bd09ll, a fix is requested every 500 ms, and the POI list
        // follows checkFlag; every fix runs the full chain down to a reverse geocode.
        option.setOpenGps(true);
        //是否打开gps进行定位
        option.setCoorType("bd09ll");
        //设置坐标类型
        option.setScanSpan(500);
        //设置发起定位请求的间隔
        option.setIsNeedLocationPoiList(checkFlag(false));
        //设置是否需要POI结果
        locationClient.setLocOption(option);
        // Fixes begin here; onStop stops the client and onStart restarts it.
        locationClient.start();
    }

    /**
     * 地理位置解析**************************geo****************************************************************************************
     */
    protected void initGeoCoder() {
        geoCoder = GeoCoder.newInstance();
        // geoCodeListener drops null and error results, so the two hooks below only ever receive
        // successful results.
        geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
    }

    protected void onGeoCodeResult(GeoCodeResult result) {
    }

    protected void onReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }

    private OnGetGeoCoderResultListener geoCodeListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                onGeoCodeResult(result);
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            Log.e("SendLocationActivity", "onGetReverseGeoCodeResult:" + result + (result != null ? result.getAddress() : null));
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Stored before the hook runs, so the hook and later code can both read the field.
                reverseGeoCodeResult = result;
                onReverseGeoCodeResult(result);
            }
        }
    };

    /**
     * 地图*****************************************************************************************************************
     */
    protected void setMapLoadedListener() {
        // The status listener is attached only once the map reports it has loaded, so status
        // changes during the first load never reach onMapStatusChanged; map must already be set by
        // initLocation.
        map.setOnMapLoadedCallback(mapLoadedCallback);
    }

    private BaiduMap.OnMapLoadedCallback mapLoadedCallback = new BaiduMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
            map.setOnMapStatusChangeListener(mapStatusListener);
        }
    };

    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            //开始改变
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            //地图状态改变过程中
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            Log.e("SendLocationActivity", "onMapStatusChangeFinish()");
            // Only the end of a gesture or animation is forwarded; the start and in-progress
            // callbacks do nothing.
            onMapStatusChanged(mapStatus);
        }
    };

    protected void onMapStatusChanged(MapStatus mapStatus) {
    }

    protected void takeSnapshot() {
        // Asynchronous: the image arrives in snapshotCallback, which saves it and ends in
        // onSnapshotSaved.
        map.snapshot(snapshotCallback);
    }

    protected BaiduMap.SnapshotReadyCallback snapshotCallback = new BaiduMap.SnapshotReadyCallback() {
        @Override
        public void onSnapshotReady(Bitmap bitmap) {
            try {
                String path;
                File imagesDirs;
                // 获取可用存储的状态
                String state = Environment.getExternalStorageState();
                // With storage mounted the image goes to the app-specific external dir
                // imessage/map, otherwise to imessage/map under the internal files dir.
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    imagesDirs = new File(AppContext.application.getExternalFilesDir("imessage"), "map");
                } else {
                    imagesDirs = new File(AppContext.application.getFilesDir(), "imessage" + File.separator + "map");
                }
                if (!imagesDirs.exists()) {
                    imagesDirs.mkdirs();
                }

                // The name joins the current millis with a random 0–999, e.g. millis 123456 and 42
                // give "12345642.jpg".
                path = imagesDirs.getAbsolutePath() + File.separator + System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg";
                File file = new File(path);
                file.createNewFile();

                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                // 把位图输出到指定的文件中
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos)) {
                    bos.flush();
                    bos.close();
                }

                // Quality comes from the config when it has one, otherwise 80. A value that is set
                // must parse as an int.
                int cacheQuality = DataModel.getInstance().getConfig() != null && CommonUtils.isNotEmpty(DataModel.getInstance().getConfig().getWatermark_quality()) ? Integer.parseInt(DataModel.getInstance().getConfig().getWatermark_quality()) : 80;
                Compressor.Builder builder = new Compressor
                        .Builder(AppContext.application)
                        .setQuality(cacheQuality)
                        .setMaxWidth(800f)
                        .setMaxHeight(480f);
                if (DataModel.getInstance().getConfig() != null && "1".equals(DataModel.getInstance().getConfig().getWatermark_status())) {
                    builder.setWatermark(true);
                }
                // The recompressed copy fits within 800×480, is watermarked when the config status
                // is "1", and its path, not the raw file's, is what subclasses receive.
                File compressedImageFile = builder.build().compressToFile(file);
                // deleteOnExit only schedules removal of the raw file for when the VM exits.
                file.deleteOnExit(); //删除原文件

                Log.e("onSnapshotReady", "width:" + bitmap.getWidth() + ", height:" + bitmap.getHeight() + ", size:" + (bitmap.getByteCount() / 1024 / 1024) + "Mb, snapshotPath:" + compressedImageFile.getAbsolutePath());

                // Not reached on an IOException; on every path the bitmap is recycled in finally.
                onSnapshotSaved(compressedImageFile.getAbsolutePath());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                bitmap.recycle();
            }
        }
    };

    protected void onSnapshotSaved(String path) {
    }

    /**
     * 把地图定位到指定位置
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void animateTo(double latitude, double longitude) {
        // Moves to the point at the current zoomLevel over 500 ms.
        LatLng point = new LatLng(latitude, longitude);
        MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(point)
                .zoom(zoomLevel)
                .build());
        map.animateMapStatus(status, 500);// 动画方式移动地图
    }

    /**
     * 将点加入地图中
     *
     * @param model 选择目的地model
     */
    public void showDestination(LatLngModel model) {
        // Removes every overlay, earlier destination markers included; currentLocation must hold a
        // fix, since the start point is read from it.
        map.clear();

        // 我的位置的 LatLng 对象
        LatLng p1 = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(p1);

        // 目的地的 LatLng 对象
        LatLng p2 = new LatLng(model.getLatitude(), model.getLongitude());
        MarkerOptions ooA = new MarkerOptions()
                .position(p2)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_marker))
                .draggable(false) //设置坐标添加是否可拖拽
                .anchor(0.5f, 0.5f)
                .zIndex(5);
        map.addOverlay(ooA);

        builder.include(p2);
        // The bounds include both the current position and the destination, so the animation
        // frames both points.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        map.animateMapStatus(mapStatusUpdate);
    }

    /**
     * 按照米的距离评估百度地图对应的缩放级别
     *
     * @param mLatitude1  地点一的纬度
     * @param mLongitude1 地点一的经度
     * @param mLatitude2  地点二的纬度
     * @param mLongitude2 地点二的经度
     * @return 放大倍数
     */
    public int calculateZoom(double mLatitude1, double mLongitude1, double mLatitude2, double mLongitude2) {
        // The distance is divided by 9 and matched against the first threshold above it, e.g.
        // points 900 m apart give 100, the first threshold above 100 is 200 at index 5, so the
        // zoom is 16.
        int[] distances = new int[]{5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000,
                20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};
        int[] zoomLevels = new int[]{21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9,
                8, 7, 6, 5, 4, 3};
        // Stays 0 when the scaled distance reaches 2,000,000, i.e. points at least 18,000 km
        // apart.
        int zoom = 0;
        double distance = DistanceUtil.getDistance(new LatLng(mLatitude2, mLongitude2),
                new LatLng(mLatitude1, mLongitude1)) / 9;
        for (int i = 0; i < distances.length; i++) {
            if (distance < distances[i]) {
                zoom = zoomLevels[i];
                break;
            }
        }
        return zoom;
    }

    public void searchOfficeBuildings(double mLatitude1, double mLongitude1) {
        // 查询写字楼
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.keyword("写字楼");  // 搜索关键字
        nearbySearchOption.sortType(PoiSortType.distance_from_near_to_far);  // 排序规则，离中心点距离由近到远
        nearbySearchOption.location(new LatLng(mLatitude1, mLongitude1));  // 中心点
        nearbySearchOption.pageCapacity(20);  // 每页数量
        nearbySearchOption.pageNum(1);  // 页码
        nearbySearchOption.radius(1000); // 半径
    }

    /*******************
     * 地图定位监听
     *********************************************************************************************************************/
    public class MyLocationListener implements BDLocationListener {//实现BDLocationListener接口,BDLocationListener为结果监听接口，异步获取定位结果
        @Override
        public void onReceiveLocation(final BDLocation location) { //获取定位结果
            // The handling is posted so that all map updates happen on the UI thread, whatever
            // thread the SDK calls from.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("SendLocationActivity", "onReceiveLocationed:" + location + (location != null ? location.getAddrStr() : null));
                    // A null fix or a missing map view ends the update without touching the map or
                    // the hooks.
                    if (location == null || getMapView() == null) {
                        return;
                    }
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(direction)// 此处设置开发者获取到的方向信息
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude())
                            .build();
                    map.setMyLocationData(locData);//设置定位数据
                    // The radius is kept so that orientation updates keep showing the same
                    // accuracy.
                    accuracy = location.getRadius();

                    onLocationReceived(location);
                }
            });
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

    protected void onLocationReceived(BDLocation location) {
        Log.e("SendLocationActivity", "onReceiveLocationed:" + location + location.getAddrStr());
        if ("MALLLOCATIONERRORACTIVITY".equals(caller) && location == null) {
            return;
        }
        // Cleared on the first fix that gets this far.
        autoCenter = false;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        // 动画移动定位到的中心点
        map.animateMapStatus(mapStatusUpdate);

        // 创建一个位置并保存
        currentLocation = new LatLngModel();
        currentLocation.setLatitude(location.getLatitude());
        currentLocation.setLongitude(location.getLongitude());
        currentLocation.setAddress(location.getAddrStr());

        // 根据经纬度反向解析地理位置
        if (geoCoder != null) {
            // For that caller the fix point itself is reverse geocoded; for others it is the map
            // center at this moment, read just after the move to the fix has started.
            if ("MALLLOCATIONERRORACTIVITY".equals(caller)) {
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));// 用来解析得到地址位置
            } else {
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(map.getMapStatus().target));// 用来解析得到地址位置
            }

        }

    }

    /**
     * 方向传感器****************************************************************************************************************
     */
    protected void initOrientationListener() {
        // Uses the application context, so the listener does not hold this activity.
        orientationListener = new MyOrientationListener(AppContext.application);
        orientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                // The float heading is truncated, e.g. 123.7 becomes 123.
                direction = (int) x;
                if (currentLocation != null) {
                    // Without a fix only the heading is stored, and it is applied with the next
                    // fix.
                    MyLocationData locationData = new MyLocationData.Builder()
                            .accuracy(accuracy)
                            .direction(direction)
                            .latitude(currentLocation.getLatitude())
                            .longitude(currentLocation.getLongitude())
                            .build();
                    // The data goes in first, then a configuration with direction shown and no
                    // custom marker, in the current locationMode.
                    map.setMyLocationData(locationData);
                    // 设置前进方向
                    map.setMyLocationConfigeration(new MyLocationConfiguration(
                            locationMode, true, null));
                }
            }
        });
    }

    protected void initViews() {
    }

    /*生命周期**********************************************************************************************************************************/
    @Override
    protected void onStart() {
        // Re-enables the location layer and restarts the client that onStop stopped.
        map.setMyLocationEnabled(true);
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
        if (orientationListener != null) {
            orientationListener.start();
        }
        super.onStart();
    }

    @Override
    protected void onPause() {
        // The MapView has to be given the activity's pause, resume and destroy calls by hand.
        getMapView().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        getMapView().onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        //取消定位
        map.setMyLocationEnabled(false);
        // Stopping here means no fixes arrive while the activity is not visible.
        locationClient.stop();
        if (orientationListener != null) {
            orientationListener.stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The client is stopped again here as well as in onStop, before the map view and geocoder
        // are torn down.
        locationClient.stop();
        map.setMyLocationEnabled(false);
        getMapView().onDestroy();
        if (geoCoder != null)
            geoCoder.destroy();
        super.onDestroy();
    }

    /*抽象方法**********************************************************************************************************************************/

    public abstract MapView getMapView();

    /*地图公用方法**********************************************************************************************************************************/
    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /**
     * Returns its argument unchanged; initLocation passes false, so the POI list stays off unless
     * a subclass overrides this.
     */
    public boolean checkFlag(boolean isNeedLocationPoiList) {
        return isNeedLocationPoiList;
    }

    // 前往导航
    public void navigateTo(final LatLngModel model) {
        // With both apps installed the user chooses; with one, that app is used; with neither, the
        // Baidu path runs, which in navigateByIntent falls back to web navigation.
        if (CommonUtils.isAppInstalled("com.autonavi.minimap") && CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {
            showMapChooser(model);
        } else if (CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {
            // Each branch needs a fix in currentLocation first and shows a toast without one.
            if (currentLocation != null) {
                navigateByBaiduApp(model);
            } else {
                CommonUtils.showToast("请重新定位");
            }
        } else if (CommonUtils.isAppInstalled("com.autonavi.minimap") && !CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {
            if (currentLocation != null) {
                navigateByGaode(model);
            } else {
                CommonUtils.showToast("请重新定位");
            }
        } else {
            if (currentLocation != null) {
                navigateByBaiduApp(model);
            } else {
                CommonUtils.showToast("请重新定位");
            }
        }
    }

    // 选择地图
    public void showMapChooser(final LatLngModel model) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_map, null);
        TextView dialog_baidu_map = (TextView) view.findViewById(R.id.dialog_baidu_map);
        TextView dialog_gaode_map = (TextView) view.findViewById(R.id.dialog_gaode_map);

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        // The window exists after create(), so the animation style can be set before show.
        dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);  // 添加动画
        dialog.show();

        // Each button closes the dialog first, then routes only if a fix exists.
        dialog_baidu_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (currentLocation != null) {
                    navigateByBaiduApp(model);
                } else {
                    CommonUtils.showToast("请重新定位");
                }
            }
        });

        dialog_gaode_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (currentLocation != null) {
                    navigateByGaode(model);
                } else {
                    CommonUtils.showToast("请重新定位");
                }
            }
        });
    }

    // 跳到百度地图
    public void navigateByBaiduApp(LatLngModel model) {
        // 我的位置的 LatLng 对象
        LatLng p1 = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        // 目的地的 LatLng 对象
        LatLng p2 = new LatLng(model.getLatitude(), model.getLongitude());
        // 构建 导航参数类 NaviParaOption 对象
        final NaviParaOption para = new NaviParaOption()
                .startPoint(p1).endPoint(p2)
                .startName("我的位置").endName(model.getAddress());
        try {
            // From API 23 on, routing goes through an intent URI; before that the SDK call is
            // used, and its not-supported exception becomes a toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                navigateByIntent(model, para);
            } else {
                // 以应用插件形式调用百度地图App进行导航
                BaiduMapNavigation.openBaiduMapNavi(para, ContextUnwrapper.unwrapContext(this));
            }
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            CommonUtils.showToast("请安装百度地图");
        }
    }

    public void navigateByIntent(LatLngModel model, NaviParaOption para) {
        // The URI carries the origin from currentLocation, the destination from the model, driving
        // mode and the model's city as region.
        try {
            // 新版本百度地图intent跳转
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:" + currentLocation.getLatitude() + "," + currentLocation.getLongitude() + "|name:我的位置&" +
                    "destination=" + model.getLatitude() + "," + model.getLongitude() + "&" +
                    "mode=driving&" +
                    "region=" + model.getCity() + "&" +
                    "referer=Autohome|GasStation#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end");
            // If the first intent does not resolve, the same URI is parsed again with flags 0; if
            // that does not resolve either, nothing starts.
            if (CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Intent intent1 = Intent.parseUri("intent://map/direction?" +
                            "origin=latlng:" + currentLocation.getLatitude() + "," + currentLocation.getLongitude() + "|name:我的位置&" +
                            "destination=" + model.getLatitude() + "," + model.getLongitude() + "&" +
                            "mode=driving&" +
                            "region=" + model.getCity() + "&" +
                            "referer=Autohome|GasStation#Intent;" +
                            "scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                    if (intent1.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent1);
                    }
                }
            } else {
                // 未安装百度地图App时以网页形式进行导航
                BaiduMapNavigation.openWebBaiduMapNavi(para, ContextUnwrapper.unwrapContext(this));
                // Without the app installed, web navigation opens and a toast is shown as well.
                CommonUtils.showToast("请安装百度地图App,获取更好的导航体验");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    // 跳到高德地图
    public void navigateByGaode(LatLngModel model) {
        try {
            // The model's coordinates go through bd09ToGcj02 before the URI is built; the variable
            // named bd09 holds the converted values.
            GeoPoint bd09 = CoordTransform.bd09ToGcj02(model.getLatitude(), model.getLongitude());
            double latitude = bd09.getLatitude();
            double longitude = bd09.getLongitude();
            String uri = "androidamap://viewMap?sourceApplication=" + "钓鱼人必备" +
                    "&poiname=" + model.getAddress() +
                    "&lat=" + latitude +
                    "&lon=" + longitude +
                    "&dev=0&style=2";
            Intent intent = Intent.getIntent("" + uri);
            // Every exception, a missing target app included, is caught below and only printed.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

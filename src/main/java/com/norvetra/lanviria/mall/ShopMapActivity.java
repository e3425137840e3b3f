/*
 * Shows one shop on a Baidu map, or, in selection mode, lets the user pan the map to pick a point
 * and returns that point with its address. The intent gives the shop ("SHOP") and the mode
 * ("TYPE"). initView builds the map, the location client and the geocoder, then the marker icons,
 * the info window and the click listeners. Each location fix updates the location layer and stores
 * the user position in shopParam. A fix moves the camera only while firstLocation is set, then
 * asks for a reverse geocode, as does the end of every map pan after load. The last successful
 * geocode result is shown and, on confirm, copied into the shop and returned with RESULT_OK; the
 * navigation buttons hand off to an installed map app or the web.
 */
package com.norvetra.lanviria.mall;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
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
import com.baidu.mapapi.utils.DistanceUtil;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.Area;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.db.bean.ShopData;
import com.norvetra.lanviria.db.bean.ShopParam;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.CoordTransform;
import com.norvetra.util.system.GeoPoint;
import com.norvetra.util.ui.ResourceUtils;

import java.net.URISyntaxException;

/**
 * 店铺定位显示页面 and 定位选点功能
 */
public class ShopMapActivity extends BaseMvpActivity implements View.OnClickListener {

    @BindView(R.id.baidu_map_view)
    MapView mMapView;//百度MapView
    @BindView(R.id.map_point_address)
    TextView map_point_address;//当前定位的详细地址
    @BindView(R.id.location_set_tv)
    TextView location_set_tv;//页面底部重新定位和地址信息显示
    private BaiduMap baiduMap;
    private LocationClient locationClient;//百度定位客户端
    /**
     * Keyed by shop.isCharge: keys 0 and 1 share the free icon and key 2 uses the charge icon; any
     * other value gets no entry and so a null icon.
     */
    public SparseArray<BitmapDescriptor> markerIcons;
    /**
     * Holds the latest location fix and is the start point for Baidu navigation; until the first
     * fix it keeps the ShopParam defaults.
     */
    private ShopParam shopParam; // 当前定位位置
    private Shop shop;//当前激活的Shop对象
    public MyLocationListener locationListener;

    private LatLng shopLatLng;//商户经纬度
    private InfoWindow infoWindow;//提示框
    private boolean selectPointMode = false; //是否为点位选择模式

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_map;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        shopParam = new ShopParam();
        // Shop may be null, for example when only selecting a point; every shop-dependent step
        // checks for null before use.
        shop = (Shop) getIntent().getSerializableExtra("SHOP");
        selectPointMode = getIntent().getBooleanExtra("TYPE", false);
        // Order matters. initMap creates baiduMap and initMarkers registers listeners on it.
        // initMarkers builds markerIcons, which updateMapBounds reads.
        initMap();
        initMarkers();
        // Only called here, with shopParam as just created. The first location fix moves the
        // camera itself but does not redraw the marker.
        updateMapBounds();

        // Selection mode wins over shop mode: with both extras set, the title is the selection
        // title and the info window is not opened here.
        if (selectPointMode) {
            showTitleBar(true, R.string.map_sel_point);
            setRightTextRes(R.string.sure, ContextCompat.getColor(ShopMapActivity.this, R.color.primary_default_dark));
        } else if (null != shop) {
            showTitleBar(true, shop.name);
            // Needs infoWindow, which initMarkers builds only when shop is non-null; this branch
            // guarantees that.
            showShopInfoWindow();
        }
    }

    @Override
    public void onRightClick() {
        // reverseGeoResult stays null until the first successful reverse geocode, so confirming
        // before any address arrives only shows a toast.
        if (null != reverseGeoResult) {
            saveShopLocation();
        } else {
            CommonUtils.showToast("地理位置获取中");
        }
    }


    @Override
    @OnClick({R.id.location_set_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_set_tv://定位
                if (null == locationClient)
                    return;

                Log.d("Location_MALL", "start");
                // Re-arming firstLocation makes the next fix move the camera again and, in
                // selection mode, geocode the fix itself rather than the current map target.
                firstLocation = true;
                locationClient.requestLocation();
                CommonUtils.showToast("正在重新定位...");
                break;
        }
    }


    private BaiduMap.OnMapLoadedCallback mapLoadedCallback = new BaiduMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
            baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        }
    };
    private LatLng mapCenter;//地图中心点
    private GeoCoder geoCoder;//地址编码和反地址编码

    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            Log.e("ShopMap", "onMapStatusChangeStart()");
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            Log.e("ShopMap", "onMapStatusChange()");
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            Log.e("ShopMap", "onMapStatusChangeFinish()");
            // Each finished pan geocodes the new centre. The result arrives later in
            // geoCoderListener, so a fast second pan may be answered out of order.
            mapCenter = mapStatus.target;
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapCenter));//地址反编码

        }
    };
    /**
     * Last successful reverse geocode; a later failed request leaves it and the shown address
     * unchanged.
     */
    private ReverseGeoCodeResult reverseGeoResult;//地址反编码获取到的结果

    // 接收地理编码结果
    private OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        //地址正编码结果回调
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
            }
        }

        //地址反编码结果回调
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Null or failed results return before any UI change, so the previous address and
            // reverseGeoResult remain.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return ;
            }
            else {
                // 把查询的地址放在 map_point_address 文本框中
                if (null == map_point_address) { // 说明 null == map_point_address
                    // The bound fields are nulled by the view binding's unbind, so they are looked
                    // up again before use.
                    map_point_address = (TextView) findViewById(R.id.map_point_address);
                }
                if (null == location_set_tv) {
                    location_set_tv = (TextView) findViewById(R.id.location_set_tv);
                }
                map_point_address.setVisibility(View.VISIBLE);
                map_point_address.setText(result.getAddress());

                reverseGeoResult = result;

                // The bottom bar is revealed only in selection mode, once there is an address to
                // confirm.
                if (selectPointMode) {
                    location_set_tv.setVisibility(View.VISIBLE);
                }
            }



        }
    };

    /**
     * True until a fix has been handled. Baidu navigation is refused while it is set, because
     * shopParam would not yet hold the user's position.
     */
    boolean firstLocation = true;
    boolean needZoomIn = false;
    /**
     * Needs baiduMap from initMap. The marker and map click listeners are registered only when a
     * shop was passed, so selection-only screens get no info-window behaviour.
     */
    private void initMarkers() {
        markerIcons = new SparseArray<>();
        markerIcons.put(0, BitmapDescriptorFactory.fromResource(R.drawable.icon_point_free));
        markerIcons.put(1, BitmapDescriptorFactory.fromResource(R.drawable.icon_point_free));
        markerIcons.put(2, BitmapDescriptorFactory.fromResource(R.drawable.icon_point_charge));

        // The info-window view is inflated once and reused each time showShopInfoWindow runs.
        View window = LayoutInflater.from(AppContext.application).inflate(R.layout.window_shop_map, null, false);
        window.findViewById(R.id.map_shop_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both apps installed: ask the user. Only Baidu installed: navigate from the last
                // fix. Only the other app: open it at the shop coordinates, which needs no start
                // point. Neither: startNavi, which decides further by API level.
                if (CommonUtils.isAppInstalled("com.autonavi.minimap") && CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {//如果同时安装了高德&百度地图App则让用户选择，如果是只安装了一个，就直接去使用这个打开导航
                    showMapAppDialog();
                } else if (CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {//百度地图
                    if (!firstLocation) {
                        startNavi(shopParam.lat, shopParam.lng, shop);
                    } else {
                        CommonUtils.showToast("请重新定位");
                    }
                } else if (CommonUtils.isAppInstalled("com.autonavi.minimap") && !CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {
                    if (null != shopParam) {
                        openAmapNavi(shop.lat, shop.lng, shop.name);
                    } else {
                        CommonUtils.showToast("请重新定位");
                    }
                } else {//都没安装就主动导入——百度地图
                    startNavi(shopParam.lat, shopParam.lng, shop);
                }
            }
        });

        if (null != shop) {
            ((TextView) window.findViewById(R.id.map_shop_name)).setText(shop.name);
            ((TextView) window.findViewById(R.id.map_shop_address)).setText(shop.address);

            shopLatLng = new LatLng(shop.lat, shop.lng);
            // The y offset is in pixels; at density 2, dpToPx(-8) gives -16 + 0.5 = -15.5,
            // truncated to -15.
            infoWindow = new InfoWindow(window, shopLatLng, dpToPx(-8));
            baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    showShopInfoWindow();
                    return false;
                }
            });
            baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // A tap on empty map hides the info window, while POI taps fall to
                    // onMapPoiClick, which does nothing.
                    baiduMap.hideInfoWindow();
                }

                @Override
                public boolean onMapPoiClick(MapPoi mapPoi) {
                    return false;
                }
            });
        }


    }

    /**
     * 安装了高德&百度地图app
     */
    private void showMapAppDialog() {
        // Each dialog button dismisses the dialog before acting, so a refused action (no fix yet)
        // still closes it.
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_map, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popwin_anim_style);
        dialog.show();
        TextView baiduButton = (TextView) view.findViewById(R.id.dialog_baidu_map);
        TextView gaodeButton = (TextView) view.findViewById(R.id.dialog_gaode_map);
        baiduButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!firstLocation) {//百度地图
                    startNavi(shopParam.lat, shopParam.lng, shop);
                } else {
                    CommonUtils.showToast("请重新定位");
                }
            }
        });
        gaodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != shopParam) {
                    openAmapNavi(shop.lat, shop.lng, shop.name);
                } else {
                    CommonUtils.showToast("请重新定位");
                }
            }
        });

    }

    /**
     * 拉起高德地图App
     */
    private void openAmapNavi(double lat, double lng, String shopName) {
        try {
            //bd 纠偏成高德坐标
            GeoPoint geoPoint = CoordTransform.bd09ToGcj02(lat, lng);
            // The query is built by plain concatenation, so shopName goes into the URI as given.
            // Any exception, including no app to handle the intent, is only printed.
            String start = "androidamap://viewMap?sourceApplication=钓鱼人必备&poiname=";
            String end = shopName + "&lat=" + geoPoint.getLatitude() + "&lon=" + geoPoint.getLongitude() + "&dev=0&style=2";
            String uri = start + end;
            Intent intent = Intent.getIntent("" + uri);
            startActivity(intent); //启动调用
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The start point comes from the caller (shopParam) and the end from the shop; both LatLng
     * constructors unbox the Doubles.
     */
    public void startNavi(Double lat, Double lng, Shop shop) {
        LatLng startPoint = new LatLng(lat, lng);
        LatLng endPoint = new LatLng(shop.lat, shop.lng);

        NaviParaOption para = new NaviParaOption()
                .startPoint(startPoint).endPoint(endPoint)
                .startName("我的位置").endName(shop.name);
        try {
            // From API 23 (M) on, the intent-URI route is used instead of the SDK navigation call,
            // and the method returns here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                openBaiduMapRoute(lat, lng, shop, para);
                return;
            }
            BaiduMapNavigation.openBaiduMapNavi(para, ContextUnwrapper.unwrapContext(this));
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            // Only the SDK path can throw this exception; the route path handles a missing app
            // itself.
            CommonUtils.showToast("请安装百度地图");
        }
    }

    private void openBaiduMapRoute(Double lat, Double lng, Shop shop, NaviParaOption para) {
        try {
            // An intent: URI for the Baidu app's driving directions from the fix to the shop,
            // scoped by shop.city.
            String url = "intent://map/direction?origin=latlng:" + lat + "," + lng +
                    "|name:我的位置&destination=" + shop.lat + "," + shop.lng +
                    "&mode=driving&region=" + shop.city +
                    "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";

            Intent intent = Intent.getIntent(url);
            // Tries the intent from Intent.getIntent first, then the same URL parsed with
            // Intent.parseUri and flag 0. If neither resolves to an activity, nothing is opened
            // and no message is shown.
            if (CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Intent unintent = Intent.parseUri(url, 0);
                    if (unintent.resolveActivity(getPackageManager()) != null) {
                        startActivity(unintent);
                    }
                }
            } else {//打开网页版
                // Without the app, the same NaviParaOption opens web navigation.
                BaiduMapNavigation.openWebBaiduMapNavi(para, ContextUnwrapper.unwrapContext(this));
                CommonUtils.showToast("请安装百度地图App,获取更好的导航体验");
            }


        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    /**
     * infoWindow and shopLatLng exist only when initMarkers saw a shop, so callers must guarantee
     * one. The zoom check reads the status before the animation finishes.
     */
    private void showShopInfoWindow() {
        baiduMap.showInfoWindow(infoWindow);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(shopLatLng);
        baiduMap.animateMapStatus(msu);
        if (baiduMap.getMapStatus().zoom < ZOOM_THRESHOLD) {
            needZoomIn = true;
        }
    }

    public static final int MIN_ZOOM = 14;
    /**
     * Below this zoom, showShopInfoWindow sets needZoomIn.
     */
    public static final int ZOOM_THRESHOLD = 16;

    public static final float PADDING_DP = 20;
    /**
     * At 5 dp, a margin of 10 px places the zoom controls at (screen width - 90, screen height -
     * 400).
     */
    public static final float MARGIN_DP = 5;

    private void initMap() {
        baiduMap = mMapView.getMap();

        // Start at zoom 17; the first fix later sets its own zoom, 17 in selection mode or
        // calcZoomLevel's in shop mode.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17));
        // 开启定位图层
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        baiduMap.setMyLocationEnabled(true);

        locationClient = new LocationClient(this);
        locationListener = new MyLocationListener();
        locationClient.registerLocationListener(locationListener);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll makes fixes use the same coordinate system as the map and as shop.lat/lng, so
        // they are compared and combined without conversion.
        option.setCoorType("bd09ll");
        // Every fix that arrives updates the location layer and sends a reverse geocode, so this
        // interval drives both.
        option.setScanSpan(500);
        locationClient.setLocOption(option);
        locationClient.start();

        // The pan listener is attached only after the map loads, so camera moves before that point
        // trigger no reverse geocode. Positioning errors are printed and ignored.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                baiduMap.setOnMapStatusChangeListener(mapStatusListener);
                try {
                    int margin = CommonUtils.dip2px(ShopMapActivity.this, MARGIN_DP);
                    mMapView.setZoomControlsPosition(new Point(ResourceUtils.getActivityScreenWidth(ShopMapActivity.this) - margin * 9, ResourceUtils.getActivityScreenHeight(ShopMapActivity.this) - margin * 40));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adds 0.5 and truncates toward zero: 10 dp at density 1.5 gives 15.5, so 15; -8 dp at
        // density 3 gives -23.5, so -23.
        return (int) (dp * density + 0.5f);
    }

    private void updateMapBounds() {
        if (null == shopParam || null == shop)
            return;

        // Clearing removes every overlay, so the shop marker is re-added below; the location layer
        // is not an overlay.
        baiduMap.clear();
        // 更新标记点
        LatLng startPoint = new LatLng(shopParam.lat, shopParam.lng);
        // The bounds hold the user's point and the shop, so the camera animates to fit both. With
        // the fresh shopParam passed at start-up, the first point is its default value.
        LatLngBounds.Builder builder = new LatLngBounds.Builder().include(startPoint);

        //中心点
        LatLng point = new LatLng(shop.lat, shop.lng);
        MarkerOptions markerOption = new MarkerOptions().position(point).icon(markerIcons.get(shop.isCharge)).draggable(false).anchor(0.5f, 0.5f).zIndex(5);
        baiduMap.addOverlay(markerOption);
        builder.include(point);

        LatLngBounds bounds = builder.build();
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(bounds);

        baiduMap.animateMapStatus(u);
    }

    /**
     * 商户位置修改成功
     */
    private void saveShopLocation() {
        Intent resultIntent = new Intent();//新建Intent
        // Address, position, province and city come straight from the geocode result, so the
        // returned shop points at the chosen map spot, not at the user's fix.
        shop.address = reverseGeoResult.getAddress();
        //更新修改后的商户参数
        shop.lat = reverseGeoResult.getLocation().latitude;
        shop.lng= reverseGeoResult.getLocation().longitude;
        shop.province = reverseGeoResult.getAddressDetail().province;
        shop.city = reverseGeoResult.getAddressDetail().city;
        // A code is written only when the lookup finds a match; otherwise the shop keeps its
        // earlier city_code.
        City city = CityDao.getInstance().getCity(shop.city);
        if(null != city){
            shop.city_code = city.code+"";
        }

        String district = reverseGeoResult.getAddressDetail().district;
        String street = reverseGeoResult.getAddressDetail().street;
        // The area code is looked up by district first, then by street; if neither matches,
        // area_code keeps its earlier value.
        Area area = CityDao.getInstance().getArea(district);
        if(null != area){
            shop.area_code = area.code+"";
        }else{
            area = CityDao.getInstance().getArea(street);
            if(null != area){
                shop.area_code = area.code+"";
            }
        }
        Log.d("SHOPMAP_ACTIVITY",shop.city_code+":"+shop.area_code+":"+district+":"+street);
        // The caller reads the updated shop from extra "data".
        resultIntent.putExtra("data", shop);

        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * 根据两点间距离计算地图的zoom级别
     */
    public int calcZoomLevel(double startLat, double startLng, double endLat, double endLng) {
        // The two arrays pair by index: a distance bucket (in metres after dividing by 9) maps to
        // the zoom level at the same position.
        int[] distances = new int[]{5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};
        int[] levels = new int[]{21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3};

        LatLng startPoint = new LatLng(endLat, endLng);
        LatLng endPoint = new LatLng(startLat, startLng);
        // Distance is symmetric, so the swapped argument order makes no difference to the result.
        double dis = DistanceUtil.getDistance(startPoint, endPoint);
        dis /= 9;
        // The first bucket the scaled distance falls strictly below wins. For example, 900 m / 9 =
        // 100, which is not below 100 but is below 200, so the level is 16. Scaled distances of
        // 2,000,000 or more (18,000 km raw) fall through to 0.
        for (int i = 0; i < distances.length; i++) {
            if (dis < distances[i]) {
                return levels[i];
            }
        }
        return 0;
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation location) {

            // Fixes are handled on the UI thread because they touch the map and the views.
            ShopMapActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // map view 销毁后不在处理新接收的位置
                    if (location == null || mMapView == null)
                        return;
                    // Direction is always 100, whatever the fix reports.
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            .direction(100).latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    baiduMap.setMyLocationData(locData);
                    // Only one fix per firstLocation arming moves the camera; later fixes just
                    // update the layer and the geocode.
                    final boolean moveCamera = firstLocation;
                    firstLocation = false;

                    LatLng center = new LatLng(location.getLatitude(), location.getLongitude());


                    int zoom = 17;
                    // In shop mode the camera goes to the shop, zoomed so the user's distance
                    // from it fits. In point-selection mode it goes to the user.
                    if (!selectPointMode && null != shop) {//商户位置 && 非点位选择模式
                        center = new LatLng(shop.lat, shop.lng);
                        zoom = calcZoomLevel(shop.lat, shop.lng, location.getLatitude(), location.getLongitude());
                    }

                    MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(center).zoom(zoom).build());
                    if (moveCamera) {
                        baiduMap.animateMapStatus(msu);
                    }
                    // shopParam is overwritten on every fix, so navigation always starts from the
                    // newest position.
                    shopParam.lng = location.getLongitude();
                    shopParam.lat = location.getLatitude();

                    // In point-selection mode the fix itself is geocoded when the camera moves to
                    // it. Otherwise the map's current target is geocoded.
                    if (selectPointMode && moveCamera) {
                        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
                    } else {
                        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(baiduMap.getMapStatus().target));
                    }

                }
            });
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stopping the client ends new fixes; runnables already queued see mMapView null below and
        // return.
        locationClient.stop();
        // Using the index as the key works only because the icon keys are exactly 0, 1, 2.
        for (int i = 0; i < markerIcons.size(); i++) {
            BitmapDescriptor descriptor = markerIcons.get(i);
            if (null != descriptor) {
                descriptor.recycle();
            }
        }
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        ShopData.resetShakeList(null);
        super.onDestroy();
    }
}

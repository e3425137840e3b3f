/*
 * Shows the shops passed in arguments on a Baidu map, one marker each, along with the user's live
 * location and an info window with detail and route buttons. onCreateView calls initData, and its
 * order matters: initLocationClient obtains the BaiduMap that initMarkers and showShops use.
 * shopParam is shared state: it seeds the marker bounds, gives the navigation start point, and is
 * overwritten by the first location fix. Routing picks the Baidu app, web navigation or a second
 * map app opened by URI, depending on which packages are installed. onDestroyView stops location
 * updates and frees the icons and the map view.
 */
package com.norvetra.lanviria.mall;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.ShopParam;
import com.norvetra.lanviria.mall.activity.MallDetailActivity;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.CoordTransform;
import com.norvetra.util.system.GeoPoint;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class ShopMapFragment extends SupportMapFragment {
    private MapView mapView;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    /**
     * Registered with the LocationClient in initLocationClient and unregistered in releaseMap.
     */
    public MapLocationListener locationListener = new MapLocationListener();
    /**
     * Makes only the first location fix move the camera and overwrite shopParam.
     */
    boolean firstLocate = true;

    /**
     * Keyed by PortalModel.getIsCharge(): 0, 1 and 2 give the shop, free and charge point icons.
     */
    public SparseArray<BitmapDescriptor> markerIcons;

    public static final float topPaddingDp = 20f;
    public static final float sidePaddingDp = 5f;
    public static final int defaultZoomLevel = 14;
    public static final int focusZoomLevel = 16;

    /**
     * Origin for the marker bounds and the navigation start; when null, showShops draws nothing
     * and the route buttons ask the user to locate again.
     */
    private ShopParam shopParam;

    private List<PortalModel> shops;

    /**
     * Set by showInfoWindow when a marker is tapped below zoom 16.
     */
    boolean needsZoom = false;

    private Context appContext;

    /**
     * Stores both values in arguments under "ShopParam" and "ShopList", the keys initData reads
     * back.
     */
    public static ShopMapFragment newInstance(ShopParam param, ArrayList<PortalModel> list) {
        ShopMapFragment fragment = new ShopMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ShopParam", param);
        bundle.putParcelableArrayList("ShopList", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super must run first so getMapView returns the view it created.
        super.onCreateView(inflater, container, savedInstanceState);
        mapView = getMapView();
        initData();
        return mapView;
    }

    @Override
    public void onDestroyView() {
        // The location client and map view are released before super tears the view down.
        releaseMap();
        super.onDestroyView();
    }

    public void initData() {
        appContext = AppContext.application;
        shopParam = (ShopParam) getArguments().getSerializable("ShopParam");
        shops = getArguments().getParcelableArrayList("ShopList");

        // initLocationClient assigns baiduMap, which initMarkers and showShops use, and showShops
        // needs the icons that initMarkers creates.
        initLocationClient();
        initMarkers();
        showShops(shops);
    }

    /**
     * 初始化marker
     */
    private void initMarkers() {
        markerIcons = new SparseArray<>();
        markerIcons.put(0, BitmapDescriptorFactory.fromResource(R.drawable.ico_point_shop));
        markerIcons.put(1, BitmapDescriptorFactory.fromResource(R.drawable.icon_point_free));
        markerIcons.put(2, BitmapDescriptorFactory.fromResource(R.drawable.icon_point_charge));

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The index that showShops stored in the marker's bundle.
                int position = marker.getExtraInfo().getInt("POSITION");
                if (shops == null || shops.size() == 0)
                    return false;

                final PortalModel model = shops.get(position);

                // The info window view is rebuilt on each tap, so its buttons always capture the
                // tapped model.
                View view = LayoutInflater.from(appContext).inflate(R.layout.window_shop_map, null, false);
                view.findViewById(R.id.map_shop_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MallDetailActivity.start(appContext, Long.parseLong(model.getId()), false);
                    }
                });
                view.findViewById(R.id.map_shop_route).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With both packages installed the user picks in a dialog. With only
                        // com.baidu.BaiduMap, navigate runs; with only com.autonavi.minimap,
                        // openAmap runs; with neither, navigate still runs and handles the missing
                        // app. Each branch needs shopParam and otherwise shows the re-locate
                        // toast.
                        if (CommonUtils.isAppInstalled("com.autonavi.minimap") && CommonUtils.isAppInstalled
                                ("com.baidu.BaiduMap")) {
                            showMapChooser(model);
                        } else if (CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {
                            if (shopParam != null)
                                navigate(shopParam.lat, shopParam.lng, model);
                            else
                                CommonUtils.showToast("请重新定位");
                        } else if (CommonUtils.isAppInstalled("com.autonavi.minimap") && !CommonUtils.isAppInstalled
                                ("com.baidu.BaiduMap")) {
                            if (shopParam != null)
                                openAmap(Double.parseDouble(model.getLatitude()), Double.parseDouble(model
                                        .getLongitude()), model.getName());
                            else
                                CommonUtils.showToast("请重新定位");
                        } else {
                            if (shopParam != null)
                                navigate(shopParam.lat, shopParam.lng, model);
                            else
                                CommonUtils.showToast("请重新定位");
                        }
                    }
                });

                TextView textView = (TextView) view.findViewById(R.id.map_shop_name);
                textView.setText(model.getName());
                textView = (TextView) view.findViewById(R.id.map_shop_address);
                textView.setText(model.getLocation());

                showInfoWindow(view, model);
                // Returning false leaves the map's own marker handling in place.
                return false;
            }
        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // Tapping empty map closes any open info window.
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });
    }

    /**
     * The dialog is shown before its buttons are looked up, and each button dismisses it before
     * starting navigation.
     */
    private void showMapChooser(final PortalModel model) {
        Application application = AppContext.application;
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog_map, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setView(view);
        dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        dialog.show();

        TextView btnBaidu = (TextView) view.findViewById(R.id.dialog_baidu_map);
        CommonUtils.setViewBackground(application, btnBaidu, R.drawable.bg_material_button);
        TextView btnGaode = (TextView) view.findViewById(R.id.dialog_gaode_map);
        CommonUtils.setViewBackground(application, btnGaode, R.drawable.bg_material_button);
        btnBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (shopParam != null)
                    navigate(shopParam.lat, shopParam.lng, model);
                else
                    CommonUtils.showToast("请重新定位");
            }
        });
        btnGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (shopParam != null)
                    openAmap(Double.parseDouble(model.getLatitude()), Double.parseDouble(model.getLongitude()), model
                            .getName());
                else
                    CommonUtils.showToast("请重新定位");
            }
        });
    }

    /**
     * baidu_lat and baidu_lon are the shop's coordinates. They pass through
     * CoordTransform.bd09ToGcj02 and go into an androidamap viewMap URI with the name as poiname.
     * Any failure, including a bad URI or a missing app, is printed and swallowed, so the user
     * sees nothing.
     */
    private void openAmap(double baidu_lat, double baidu_lon, String name) {
        // 百度坐标转换后调起高德地图
        try {
            GeoPoint gp = CoordTransform.bd09ToGcj02(baidu_lat, baidu_lon);
            String address = "androidamap://viewMap?sourceApplication=钓鱼人必备&" + "poiname=" + name +
                    "&lat=" + gp.getLat() + "&lon=" + gp.getLng() + "&dev=0&style=2";
            Intent amapUriIntent = Intent.getIntent("" + address);
            startActivity(amapUriIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The start point comes from the caller, usually shopParam. The end point comes from the
     * shop's latitude and longitude strings, which must parse as doubles.
     */
    public void navigate(Double start_lat, Double start_lng, PortalModel model) {
        LatLng startPoint = new LatLng(start_lat, start_lng);
        LatLng endPoint = new LatLng(Double.parseDouble(model.getLatitude()), Double.parseDouble(model.getLongitude()));

        NaviParaOption naviParaOption = new NaviParaOption()
                .startPoint(startPoint)
                .endPoint(endPoint)
                .startName("我的位置")
                .endName(model.getName());

        try {
            int version = Build.VERSION.SDK_INT;
            // From API 23 (M) up, the intent URI path is used; below it, the SDK call is used, and
            // a BaiduMapAppNotSupportNaviException ends in an install prompt.
            if (version >= Build.VERSION_CODES.M) {
                navigateWithIntent(start_lat, start_lng, model, naviParaOption);
            } else {
                if (!CommonUtils.isAppInstalled("com.autonavi.minimap")) {
                    CommonUtils.showToast("请安装百度地图App,获取更好的导航体验");
                }
                BaiduMapNavigation.openBaiduMapNavi(naviParaOption, ContextUnwrapper.unwrapContext(getActivity()));
            }
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            CommonUtils.showToast("请安装百度地图");
        }
    }

    private void navigateWithIntent(Double lat, Double lng, PortalModel model, NaviParaOption naviParaOption) {
        try {
            // Builds a bdapp URI for driving directions from the given point to the shop, using
            // the shop's city as the region and targeting package com.baidu.BaiduMap.
            Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:" + lat + "," + lng + "|name:我的位置" +
                    "&destination=" + model.getLatitude() + "," + model.getLongitude() + "&mode=driving&region=" +
                    model.getCity() + "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            // Without that app, the SDK's web navigation opens instead, followed by an install
            // hint.
            if (CommonUtils.isAppInstalled("com.baidu.BaiduMap")) {
                startActivity(intent);
            } else {
                BaiduMapNavigation.openWebBaiduMapNavi(naviParaOption, ContextUnwrapper.unwrapContext(getActivity()));
                CommonUtils.showToast("请安装百度地图App,获取更好的导航体验");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }


    /**
     * Anchors the window at the shop with a y offset of dpToPx(-8) and pans there. The zoom stays
     * the same; only needsZoom records that it was below 16.
     */
    private void showInfoWindow(View iv, PortalModel model) {
        LatLng ll = new LatLng(Double.parseDouble(model.getLatitude()), Double.parseDouble(model.getLongitude()));
        InfoWindow mInfoCoupon = new InfoWindow(iv, ll, dpToPx(-8));
        baiduMap.showInfoWindow(mInfoCoupon);

        MapStatusUpdate newLatLng = MapStatusUpdateFactory.newLatLng(ll);
        baiduMap.animateMapStatus(newLatLng);

        if (baiduMap.getMapStatus().zoom < 16) {
            needsZoom = true;
        }
    }

    private void initLocationClient() {
        // Also obtains baiduMap for the rest of the fragment; the my-location layer is set up only
        // when the map exists, but the client always starts.
        baiduMap = mapView.getMap();

        MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;

        if (baiduMap != null) {
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));
            baiduMap.setMyLocationEnabled(true);
        }

        locationClient = new LocationClient(appContext);
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Fixes arrive as bd09ll coordinates, one every 500 ms while the client runs.
        option.setCoorType("bd09ll");
        option.setScanSpan(500);

        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Rounds by adding 0.5 and then truncating toward zero: for -8 at density 2, -16 + 0.5 =
     * -15.5, which becomes -15.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * Stops and unregisters the location client before the map is destroyed.
     */
    private void releaseMap() {
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);

        // Icons are looked up by indexes 0 to size-1, which match the keys 0, 1 and 2 set in
        // initMarkers.
        for (int i = 0; i < markerIcons.size(); i++) {
            BitmapDescriptor bitmapDescriptor = markerIcons.get(i);
            if (bitmapDescriptor != null)
                bitmapDescriptor.recycle();
        }

        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();

        // Nulled last, so a late location callback sees null and returns.
        mapView = null;
    }

    /**
     * 地图上显示店铺标记
     */
    public void showShops(List<PortalModel> list) {
        if (shopParam == null || list.size() <= 0)
            return;
        baiduMap.clear();
        LatLng center = new LatLng(shopParam.lat, shopParam.lng);
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder().include(center);
        int index = 0, marker_index = 0;
        for (PortalModel model : list) {
            if (model != null) {
                LatLng ll = new LatLng(Double.parseDouble(model.getLatitude()), Double.parseDouble(model.getLongitude()));
                Bundle bundle = new Bundle();
                // Lets the marker click handler find the model again.
                bundle.putInt("POSITION", index++);
                // zIndex starts at 5 and rises by one per marker, so the third marker gets 7 and
                // later shops draw above earlier ones; anchor 0.5, 0.5 centres the icon on the
                // point.
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(ll)
                        .icon(markerIcons.get(model.getIsCharge()))
                        .draggable(false).anchor(0.5f, 0.5f)
                        .zIndex(marker_index++ + 5).extraInfo(bundle);
                baiduMap.addOverlay(markerOptions);
                boundsBuilder.include(ll);
            }
        }
        if (boundsBuilder != null) {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(boundsBuilder.build());
            if (update != null && baiduMap != null && baiduMap.getMapStatus() != null)
                baiduMap.animateMapStatus(update);
        }
    }


    /**
     * Runs for each location fix while the client is started.
     */
    public class MapLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // mapView is null after releaseMap, so fixes that arrive after teardown are ignored.
            if (bdLocation == null || mapView == null)
                return;
            // Accuracy is the fix radius, and the direction is fixed at 100.
            MyLocationData myLocationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(100).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();

            baiduMap.setMyLocationData(myLocationData);

            // Only on the first fix, and only when the first shop has a latitude, the camera pans
            // to that shop. shopParam then takes the user's current coordinates, which later
            // navigation uses as its start point.
            if (firstLocate) {
                firstLocate = false;
                if (shops != null && shops.size() > 0 && shops.get(0).getLatitude() != null) {
                    MapStatusUpdate newLatLng = MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(shops.get(0)
                            .getLatitude()), Double.parseDouble(shops.get(0).getLongitude())));
                    if (newLatLng != null) {
                        if (baiduMap == null) { //地图为空时重新初始化
                            initLocationClient();
                        }
                        baiduMap.animateMapStatus(newLatLng);
                        if (shopParam != null) {
                            shopParam.lng = bdLocation.getLongitude(); //记录当前定位的经纬度
                            shopParam.lat = bdLocation.getLatitude();
                        }
                    }
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }
}

/*
 * Shows shops as markers on a map beside a live location dot, and offers detail and navigation
 * actions from a marker's popup. newInstance stores the start parameters and shop list as
 * arguments; onCreateView reads them, then runs initLocation, initMarkers and showShops in that
 * order, because the later two use the map that initLocation fetches. The first location fix
 * recenters the map and overwrites the coordinates in shopParam, which showShops and the route
 * button use as the current position. Markers carry their list index, which the click handler uses
 * to look up the shop; onDestroyView stops location updates and frees the map.
 */
package com.norvetra.lanviria.mall;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.db.bean.ShopParam;
import com.norvetra.lanviria.mall.activity.MallDetailActivity;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopMapFragment2 extends Fragment {
    private View rootView;
    private MapView mapView;

    private ShopParam shopParam;
    private Context context;

    private BaiduMap baiduMap;
    private LocationClient locationClient;
    public LocationListener locationListener = new LocationListener();
    boolean firstLocation = true;
    /**
     * Set to true by showInfoWindow when the map is zoomed out below MIN_ZOOM.
     */
    boolean needZoomIn = false;

    public static final float ZOOM_SIZE_DP = 20;
    public static final float OFFSET_DP = 5;
    public static final int DEFAULT_ZOOM = 14;
    public static final int MIN_ZOOM = 16;

    /**
     * Icons keyed by a shop's isCharge value: 0 and 1 show the free icon and 2 the charge icon;
     * each key holds its own descriptor, so releaseMap recycles all three.
     */
    public SparseArray<BitmapDescriptor> markerIcons;

    private ArrayList<Shop> shops;

    /**
     * Both values go into the Bundle as Serializable and are read back in initData, so the
     * fragment must be built through this method or getArguments() returns null there.
     */
    public static ShopMapFragment2 newInstance(ShopParam shopParam, ArrayList<Shop> shops) {

        ShopMapFragment2 mapFragment2 = new ShopMapFragment2();
        Bundle args = new Bundle();
        args.putSerializable("ShopParam", shopParam);
        args.putSerializable("ShopList", shops);
        mapFragment2.setArguments(args);
        return mapFragment2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.layout_mall_map, container, false);
        mapView = (MapView) rootView.findViewById(R.id.baidu_map_view);
        initData();
        return mapView;
    }

    private void initData() {
        // Uses the application context for the location client, popup inflation, navigation and
        // detail launches.
        context = AppContext.application;
        shopParam = (ShopParam) getArguments().getSerializable("ShopParam");
        shops = (ArrayList<Shop>) getArguments().getSerializable("ShopList");
        initLocation();
        initMarkers();
        showShops(shops);
    }

    private void initMarkers() {
        markerIcons = new SparseArray<>();
        markerIcons.put(0, BitmapDescriptorFactory.fromResource(R.drawable.icon_point_free));
        markerIcons.put(1, BitmapDescriptorFactory.fromResource(R.drawable.icon_point_free));
        markerIcons.put(2, BitmapDescriptorFactory.fromResource(R.drawable.icon_point_charge));

// 设置标注点击事件
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {

                // The POSITION extra was written by showShops and indexes the shops field, so any
                // list passed to showShops must match that field in order.
                Bundle bundle = marker.getExtraInfo();
                int position = bundle.getInt("POSITION");
                final Shop shop = shops.get(position);

                View shopDetail = LayoutInflater.from(context).inflate(R.layout.window_shop_map, null, false);
                shopDetail.findViewById(R.id.map_shop_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MallDetailActivity.start(context, shop.id, false);
                    }
                });
                shopDetail.findViewById(R.id.map_shop_route).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // shopParam is the start point: the first location fix once one has
                        // arrived, otherwise the coordinates passed in through newInstance;
                        // without it a toast asks the user to locate again.
                        if (shopParam != null) {
                            startNavigation(shopParam.lat, shopParam.lng, shop);
                        } else {
                            CommonUtils.showToast("请重新定位");
                        }
                    }
                });
                TextView shopName = (TextView) shopDetail.findViewById(R.id.map_shop_name);
                shopName.setText(shop.name);
                TextView shopAddress = (TextView) shopDetail.findViewById(R.id.map_shop_address);
                shopAddress.setText(shop.address);
                showInfoWindow(shopDetail, shop);
                return false;
            }
        });

        // 地图点击事件处理
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // 隐藏infoWindow
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    public void startNavigation(Double currentLat, Double currentLng, Shop shop) {
        // Both Double arguments are unboxed here, so a null coordinate throws a
        // NullPointerException.
        LatLng tempStart = new LatLng(currentLat, currentLng);
        LatLng tempEnd = new LatLng(shop.lat, shop.lng);
        NaviParaOption para = new NaviParaOption()
                .startPoint(tempStart).endPoint(tempEnd)
                .startName("我的位置").endName(shop.name);

        try {
            // Hands the route to the external map app; when that app cannot navigate, the
            // exception is caught and a toast asks the user to install it.
            BaiduMapNavigation.openBaiduMapNavi(para, context);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            CommonUtils.showToast("请安装百度地图");
        }
    }

    private void showInfoWindow(View detailView, Shop shop) {

        LatLng ll = new LatLng(shop.lat, shop.lng);
        InfoWindow mInfoWindow = new InfoWindow(detailView, ll, dpToPx(-8));
        baiduMap.showInfoWindow(mInfoWindow);
        // Pans to the shop without changing the zoom; the zoom is only compared with MIN_ZOOM, so
        // a zoom of 14 sets needZoomIn while 16 does not.
        MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLng(ll);
        baiduMap.animateMapStatus(mapStatus);
        if (baiduMap.getMapStatus().zoom < MIN_ZOOM) {
            needZoomIn = true;
        }

    }

    private void initLocation() {
        baiduMap = mapView.getMap();
        if (baiduMap != null) {
            // Shows the device's location dot in normal mode; skipped when the map view has no
            // map.
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, true, null));
            baiduMap.setMyLocationEnabled(true);
        }

        locationClient = new LocationClient(context);
        // Registered before start so the first fix already reaches the listener.
        locationClient.registerLocationListener(locationListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 设置是否使用gps
        option.setCoorType("bd09ll"); // 设置返回的定位结果坐标系
        option.setScanSpan(500); // 设置发起定位请求的间隔
        locationClient.setLocOption(option);
        // From here on fixes keep arriving until releaseMap stops the client, and each one moves
        // the location dot.
        locationClient.start();
    }

    public class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // releaseMap sets mapView to null, so fixes delivered after teardown are dropped.
            if (bdLocation != null && mapView != null) {
                MyLocationData myLocationData = new MyLocationData
                        .Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(100)
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build();
                baiduMap.setMyLocationData(myLocationData);
                // Only the first fix recenters the map and writes into shopParam when it is set;
                // later fixes only move the location dot.
                if (firstLocation) {
                    //第一次定位时，调整地图中心点
                    firstLocation = false;
                    LatLng center = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    MapStatusUpdate mapStatus = MapStatusUpdateFactory
                            .newLatLng(center);
                    if (mapStatus != null) {
                        baiduMap.animateMapStatus(mapStatus);
                        // Overwriting shopParam makes later showShops calls and the route button
                        // use the device's position instead of the one passed in.
                        if (shopParam != null) {
                            shopParam.lng = bdLocation.getLongitude();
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

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating: 10 dp at density 2.0 gives 20, while -8 dp at 2.0 gives
        // -15.5, which truncates toward zero to -15.
        return (int) (dp * density + 0.5f);
    }

    private void releaseMap() {
        // Stops the location client and unregisters its listener, recycles the marker icons, then
        // destroys the map; mapView is set to null last so late location callbacks return early.
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
        // markerIcons holds keys 0 to 2, so size() is 3 and get(i) reaches every icon.
        for (int i = 0; i < markerIcons.size(); i++) {
            BitmapDescriptor descriptor = markerIcons.get(i);
            if (descriptor != null)
                descriptor.recycle();
        }
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
    }

    @Override
    public void onDestroyView() {
        releaseMap();
        super.onDestroyView();
    }

    public void showShops(List<Shop> shops) {

        // When shopParam is null or the list is empty nothing changes, and markers from an earlier
        // call stay on the map.
        if (shopParam != null && shops.size() > 0) {
            // Removes markers and other overlays from an earlier call before the new ones are
            // added.
            baiduMap.clear();
            LatLng current = new LatLng(shopParam.lat, shopParam.lng);
            // The bounds start from the current position so the final camera fits it together with
            // every shop.
            LatLngBounds.Builder builder = new LatLngBounds.Builder().include(current);
            int position = 0;
            for (Shop shop : shops) {
                LatLng point = new LatLng(shop.lat, shop.lng);
                Bundle bundle = new Bundle();
                bundle.putInt("POSITION", position);
                // With two shops the markers get POSITION 0 and 1 and zIndex 5 and 6, so later
                // shops draw above earlier ones; the icon is picked from markerIcons by isCharge.
                MarkerOptions option = new MarkerOptions()
                        .position(point)
                        .icon(markerIcons.get(shop.isCharge))
                        .draggable(false)
                        .anchor(0.5f, 0.5f)
                        .zIndex(position + 5)
                        .extraInfo(bundle);
                position++;
                baiduMap.addOverlay(option);
                builder.include(point);
            }
            // Animates to the smallest area that holds the current position and every marker.
            MapStatusUpdate mapStatus = MapStatusUpdateFactory
                    .newLatLngBounds(builder.build());
            if (mapStatus != null)
                baiduMap.animateMapStatus(mapStatus);
        }
    }

    public void setMapVisible(boolean visiable) {
        // Does nothing before onCreateView has set rootView.
        if (rootView != null)
            if (visiable) {
                rootView.setVisibility(View.VISIBLE);
            } else {
                rootView.setVisibility(View.GONE);
            }
    }
}

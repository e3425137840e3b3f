/*
 * Offers a list of places for picking a location and returns the tapped PoiInfo under "Loc". The
 * list starts with a fixed placeholder entry at index 0; then either the cached city from
 * DataModel or the first GPS fix is added, and a reverse geocode of that point appends nearby
 * POIs. The adapter and its click listener share poiList with these callbacks, so entries added
 * later appear once the adapter is notified, which happens in the reverse-geocode callback.
 */
package com.norvetra.lanviria.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import android.support.v7.widget.DividerItemDecoration;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;

public class AddMapPOIActivity extends BaseMvpActivity {
    /**
     * Location passed in under "Loc"; it is marked as selected in the adapter and is null if the
     * extra is absent.
     */
    private PoiInfo location;
    private ArrayList<PoiInfo> poiList;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private PoiAdapter poiAdapter;

    //定位服务
    private LocationClient locationClient;
    //接收定位数据
    private LocationReceiver locationListener = new LocationReceiver();
    //是否首次定位
    private boolean firstLocate = true;

    private GeoCoder geoCoder;
    /**
     * Its reverse-geocode branch appends results to poiList; failures only show a message.
     */
    private OnGetGeoCoderResultListener geoCoderListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_map_poi;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Must run before initPoiAdapter, which hands poiList and location to the adapter.
        initPoiList();
        initPoiAdapter();

        //逆向地址解析
        initGeoCoder();
    }

    private void initPoiAdapter() {
        showTitleBar(true, R.string.location);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        poiAdapter = new PoiAdapter(this, poiList);
        poiAdapter.setClickListener(new PoiAdapter.PoiClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes poiList directly, so position 0 returns the placeholder entry.
                returnLocation(poiList.get(position));
            }
        });
        poiAdapter.setSelectedPoi(location);
        recyclerView.setAdapter(poiAdapter);
    }

    private void initPoiList() {
        Intent intent = getIntent();
        location = intent.getParcelableExtra("Loc");
        poiList = new ArrayList<>();
        // Placeholder row with an empty address, always first in the list and returned like any
        // other entry when tapped.
        PoiInfo poiInfo1 = new PoiInfo();
        poiInfo1.name = "不显示当前位置";
        poiInfo1.address = "";
        poiList.add(poiInfo1);
    }

    private void initGeoCoder() {
        // 初始化搜索模块，注册事件监听
        geoCoder = GeoCoder.newInstance();
        geoCoderListener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址没有检索到结果
                    CommonUtils.showMessage("没有检索到结果");
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null || result.getPoiList() == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //没有检索到结果
                    CommonUtils.showMessage("没有检索到结果");
                } else {
                    // Appended after the placeholder and the located point, so those keep indexes
                    // 0 and 1.
                    poiList.addAll(result.getPoiList());
                    poiAdapter.notifyDataSetChanged();
                }
            }
        };

        //如果没有缓存的自有城市点，则采用定位，若有缓存点，则添加缓存点，之后从缓存点定位
        City otherCity = DataModel.getInstance().getOtherCity();
        // In the cached branch locationClient stays null, which onDestroy checks before stopping
        // it.
        if (otherCity == null) {
            //位置解析
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // bd09ll asks for coordinates in Baidu's BD-09 latitude/longitude system, matching the
            // LatLng values passed to the geocoder.
            option.setCoorType("bd09ll");
            // Requests a fix every 500 ms; only the first one is used, via firstLocate.
            option.setScanSpan(500);
            locationClient.setLocOption(option);
            locationClient.start();
        } else {
            addLocationPoi(new LatLng(otherCity.lat, otherCity.lng), otherCity.name, otherCity.address);
        }
    }

    //添加定位点至列表
    private void addLocationPoi(LatLng ll, String city, String address) {
        // The located point is listed with the city as its name, ahead of the nearby POIs that the
        // geocode adds.
        PoiInfo locPoi = new PoiInfo();
        locPoi.name = city;
        locPoi.city = city;
        locPoi.address = address;
        poiList.add(locPoi);

//        查询附近地址
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
//传入监听
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
    }

    private void returnLocation(PoiInfo poiInfo) {
        Intent intent = new Intent();
        intent.putExtra("Loc", poiInfo);
        setResult(RESULT_OK, intent);
        // The chosen PoiInfo is sent back under the same "Loc" key the caller supplied the
        // starting location with.
        finish();
    }

    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes are ignored without clearing firstLocate, so the next valid fix still
            // adds the point.
            if (location == null) return;
            new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            if (firstLocate) {
                // Cleared before adding, so the later fixes every 500 ms add nothing more.
                firstLocate = false;
                MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                addLocationPoi(new LatLng(location.getLatitude(), location.getLongitude()), location.getAddress().city, location.getAddress().address);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String str, int arg1) {
        }
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            // Unregisters the listener before stopping the client, so no further fixes reach
            // addLocationPoi.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        super.onDestroy();
    }
}

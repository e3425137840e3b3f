/*
 * Shows a selectable list of places for the location tab: two fixed rows, then the current city,
 * then nearby points from a reverse geocode. On the first lazy load it builds the list. It then
 * either uses a city already held by DataModel or starts the Baidu location client, whose first
 * fix is stored and fed into addCurrentLocation. Each selection is written into the hosting
 * MapSearchActivity's shared ReturnInfo through applySelectedPoi, so the fragment must live inside
 * that activity. Tapping the map row starts a picker whose result the activity, not this fragment,
 * receives.
 */
package com.norvetra.lanviria.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.ReturnInfo;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.home.chat.SendLocationActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.CacheManager;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.WrapperLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MapSearchFragment extends BaseLazyFragment {

    /**
     * Index of the highlighted row. 2 is the current-location row that addCurrentLocation appends
     * after the two fixed rows at 0 and 1.
     */
    private int selectedIndex = 2;

    /**
     * Row 1 is the map-location row; hasPresetLocation accepts a preset at this position without a
     * name check.
     */
    public static final int DEFAULT_POSITION = 1;

    @BindView(R.id.content_view)
    RecyclerView recyclerView;

    /**
     * Row order: 0 is the no-location label, 1 the map-location label, 2 the current city, and 3
     * onward the reverse-geocoded nearby points.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    private PoiSearchAdapter adapter;
    private static final String ITEM_POSITION_KEY = "ITEM_POSTION";
    private ReturnInfo argInfo;

    private GeoCoder geoCoder;
    /**
     * Guards loadData so the list and location setup run once, however often the page is loaded.
     */
    private boolean loaded;
    private PoiInfo selectedPoi;


    private LocationClient locationClient;
    /**
     * Kept in a field so onDestroy can unregister the same instance that was registered.
     */
    private MyLocationListener locationListener = new MyLocationListener();
    /**
     * The client repeats fixes every 500 ms; only the first handled one is acted on, so the
     * current-city row is added once.
     */
    private boolean firstLocation = true;
    private OnGetGeoCoderResultListener geoCoderListener;

    public static MapSearchFragment newInstance(ReturnInfo returnInfo) {
        MapSearchFragment mapSearchFragment = new MapSearchFragment();
        Bundle b = new Bundle();
        b.putParcelable(ITEM_POSITION_KEY, returnInfo);
        mapSearchFragment.setArguments(b);
        return mapSearchFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_search;
    }

    /**
     * Reads the caller's ReturnInfo, which may be absent; hasPresetLocation uses it to restore an
     * earlier row.
     */
    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            argInfo = getArguments().getParcelable(ITEM_POSITION_KEY);
            if (argInfo != null) {
                LogUtil.e(argInfo.toString());
            }
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!loaded) {
            loaded = true;
            initRecyclerView();
            initLocation();
            LogUtil.d("onFirstUserVisible()");
        }
    }

    /**
     * After the first load, each time the page becomes visible again it rewrites the activity's
     * shared selection from this page's last pick, with selectedIndex as the position.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        if (loaded) {
            LogUtil.print("onUserVisible()");
            applySelectedPoi(selectedPoi);
        }
    }

    /**
     * The adapter is told to highlight row 2 even before that row exists.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new PoiSearchAdapter(R.layout.item_map_search, poiList);

        adapter.setSelectedPosition(selectedIndex);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row becomes both the highlighted row and the shared selection before
                // any picker launch. A cancelled picker therefore leaves the map-location label as
                // the selection name, which MapSearchActivity.finishWithResult rejects.
                selectedIndex = position;
                adapter.setSelectedPosition(selectedIndex);
                adapter.notifyDataSetChanged();
                applySelectedPoi(poiList.get(position));
                if (ResourceUtils.getString(R.string.choice_map_location).equals(poiList.get(position).name)) {
                    launchLocationPicker();
                }
            }
        });
    }

    /**
     * Started on the activity rather than the fragment, so the result with request code 104 lands
     * in MapSearchActivity.onActivityResult.
     */
    private void launchLocationPicker() {
        Intent intent = new Intent(getActivity(), SendLocationActivity.class);
        intent.putExtra("FROM_TYPE_KEY", 16);
        getActivity().startActivityForResult(intent, 104);
    }

    /**
     * Stores the pick even when null, but only a non-null pick touches the shared selection: name
     * copied, id cleared, position set to the current selectedIndex, tab index 0. This path
     * requires getActivity to be a MapSearchActivity.
     */
    private void applySelectedPoi(PoiInfo selectedPoi) {
        this.selectedPoi = selectedPoi;
        if (selectedPoi != null) {
            ((MapSearchActivity) getActivity()).getSelectedInfo().setName(selectedPoi.name);
            ((MapSearchActivity) getActivity()).getSelectedInfo().setId("");
            ((MapSearchActivity) getActivity()).getSelectedInfo().setPostiion(selectedIndex);
            ((MapSearchActivity) getActivity()).getSelectedInfo().setFragmentPostion(0);
        }
    }

    /**
     * The two fixed rows are appended here, so this must run once before any location result adds
     * the current-city row at index 2.
     */
    private void initLocation() {
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.name = ResourceUtils.getString(R.string.choice_no_location);
        poiInfo.city = "";
        PoiInfo poiInfo2 = new PoiInfo();
        poiInfo2.name = ResourceUtils.getString(R.string.choice_map_location);
        poiInfo2.city = "";
        poiList.add(poiInfo);
        poiList.add(poiInfo2);


        geoCoder = GeoCoder.newInstance();
        geoCoderListener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

                } else {
                    CommonUtils.showNotice("没有检索到结果");
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                // Nearby points are appended after the current-city row. For example, if argInfo
                // has position 5, fragment position 0 and a name equal to row 5's name, row 5 is
                // reselected; otherwise row 2, the current city, is selected.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    poiList.addAll(reverseGeoCodeResult.getPoiList());
                    // An out-of-range index thrown from hasPresetLocation or poiList.get lands in
                    // the catch and skips applying the selection, while the list is still
                    // refreshed below.
                    try {
                        if (hasPresetLocation()) {
                            selectedIndex = argInfo.getPostiion();
                        } else {
                            selectedIndex = 2;
                        }
                        adapter.setSelectedPosition(selectedIndex);

                        applySelectedPoi(poiList.get(selectedIndex));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    CommonUtils.showNotice("没有检索到结果");

                }
            }
        };

        // A city already held by DataModel skips the location client entirely and adds its stored
        // coordinates directly.
        City city = DataModel.getInstance().getOtherCity();
        if (city == null) {
            locationClient = new LocationClient(context);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            // Address details are requested because the listener ignores fixes without an address
            // and takes the city name from it.
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(500);
            locationClient.setLocOption(option);
            locationClient.start();
        } else {
            LogUtil.e(city.toString());
            addCurrentLocation(new LatLng(city.lat, city.lng), city.name, city.address);
        }
    }




    /**
     * True when the caller's ReturnInfo names a row on the first tab and that row still matches.
     * Position 1 passes on its own, since a map pick stores the picked place's name rather than
     * the row's label. Any other position must hold a row whose name equals the stored name, and
     * poiList.get throws for a position past the end of the list.
     */
    private boolean hasPresetLocation() {
        if (argInfo == null)
            return false;
        if (!TextUtils.isEmpty(argInfo.getName()) && argInfo.getFragmentPostion() == 0) {
            if (argInfo.getPostiion() == DEFAULT_POSITION)
                return true;
            return argInfo.getName().equals(poiList.get(argInfo.getPostiion()).name);
        }
        return false;
    }

    /**
     * 实现实位回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes with no address are ignored and leave firstLocation set, so a later fix can
            // still be the first one handled.
            if (location != null && location.getAddress() != null) {
                LogUtil.e("BDLocation2--", "----" + location.getAddress().city);
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                if (firstLocation) {
                    firstLocation = false;
                    try {
                        String cityCode = location.getAddress().city;
                        Log.e("BDLocation2", "CityName:" + cityCode + ", CityCode:" + location.getAddress().cityCode);
                        // The city name is the lookup key. When a stored city is found, it is
                        // updated with this fix's coordinates and address, kept in DataModel and
                        // cached under ACACHE_LOCCITY. Lookup failures are caught, so the
                        // current-city row is still added below.
                        City city = CityDao.getInstance().getCity(cityCode);
                        if (city != null) {
                            city.lat = location.getLatitude();
                            city.lng = location.getLongitude();
                            city.detail = location.getAddrStr();
                            city.address = location.getAddress().address;
                            DataModel.getInstance().setOtherCity(city);
                            CacheManager.get(AppContext.application).put("ACACHE_LOCCITY", city);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));

                    // The current-city row uses the city name as its label, and the fix's
                    // coordinates start the nearby-points search.
                    addCurrentLocation(new LatLng(location.getLatitude(), location.getLongitude()), location.getAddress().city, location.getAddress().address);
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Appends the city row and selects it at once, so the shared selection is filled before the
     * reverse geocode answers; then asks for nearby points.
     */
    private void addCurrentLocation(LatLng latLng, String city, String detail) {
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.name = city;
        poiInfo.city = city;
        poiList.add(poiInfo);
        applySelectedPoi(poiInfo);

        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));

        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
    }


    /**
     * Each resource is released only if it was created; locationClient stays null when DataModel
     * already held a city.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (geoCoder != null)
            geoCoder.destroy();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }

    }
}

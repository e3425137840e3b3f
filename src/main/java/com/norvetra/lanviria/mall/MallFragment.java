/*
 * Shows a paged list of places, or a map of them, fetched from the server for the chosen city and
 * the device's location, with filter tabs, pull-to-refresh, load-more and an optional search
 * keyword. onInitView reads the arguments, builds the tabs and wraps the list adapter in a
 * load-more adapter, and onActivityCreated starts a location lookup. Filter changes, refreshes,
 * load-more, retry, keyword changes and location results all end in loadFishList. It advances
 * shopParam.curPage and sends one request, and the response handlers append into the items list
 * that both the list adapter and the map fragment show. canLoadMore is cleared while a request or
 * location lookup is running, so load-more cannot start an overlapping page.
 */
package com.norvetra.lanviria.mall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.AddMallActivity;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.Cate;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.ShopParam;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.model.NewMallModel;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.TabLayout;
import com.norvetra.ui.customview.AutoSwipeRefreshLayout;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.CacheManager;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallFragment extends BaseFragment implements View.OnClickListener, BDLocationListener, TabLayout.OnPopupDismissListener {

    /**
     * Rows shown by both the list adapter and the map fragment; page 1 of a response replaces it
     * and later pages are appended.
     */
    private List<PortalModel> items;
    /**
     * Three filter tabs: the first two are set in initData and the third is set by refreshTabs,
     * because its id depends on isSpecialMode.
     */
    private TabLayout.FilterItem[] tabItems;
    private boolean isInitialized;

    /**
     * Current filter and paging state; curPage holds the last requested page, so it is set to 0
     * before a reload so that the next request asks for page 1.
     */
    private ShopParam shopParam;
    private Cate cate;
    /**
     * City whose code is sent with each request; loadFishList re-reads it from DataModel when it
     * is null or cityChanged is set.
     */
    private City city;
    private String keyword;

    private ShopMapFragment mapFragment;
    private ShopListAdapter listAdapter;
    private LoadMoreWrapper wrapperAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Time of the last pull-to-refresh in milliseconds; it starts at 0, so the first pull always
     * counts as stale and triggers a location lookup.
     */
    private long lastRefreshTime;
    private int lastVisiblePosition;
    /**
     * Gate for the load-more callback: false while a page request or location lookup is in flight,
     * or once the server reports no next page.
     */
    private boolean canLoadMore = true;
    /**
     * Set by onResume when the selected city differs from the one used last, so the next refresh
     * reloads with the new city instead of relocating.
     */
    private boolean cityChanged;

    /**
     * True when the fragment was created with a real keyword, which switches loadFishList to the
     * search endpoints and adds the name parameter.
     */
    private boolean isSearchMode;
    private String cateType;

    private CacheManager cacheHelper;

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.group_tab)
    TabLayout tabLayout;
    @BindView(R.id.location_name_tv)
    TextView location_name_tv;
    @BindView(R.id.location_set_tv)
    TextView location_set_tv;
    @BindView(R.id.list)
    RecyclerView mRv_list;
    @BindView(R.id.list_ll)
    FrameLayout list_ll;
    @BindView(R.id.map_ll)
    FrameLayout map_ll;
    @BindView(R.id.content_view)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_location)
    LinearLayout layout_location;
    @BindView(R.id.add)
    ImageButton addImageButton;
    @BindView(R.id.mall_multiplestatusview)
    MultipleStatusView mall_multiplestatusview;

    protected static final int LOCATION_PERMISSION_REQUEST = 101;

    /**
     * Created on the first location request and reused; onReceiveLocation and onStop stop it, and
     * requestLocation starts it again.
     */
    private LocationClient locationClient = null;
    /**
     * Chooses between the two endpoint families and the filter tab id; onResume and initData copy
     * it from DataModel's showing flag.
     */
    private boolean isSpecialMode = false;
    /**
     * True only while a lookup asked for by the location button is running; it decides whether a
     * different located city raises the switch dialog.
     */
    private boolean isRelocating = false;

    /**
     * The keyword "NOSEARCH" marks a non-search list; any other keyword turns on search mode in
     * initData.
     */
    public static MallFragment newInstance(String cateType, String cateId, String keyword) {
        MallFragment fragment = new MallFragment();
        Bundle args = new Bundle();
        args.putString("CATE_ID", cateId);
        args.putString("CATE_TYPE", cateType);
        args.putString("KEYWORD", keyword);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void onInitView(@Nullable Bundle bundle) {
        initData();
        setupViews();
        setupRecyclerView();
    }

    /**
     * Must run before setupViews, which reads cateType, tabItems and shopParam.
     */
    private void initData() {

        cateType = getArguments().getString("CATE_TYPE");

        // A keyword other than "NOSEARCH" builds a category from the arguments and keeps the
        // keyword for the name parameter.
        if (getArguments() != null && !getArguments().getString("KEYWORD").equals("NOSEARCH")) {
            isSearchMode = true;

            cate = new Cate();
            cate.cate_id = getArguments().getString("CATE_ID");
            cate.type = getArguments().getString("CATE_TYPE");
            keyword = getArguments().getString("KEYWORD");
        }

        cacheHelper = CacheManager.get(context);
        tabItems = new TabLayout.FilterItem[3];
        tabItems[0] = new TabLayout.FilterItem(1, 1, "附近");
        tabItems[1] = new TabLayout.FilterItem(2, 1, "离我最近");

        // Keeps an existing filter when the retry button calls initData again, so the user's
        // choices survive a retry.
        if (shopParam == null) {
            shopParam = new ShopParam();
        }

        // The mode is read before refreshTabs so that the third tab gets the matching id.
        isSpecialMode = DataModel.getInstance()
                .isShowing();
        refreshTabs();
    }

    /**
     * 初始化控件
     */
    private void setupViews() {

        // The "钓场" category gets a different background for the add button.
        if (cateType.equals("钓场")) {
            addImageButton.setBackgroundResource(R.drawable.send_mall);
        }

        mall_multiplestatusview.showLoading();
        // Retry rebuilds data, views and list, and resets paging to page 0, so the request that
        // follows asks for page 1.
        mall_multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
                setupViews();
                // The listener is removed first because setupRecyclerView adds it again; without
                // this each retry would add one more copy.
                mRv_list.removeOnScrollListener(scrollListener);
                setupRecyclerView();
                shopParam.curPage = 0;
                canLoadMore = true;
                loadFishList();

            }
        });


        tabLayout.show(tabItems, shopParam, isSpecialMode);
        tabLayout.setOnDismissListener(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        // Pulling down resets paging; a pull at least 600000 ms (10 minutes) after the previous
        // one, with no city change pending, gets a fresh location first.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long curTime = System.currentTimeMillis();
                shopParam.curPage = 0;
                canLoadMore = true;
                if (!cityChanged && (curTime - lastRefreshTime >= 600000)) {
                    // Load-more stays off until onReceiveLocation re-enables it and loads page 1.
                    canLoadMore = false;
                    requestLocation();
                } else {
                    loadFishList();
                }
                lastRefreshTime = curTime;
            }
        });

        // Returning true while refreshing consumes the touches, so the list cannot be scrolled or
        // pulled again until the refresh finishes.
        swipeRefreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return swipeRefreshLayout.isRefreshing();
            }
        });
    }

    /**
     * Builds the adapter chain RecyclerView → LoadMoreWrapper → ShopListAdapter over the shared
     * items list, and shows the spinner when there is nothing to show yet.
     */
    private void setupRecyclerView() {

        // A non-empty list is kept on retry, so rows already loaded stay visible while the reload
        // runs.
        if (items == null || items.size() == 0) {
            items = new ArrayList<>();

            swipeRefreshLayout.setProgressViewOffset(false, 0, 50);
            swipeRefreshLayout.setRefreshing(true);
        }
        listAdapter = new ShopListAdapter(context, items, false);
        layoutManager = new LinearLayoutManager(context);

        mRv_list.setLayoutManager(layoutManager);
        mRv_list.addOnScrollListener(scrollListener);
        // The wrapper appends footView as the last row; scrolling it into view calls
        // onLoadMoreRequested.
        wrapperAdapter = new LoadMoreWrapper<>(listAdapter);
        wrapperAdapter.setLoadMoreView(footView);
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ignored while a request is in flight or after the last page, so a footer that
                // stays visible does not send duplicate requests.
                if (canLoadMore) {
                    showContent();
                    loadFishList();
                }
            }
        });

        mRv_list.setAdapter(wrapperAdapter);


        // Applies the saved list/map choice after the adapter is attached, so the map fragment can
        // be created with the current items.
        showListOrMap(shopParam.isMap);
        updateLocationVisibility();
        // 点击回到列表顶部
        ivTop.setOnClickListener(v -> mRv_list.smoothScrollToPosition(0));

    }

    /**
     * Updates the location text first and then makes the bar visible.
     */
    private void updateLocationVisibility() {
        refreshLocationText();
        if (null != layout_location) {
            layout_location.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 修改定位文字
     */
    private void refreshLocationText() {
        if (null != location_name_tv) {
            City city = DataModel.getInstance().getOtherCity();
            if (null != city) {
                if (CommonUtils.isNotEmpty(city.detail) && null != DataModel.getInstance().getCity() && city.shortName.equals(DataModel.getInstance().getCity().shortName)) {
                    location_name_tv.setText(city.detail);
                } else {
                    location_name_tv.setText("点击  <重新定位>  ，切换到本地");
                }
            } else {
                location_name_tv.setText("未定位");
            }
        }
    }

    /**
     * 启动定位
     */
    private void requestLocation() {

        // 运行时权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            requestPermissionWithRationale(android.Manifest.permission.ACCESS_COARSE_LOCATION, getString(R.string.mis_permission_location), LOCATION_PERMISSION_REQUEST);
        } else {

            // Only a hint: the lookup still goes ahead when a relocation is already marked as
            // running.
            if (isRelocating) {
                CommonUtils.showMessage("正在重新定位，请稍等...");
            }
            if (locationClient == null) {
                Log.d("Location_MALL", "new");
                locationClient = new LocationClient(context);
            }
            locationClient.registerLocationListener(this);

            // The options are applied on each request, before start.
            configureLocationOption();

            if (locationClient != null && !locationClient.isStarted()) {
                Log.d("Location_MALL", "start");
                locationClient.start();
            }
        }
    }

    /**
     * Asks for high-accuracy Baidu bd09ll coordinates with the full address and POI details,
     * repeating every 3000 ms; onReceiveLocation stops the client after the first result.
     */
    private void configureLocationOption() {
        Log.d("Location_MALL", "init");
        LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(tempMode); // 高精度
        option.setCoorType("bd09ll"); // 百度经纬度坐标系
        option.setAddrType("all");
        option.setScanSpan(3000);  // 3秒
        option.setIsNeedAddress(true);  // 需要地址信息
        option.setOpenGps(true); // 使用GPS
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }


    @Override
    public void onReceiveLocation(final BDLocation location) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                canLoadMore = true;

                // The city name from the address is matched against the local city table; when
                // nothing matches, only the list is reloaded with the cities already held.
                String cityName = location.getAddress().city;
                City city = CityDao.getInstance().getCity(cityName);


                Log.d("Location_MALL", "onreceiveLocation:" + cityName + ":" + location.getAddress().cityCode);

                if (city != null) {
                    City oldOtherCity = DataModel.getInstance().getOtherCity();

                    // The table row is updated with the fix's coordinates and address text, then
                    // stored as DataModel's located city and cached under "ACACHE_LOCCITY".
                    city.lat = location.getLatitude();
                    city.lng = location.getLongitude();
                    city.detail = location.getAddrStr();

                    DataModel.getInstance().setOtherCity(city);
                    cacheHelper.put("ACACHE_LOCCITY", city); // 定位到的城市

                    updateLocationVisibility();

                    // Compares the located city with the user's selected city to decide whether to
                    // reload or to ask before switching.
                    City mode = DataModel.getInstance().getCity();
                    if (null != mode) {

                        // When the codes match, or the lookup did not come from the location
                        // button, the list reloads with the new coordinates.
                        if (mode.code == city.code || !isRelocating) {

                            if (oldOtherCity != null && CommonUtils.getDistance(city.lng, city.lat, oldOtherCity.lng, oldOtherCity.lat) >= 1000) {
                                isRelocating = false;
                                loadFishList();
                            } else {
                                isRelocating = false;
                                loadFishList();
                            }

                        } else {
                            isRelocating = false;
                            showCitySwitchDialog(mode, city);
                        }
                    } else {
                        // With no selected city yet, the located city becomes the selected one and
                        // the list reloads.
                        isRelocating = false;
                        setCurrentCity(city);
                    }
                } else {
                    loadFishList();
                }

                // Cleared on every path, so the next lookup counts as user-requested only if the
                // button sets the flag again.
                isRelocating = false;
                //刷新结束
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Stopping here makes each request a single fix even though the scan span repeats.
                if (null != locationClient && locationClient.isStarted()) {
                    locationClient.stop();
                }
            }
        });
    }

    /**
     * Required by the location listener interface; nothing is done with these messages.
     */
    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    /**
     * 弹出Dialog，提示是否切换城市
     */
    private void showCitySwitchDialog(final City mode, final City place) {
        new AlertDialog.Builder(getActivity()).setTitle("提示")

                .setMessage("您当前选择的城市是" + mode.shortName + "，\n是否切换至" + place.shortName + "？")

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        loadFishList();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        if (DataModel.getInstance().getOtherCity() != null && CommonUtils.isNotEmpty(DataModel.getInstance().getOtherCity().detail)) {
                            location_name_tv.setText(DataModel.getInstance().getOtherCity().detail);
                        }
                        setCurrentCity(place);
                    }
                }).show();
    }

    /**
     * Stores the city in the field, DataModel and the "ACACHE_CURCITY" cache, then reloads from
     * page 1.
     */
    private void setCurrentCity(City city) {
        this.city = city;
        DataModel.getInstance().setCity(city);
        shopParam.curPage = 0;
        loadFishList();
        cacheHelper.put("ACACHE_CURCITY", city);
    }

    @Override
    public void onDismiss(boolean shouldRefresh, ShopParam param) {

        if (shouldRefresh) {
            shopParam = param;
            shopParam.curPage = 0;
            canLoadMore = true;
            loadFishList();
        }
    }

    @Override
    @OnClick({R.id.add, R.id.location_set_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                // The add screen receives TYPE 3 in special mode and 1 otherwise.
                if (isSpecialMode) {
                    startAddActivity(3);
                } else {
                    startAddActivity(1);
                }
                break;
            case R.id.location_set_tv:
                // Marks the lookup as user-requested so that a different located city raises the
                // switch dialog.
                isRelocating = true;
                requestLocation();
                break;
        }
    }

    private void startAddActivity(int type) {
        Intent intent = new Intent(context, AddMallActivity.class);
        intent.putExtra("TYPE", type);
        // The flag is set because the screen is started through context rather than from an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 刷新筛选
     */
    private void refreshTabs() {
        if (isSpecialMode) {
            tabItems[2] = new TabLayout.FilterItem(4, 1, "筛选");
        } else {
            tabItems[2] = new TabLayout.FilterItem(3, 1, "筛选");
        }

        // During initData the views may not be bound yet. setupViews calls show again with the
        // same items.
        if (tabLayout != null) {
            tabLayout.show(tabItems, shopParam, isSpecialMode);
        }
    }

    /**
     * 控制钓场的模式
     */
    private void setSpecialMode(boolean isSpecial) {
        boolean shouldRefresh = isSpecialMode != isSpecial;
        isSpecialMode = isSpecial;
        DataModel.getInstance().setShowing(isSpecialMode);

        refreshTabs();

        if (items.size() == 0 || shouldRefresh) {
            shopParam.curPage = 0;
            canLoadMore = true;
            loadFishList();
        }
    }

    /*
     * 下拉刷新或普通加载数据 未添加判空数据
     */
    private void handlePageData(NewMallModel.DataBean pageData) {

        // curPage was already advanced by loadFishList, so 1 here means a fresh load rather than a
        // load-more.
        if (shopParam.curPage == 1) {
            items.clear();
        }

        canLoadMore = true;
        swipeRefreshLayout.setRefreshing(false);

        if (pageData.getNextpage() <= 0) {
            canLoadMore = false;
            showEmpty();
        } else {
            showContent();
        }

        if (pageData.getFish_list() != null) {
            items.addAll(pageData.getFish_list());
            // The adapter is told the current mode before the redraw so that the new rows are
            // drawn for that mode.
            listAdapter.setShop(isSpecialMode);
            wrapperAdapter.notifyDataSetChanged();
        }
        if (items.size() == 0) {
            mall_multiplestatusview.showEmpty();
        }

        // Also pushes the updated rows to the map fragment when the map is showing.
        showListOrMap(shopParam.isMap);
    }

    /*
     * 搜索结果数据，数据可能为空
     */
    private void handleNullablePageData(NewMallModel.DataBean pageData) {

        if (shopParam.curPage == 1) {
            items.clear();
        }

        canLoadMore = true;
        swipeRefreshLayout.setRefreshing(false);

        if (pageData != null) {
            if (pageData.getNextpage() == 0) {
                canLoadMore = false;
                showEmpty();
            } else {
                showContent();
            }
        } else {
            canLoadMore = false;
            showEmpty();
        }

        if (pageData != null && pageData.getFish_list() != null) {
            items.addAll(pageData.getFish_list());
            listAdapter.setShop(isSpecialMode);
            wrapperAdapter.notifyDataSetChanged();
        }
        if (items.size() == 0) {
            mall_multiplestatusview.showEmpty();
        }

        showListOrMap(shopParam.isMap);
    }

    /**
     * 请求钓场列表
     */
    private void loadFishList() {

        // Blocks load-more until a response or an error re-enables it.
        canLoadMore = false;
        // The page is advanced before the request; for example, after a reset to 0 this sends page
        // 1, and any failure moves it back to 0.
        shopParam.curPage++;
        Map<String, Object> params = new HashMap<>();

        // Picks up a city change made elsewhere, such as the one onResume flags, before the
        // parameters are built.
        if (cityChanged || city == null) {
            city = DataModel.getInstance()
                    .getCity();
            cityChanged = false;
        }

        if (city != null) {
            params.put("city_code", city.code);
            params.put("latitude", city.lat);
            params.put("longitude", city.lng);
        } else {
            // With no city at all the request falls back to a fixed city code and the default
            // city's coordinates.
            params.put("city_code", "440100");
            params.put("latitude", City.getDefaultCity().lat);
            params.put("longitude", City.getDefaultCity().lng);
        }

        City otherCity = DataModel.getInstance()
                .getOtherCity();
        // The located position replaces the selected city's coordinates, while city_code stays
        // that of the selected city.
        if (otherCity != null) {
            params.put("latitude", otherCity.lat);
            params.put("longitude", otherCity.lng);
        }

        params.put("page", shopParam.curPage);
        // orderType is an index into the order_type_value resource array, and the value at that
        // index is sent.
        params.put("order", context.getResources().getStringArray(R.array.order_type_value)[shopParam.orderType]);
        params.put("type", shopParam.fishingType);

        if (shopParam.isCharge != 0) {
            params.put("charge_type", shopParam.isCharge);
        }

        // A range string in the filter takes priority; otherwise a non-zero juliType is looked up
        // in juli_type_value, and 0 sends no range.
        if (CommonUtils.isNotEmpty(shopParam.range)) {
            params.put("range", shopParam.range);
        } else if (shopParam.juliType != 0) {
            params.put("range", context.getResources().getStringArray(R.array.juli_type_value)[shopParam.juliType]);
        }

        // quyuType counts from 1 with 0 meaning no area, so quyuType 2 sends the code of
        // countyList.get(1).
        if (shopParam.quyuType != 0) {
            params.put("area_code", shopParam.countyList.get(shopParam.quyuType - 1).code);
        }

        /*
         * 是搜索界面
         */
        if (isSearchMode) {
            // Search requests add the keyword as the name parameter.
            params.put("name", keyword);

            (isSpecialMode ? ApiRequests.searchFishShops(params) : ApiRequests.searchFishings(params)).subscribe(new ErrorHandlingSubscriber() {

                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                    // Each subscription goes into disposables, which BaseFragment holds.
                    disposables.add(disposable);
                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull Object object) {
                    handleResult((NewMallModel) object);
                }

                public void handleResult(@io.reactivex.annotations.NonNull NewMallModel info) {

                    // Only code 200 counts as success; any other code shows the server message and
                    // the error view.
                    if (info.getCode() == 200) {

                        mall_multiplestatusview.showContent();
                        handleNullablePageData(info.getData());
                    } else {
                        CommonUtils.showToast(info.getMsg());
                        mall_multiplestatusview.showError();
                        swipeRefreshLayout.setRefreshing(false);
                        // Undoing the increment lets a retry or a later load-more ask for the same
                        // page again.
                        shopParam.curPage--;
                        canLoadMore = true;
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // The base subscriber handles the error first; this fragment then resets the
                    // views and paging the same way as for a non-200 code.
                    super.onError(throwable);
                    mall_multiplestatusview.showError();
                    swipeRefreshLayout.setRefreshing(false);
                    shopParam. curPage--;
                    canLoadMore = true;
                }
            });

        /*
          普通界面钓场和约钓
         */
        } else {

            (isSpecialMode ? ApiRequests.getFishShopIndex(params) : ApiRequests.getFishingIndex(params)).subscribe(new ErrorHandlingSubscriber() {

                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                    disposables.add(disposable);
                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull Object object) {
                    handleResult((NewMallModel) object);
                }

                public void handleResult(@io.reactivex.annotations.NonNull NewMallModel info) {

                    if (info.getCode() == 200) {

                        mall_multiplestatusview.showContent();
                        handlePageData(info.getData());
                    } else {
                        CommonUtils.showToast(info.getMsg());
                        mall_multiplestatusview.showError();
                        swipeRefreshLayout.setRefreshing(false);
                        shopParam.curPage--;
                        canLoadMore = true;
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);

                    mall_multiplestatusview.showError();
                    swipeRefreshLayout.setRefreshing(false);
                    shopParam. curPage--;
                    canLoadMore = true;
                }
            });
        }
    }

    /**
     * 滚动时控制回到顶部按钮、定位栏和添加按钮的显示
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        boolean scrolled = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            try {
                // This reads the field layoutManager; the next line declares a local with the same
                // name, taken from the RecyclerView.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int topRowPosition = layoutManager.findFirstVisibleItemPosition();

                View topItemView = layoutManager.findViewByPosition(topRowPosition);

                // The height of the first visible row is used as the height of every row.
                int itemHeight = topItemView.getHeight();
                // 得到该View的数组位置

                int p = topRowPosition;

                // 对应的“列表项的顶部”的y值
                int top = topItemView.getTop();

                // The scrolled distance is estimated as rows above times row height minus the top
                // offset; for example, row 30 at 180 px with top -20 gives 5420 > 5000, which
                // shows the button.
                if (((p * itemHeight) - top) > 5000) {
                    ivTop.setVisibility(View.VISIBLE);

                } else {
                    ivTop.setVisibility(View.GONE);
                }

                // The 5 px dead band keeps small jitters from toggling the bars; scrolling toward
                // later rows hides them and scrolling back shows them.
                if (dy > 5) { // 向下滑动
                    CommonUtils.animateVisible(layout_location, false, false);
                    CommonUtils.animateVisible(addImageButton, false, false);
                } else if (dy < -5) { // 向上滑动
                    CommonUtils.animateVisible(layout_location, true, false);
                    CommonUtils.animateVisible(addImageButton, true, false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 显示列表或地图
     *
     * @param isMap 0:显示列表 非0:显示地图
     */
    private void showListOrMap(int isMap) {

        if (isMap == 0) { // 显示列表
            list_ll.setVisibility(View.VISIBLE);
            map_ll.setVisibility(View.GONE);

            if (items.size() > 0) {
                swipeRefreshLayout.setRefreshing(false);
                wrapperAdapter.notifyDataSetChanged();
            }
        } else { // 显示地图
            map_ll.setVisibility(View.VISIBLE);
            list_ll.setVisibility(View.GONE);

            swipeRefreshLayout.setRefreshing(false);

            if (mapFragment == null) {
                // The map fragment is created and added once, with the current rows; later calls
                // only pass the updated list to it.
                mapFragment = ShopMapFragment.newInstance(shopParam, (ArrayList<PortalModel>) items);
                getChildFragmentManager().beginTransaction()
                        .add(R.id.map_ll, mapFragment)
                        .commit();
            } else {
                mapFragment.showShops(items);
            }
        }
    }

    /**
     * 设置搜索关键字
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        shopParam.curPage = 0;
        canLoadMore = true;
        loadFishList();
    }

    /**
     * When the system says a rationale should be shown, a dialog explains it first; cancelling
     * falls back to the selected city, and otherwise the permission is asked for directly.
     */
    private void requestPermissionWithRationale(final String permission, String rationale, final int requestCode) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {

            new android.support.v7.app.AlertDialog.Builder(getActivity()).setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            MallFragment.this.requestPermissions(new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setCurrentCity(DataModel.getInstance().getCity());
                        }

                    }).create().show();
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        if (requestCode == MallFragment.LOCATION_PERMISSION_REQUEST) {

            // Only a grant retries the lookup; a denial leaves the list as it is.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The first location lookup starts here, after the views have been set up in onInitView.
        requestLocation();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 根据城市列表中的城市数据来切换城市
     */
    @Override
    public void onResume() {
        isSpecialMode = DataModel.getInstance()
                .isShowing();

        if (city != null && CommonUtils.isNotEmpty(city.shortName)) {
            // When the selected city in DataModel changed while away, the refresh reloads with it:
            // cityChanged makes onRefresh skip relocation, and loadFishList re-reads the city.
            if (!city.shortName.equals(DataModel.getInstance().getCity().shortName)) {
                cityChanged = true;
                swipeRefreshLayout.autoRefresh();
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // The client is stopped when the fragment is no longer visible and restarted on the next
        // request.
        if (null != locationClient) {
            locationClient.stop();
        }
        super.onStop();
    }
}

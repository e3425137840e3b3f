/*
 * Lets the user pick a place on a map and returns it to the caller as an activity result. Each map
 * move bounces the center marker and reverse-geocodes the new center; the resulting nearby places
 * fill the list with the first one selected. Tapping a row selects it and moves the map there, and
 * fromClick stops that move's geocode result from replacing the list. The right button either
 * returns the selected PoiInfo at once (MODE_ENSURE), or first takes a map snapshot and returns
 * both in onSnapshotSaved.
 */
package com.norvetra.lanviria.home.chat;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseMapActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.adapter.PoiInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class SendLocationActivity extends BaseMapActivity {

    /**
     * Value of the FROM_TYPE_KEY extra that switches the screen to returning a place without a
     * snapshot.
     */
    public static final int MODE_ENSURE = 16;
    @BindView(R.id.mapView) MapView mMapView;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.iv_marker) ImageView mIvMarker;
    private PoiInfoAdapter locationAdapter;
    private boolean fromClick; //判断是列表点击，还是拖动地图。为了避免冲突
    private ObjectAnimator markerAnimator;
    private List<PoiInfo> poiList = new ArrayList<>();
    private int fromType;
    private LatLng centerLatLng; //地图中心点

    @Override protected int getLayoutId() {
        return R.layout.activity_send_location;
    }

    @Override public MapView getMapView() {
        return mMapView;
    }

    @Override protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, R.string.location);
        // Defaults to -1 when the extra is missing, which selects the send mode.
        fromType =  getIntent().getIntExtra("FROM_TYPE_KEY", -1);
        if(isEnsureMode()) {
            setRightTextRes(R.string.ensure, ContextCompat.getColor(this, R.color.primary));
        } else {
            setRightTextRes(R.string.send, ContextCompat.getColor(this, R.color.primary));
        }
        setupViews();
        // The geocoder is set up here because onMapStatusChanged uses geoCoder on every map move.
        initGeoCoder();
        initLocation();
        setMapLoadedListener();
    }

    private boolean isEnsureMode() {
        return MODE_ENSURE == fromType;
    }

    protected void setupViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        locationAdapter = new PoiInfoAdapter(R.layout.item_location_list, poiList);
        mRecyclerView.setAdapter(locationAdapter);
        locationAdapter.setOnRecyclerViewItemClickListener(new
                BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override public void onItemClick(View view, int i) {
                        fromClick = true;
                        // The tapped row becomes the selection before the map moves, so it is what
                        // the right button returns.
                        locationAdapter.setSelectedPosition(i);
                        locationAdapter.notifyDataSetChanged();
                        PoiInfo item = locationAdapter.getData().get(i);
                        animateTo(item.location.latitude, item.location
                                .longitude);
                    }
                });
    }

    @Override protected void onReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // When the move came from a list tap, the list and selection are kept; otherwise the new
        // places replace them, with the first one selected. The flag is reset either way, so only
        // the first result after a tap is skipped.
        if (!fromClick) {
            List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
            locationAdapter.setSelectedPosition(0);
            locationAdapter.setNewData(poiList);
        }
        fromClick = false;
    }

    @Override protected void onMapStatusChanged(MapStatus mapStatus) {
        // The marker rises 120 pixels and falls back over 600 ms each time the map state changes.
        markerAnimator = ObjectAnimator.ofFloat(mIvMarker, "translationY", 0, -120F, 0);
        markerAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        markerAnimator.setDuration(600);
        markerAnimator.start();
        // Stores the new center and asks for the places around it; the answer arrives in
        // onReverseGeoCodeResult.
        centerLatLng = mapStatus.target;
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(centerLatLng));
    }

    @Override protected void onSnapshotSaved(String snapshotPath) {
        try {
            // If the list is empty or the selection is out of range, the exception is printed and
            // no result is set. The activity still finishes, leaving the default cancelled result.
            PoiInfo item = locationAdapter.getData()
                                          .get(locationAdapter.getSelectedPosition());
            Intent intent = new Intent();
            intent.putExtra("snapshot", snapshotPath);
            intent.putExtra("poiinfo", item);
            setResult(Activity.RESULT_OK, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override public void onRightClick() {
        if(isEnsureMode()) {
            try {
                PoiInfo item = locationAdapter.getData()
                        .get(locationAdapter.getSelectedPosition());
                Intent intent = new Intent();
                intent.putExtra("poiinfo", item);
                setResult(Activity.RESULT_OK, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        } else {
            new Rect();
            // The result is sent from onSnapshotSaved once the snapshot has been saved.
            takeSnapshot();
        }

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so this activity no longer holds the map view.
        mMapView = null;
    }
}

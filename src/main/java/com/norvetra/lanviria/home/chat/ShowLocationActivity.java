/*
 * Shows a target location from a LatLngModel on a map, with its address and a button that starts
 * navigation to it. Once the device's own location arrives, the map marks the target, sets a zoom
 * from the two points and centers on the user.
 */
package com.norvetra.lanviria.home.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.norvetra.base.BaseMapActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.LatLngModel;

public class ShowLocationActivity extends BaseMapActivity implements View.OnClickListener{

    public static final String EXTRA_TARGET_LOC = "targetLoc";
    @BindView(R.id.mapView) MapView mMapView;
    @BindView(R.id.tv_address) TextView mTvAddress;
    @BindView(R.id.iv_navigation) ImageView mIvNavi;
    private LatLngModel targetLatLng;

    /**
     * setupViews reads the address from this extra, so opening the screen without it fails.
     */
    public static void start(Context context, LatLngModel loc) {
        Intent intent = new Intent(context, ShowLocationActivity.class);
        intent.putExtra(EXTRA_TARGET_LOC, loc);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_info;
    }

    @Override
    public MapView getMapView() {
        return mMapView;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "位置");
        targetLatLng = getIntent().getParcelableExtra(EXTRA_TARGET_LOC);
        setupViews();
        initLocation();
    }

    protected void setupViews() {
        mTvAddress.setText(targetLatLng.getAddress());
        mIvNavi.setOnClickListener(this);
    }

    @Override
    protected void onLocationReceived(BDLocation location) {
        // The base handling runs first, before currentLocation is read below.
        super.onLocationReceived(location);
        showDestination(targetLatLng);
        // The zoom is calculated from the user's and the target's coordinates; the map then
        // centers on the user rather than on the target.
        setZoomLevel(calculateZoom(currentLocation.getLatitude(), currentLocation
                .getLongitude(), targetLatLng.getLatitude(),
                targetLatLng
                        .getLongitude()));
        animateTo(currentLocation.getLatitude(), currentLocation.getLongitude());
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_navigation:
                // Only the navigation icon is registered with this listener.
                navigateTo(targetLatLng);
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mMapView = null;
    }
}

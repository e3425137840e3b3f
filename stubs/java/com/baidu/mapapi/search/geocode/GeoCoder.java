// Stand-in for the Baidu Map SDK's GeoCoder (com.baidu.mapapi.search.geocode), which no registry serves. A reverse geocode asks the
// platform's android.location.Geocoder (Baidu's search servers are not reached) and answers on the main thread; no address there
// gives RESULT_NOT_FOUND, a Geocoder failure NETWORK_ERROR.
package com.baidu.mapapi.search.geocode;

import android.app.ActivityThread;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private static final int MAX_RESULTS = 10;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The platform Geocoder query in lookUp runs inside this posted Runnable, so the
                // lookup itself also happens on the main thread, not in the background as the
                // SDK's server request does.
                ReverseGeoCodeResult result = lookUp(option.location);
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    private static ReverseGeoCodeResult lookUp(LatLng point) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = point;
        List<Address> addresses;
        try {
            if (!Geocoder.isPresent()) {
                throw new IOException("no Geocoder on this device");
            }
            addresses = new Geocoder(ActivityThread.currentApplication(), Locale.getDefault())
                    .getFromLocation(point.latitude, point.longitude, MAX_RESULTS);
        } catch (IOException | IllegalArgumentException e) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
            return result;
        }
        if (addresses == null || addresses.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        Address first = addresses.get(0);
        result.address = first.getMaxAddressLineIndex() >= 0 ? first.getAddressLine(0) : null;
        result.addressDetail.province = first.getAdminArea();
        result.addressDetail.city = first.getLocality() != null ? first.getLocality() : first.getSubAdminArea();
        result.addressDetail.district = first.getSubLocality();
        result.addressDetail.street = first.getThoroughfare();
        for (Address address : addresses) {
            if (address.getFeatureName() == null) {
                continue;
            }
            PoiInfo poi = new PoiInfo();
            poi.name = address.getFeatureName();
            poi.address = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
            poi.city = address.getLocality();
            poi.location = address.hasLatitude() && address.hasLongitude()
                    ? new LatLng(address.getLatitude(), address.getLongitude()) : point;
            result.poiList.add(poi);
        }
        return result;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}

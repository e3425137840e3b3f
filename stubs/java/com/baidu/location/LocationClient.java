// Stand-in for the Baidu Location SDK's LocationClient (com.baidu.location), which no registry serves. It is a location device: the
// fix comes from the run's setting, the system property "com.baidu.location.fix" = "latitude,longitude[,radiusMetres]" (taken as
// given), else from the platform LocationManager's latest known fix (GPS coordinates, turned into BD-09 when "bd09ll" is asked for).
// The address, when asked for, comes from the platform Geocoder. With no fix it reports BDLocation.TypeCriteriaException, and
// TypeServerError when the location permission is missing. Fixes arrive on the main thread: one on start() and on requestLocation(),
// then every scanSpan ms while started when scanSpan >= 1000, as the SDK does.
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    public static final String FIX_PROPERTY = "com.baidu.location.fix";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (started) {
                deliver();
                if (option.scanSpan >= 1000) {
                    handler.postDelayed(this, option.scanSpan);
                }
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(scan);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    public boolean isStarted() {
        return started;
    }

    /** 0 when a fix was asked for, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    deliver();
                }
            }
        });
        // This stub returns only 0 or 1. The SDK also returns 2 when no listener is registered and
        // 6 when requests come too close together. Here, with no listener, a fix is still posted
        // and simply reaches nobody.
        return 0;
    }

    private void deliver() {
        BDLocation location = locate();
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation locate() {
        String setting = System.getProperty(FIX_PROPERTY);
        if (setting != null && !setting.trim().isEmpty()) {
            String[] parts = setting.split(",");
            try {
                double latitude = Double.parseDouble(parts[0].trim());
                double longitude = Double.parseDouble(parts[1].trim());
                float radius = parts.length > 2 ? Float.parseFloat(parts[2].trim()) : 0;
                return fix(BDLocation.TypeGpsLocation, latitude, longitude, radius, latitude, longitude);
            } catch (RuntimeException e) {
                return BDLocation.error(BDLocation.TypeCriteriaException);
            }
        }
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider)) {
                    continue;
                }
                Location candidate = manager.getLastKnownLocation(provider);
                if (candidate != null && (best == null || candidate.getTime() > best.getTime())) {
                    best = candidate;
                }
            }
        } catch (SecurityException e) {
            return BDLocation.error(BDLocation.TypeServerError);
        }
        if (best == null) {
            return BDLocation.error(BDLocation.TypeCriteriaException);
        }
        double latitude = best.getLatitude(), longitude = best.getLongitude();
        // Only bd09ll is converted. For the default gcj02, or any other type, the platform's GPS
        // coordinates are returned unchanged, whereas the SDK returns coordinates in the requested
        // system.
        if ("bd09ll".equalsIgnoreCase(option.coorType)) {
            LatLng bd = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(latitude, longitude)).convert();
            latitude = bd.latitude;
            longitude = bd.longitude;
        }
        int type = LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        return fix(type, latitude, longitude, best.getAccuracy(), best.getLatitude(), best.getLongitude());
    }

    private BDLocation fix(int type, double latitude, double longitude, float radius, double geoLatitude, double geoLongitude) {
        Address address = new Address(null, null, null);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<android.location.Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(geoLatitude, geoLongitude, 1);
                if (found != null && !found.isEmpty()) {
                    android.location.Address a = found.get(0);
                    address = new Address(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null,
                            a.getLocality() != null ? a.getLocality() : a.getSubAdminArea(), null);
                }
            } catch (java.io.IOException | IllegalArgumentException e) {
                // the fix stands without an address, as with the SDK when its address service can't be reached
            }
        }
        return new BDLocation(type, latitude, longitude, radius, address);
    }
}

// Stand-in for the Baidu Map SDK's BaiduMap (com.baidu.mapapi.map), which no registry serves. It is the state of a plain map view
// (MapView): it keeps the status (centre, zoom), the overlays, the info window and "my location" that the code sets, reads them back,
// tells the listeners of each change on the main thread, and projects points with Web Mercator so MapView can draw them and hit-test
// taps. There are no map tiles and no base-map points of interest.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
    static final float DEFAULT_ZOOM = 12f;
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;
    private static final double TILE_SIZE = 256;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(0, 0), DEFAULT_ZOOM);
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private boolean loaded;

    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The new status is applied at once, exactly as setMapStatus does. Start, change and
        // finish are reported together. The SDK instead moves the map gradually and reports
        // changes along the way.
        apply(update);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        // durationMs is ignored and the status jumps at once, whereas the SDK animates the move
        // over that many milliseconds.
        apply(update);
    }

    private void apply(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        LatLng target = status.target;
        float zoom = status.zoom;
        if (update.bounds != null) {
            target = update.bounds.getCenter();
            double dx = Math.abs(worldX(update.bounds.northeast, 0) - worldX(update.bounds.southwest, 0));
            double dy = Math.abs(worldY(update.bounds.northeast, 0) - worldY(update.bounds.southwest, 0));
            if (view.getWidth() > 0 && view.getHeight() > 0 && (dx > 0 || dy > 0)) {
                double scale = Math.min(dx > 0 ? view.getWidth() / dx : Double.MAX_VALUE, dy > 0 ? view.getHeight() / dy : Double.MAX_VALUE);
                zoom = (float) (Math.log(scale) / Math.log(2));
            }
        }
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        setStatus(new MapStatus(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom))), true, true);
    }

    void setStatus(final MapStatus newStatus, final boolean start, final boolean finish) {
        status = newStatus;
        view.requestLayout();
        view.invalidate();
        final OnMapStatusChangeListener listener = mapStatusChangeListener;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (start) {
                        listener.onMapStatusChangeStart(newStatus);
                    }
                    listener.onMapStatusChange(newStatus);
                    if (finish) {
                        listener.onMapStatusChangeFinish(newStatus);
                    }
                }
            });
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
        view.invalidate();
    }

    /** Overlays from the top one down (highest zIndex first). */
    List<Overlay> overlaysTopDown() {
        List<Overlay> sorted = new ArrayList<>(overlays);
        Collections.sort(sorted, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return b.zIndex - a.zIndex;
            }
        });
        return sorted;
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
        view.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.showInfoWindowView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void snapshot(final SnapshotReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (data != null && myLocationConfiguration != null
                && myLocationConfiguration.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            setStatus(new MapStatus(new LatLng(data.latitude, data.longitude), status.zoom), true, true);
        }
        view.invalidate();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Called by MapView once it first has a size. */
    void onLoaded() {
        if (!loaded) {
            loaded = true;
            if (mapLoadedCallback != null) {
                mapLoadedCallback.onMapLoaded();
            }
        }
    }

    /** Called by MapView for a tap: the top marker under it, else the map itself. */
    void onTap(float x, float y) {
        for (Overlay overlay : overlaysTopDown()) {
            if (overlay instanceof Marker && view.markerBounds((Marker) overlay).contains(x, y)) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick((Marker) overlay);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    /** Called by MapView while a finger drags the map. */
    void panBy(float dx, float dy, boolean start, boolean finish) {
        PointF centre = new PointF(view.getWidth() / 2f - dx, view.getHeight() / 2f - dy);
        setStatus(new MapStatus(fromScreen(centre.x, centre.y), status.zoom), start, finish);
    }

    // Web Mercator: the world is TILE_SIZE * 2^zoom pixels wide.
    static double worldX(LatLng p, float zoom) {
        return (p.longitude + 180) / 360 * TILE_SIZE * Math.pow(2, zoom);
    }

    static double worldY(LatLng p, float zoom) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, p.latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * TILE_SIZE * Math.pow(2, zoom);
    }

    PointF toScreen(LatLng p) {
        return new PointF((float) (view.getWidth() / 2.0 + worldX(p, status.zoom) - worldX(status.target, status.zoom)),
                (float) (view.getHeight() / 2.0 + worldY(p, status.zoom) - worldY(status.target, status.zoom)));
    }

    LatLng fromScreen(float x, float y) {
        double size = TILE_SIZE * Math.pow(2, status.zoom);
        double wx = worldX(status.target, status.zoom) + x - view.getWidth() / 2.0;
        double wy = worldY(status.target, status.zoom) + y - view.getHeight() / 2.0;
        double lng = wx / size * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new LatLng(lat, lng);
    }

    /** Screen pixels per metre at the centre, to draw the accuracy circle. */
    float pixelsPerMetre() {
        double metresPerPixel = Math.cos(Math.toRadians(status.target.latitude)) * 2 * Math.PI * 6378137
                / (TILE_SIZE * Math.pow(2, status.zoom));
        return (float) (1 / metresPerPixel);
    }

    MyLocationData drawnLocation() {
        return myLocationEnabled ? myLocationData : null;
    }
}

// Stand-in for the Baidu Map SDK's MarkerOptions (com.baidu.mapapi.map), which no registry serves.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private final Marker marker = new Marker();

    public MarkerOptions position(LatLng position) {
        marker.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        marker.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        marker.draggable = draggable;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        marker.anchorX = anchorX;
        marker.anchorY = anchorY;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        marker.zIndex = zIndex;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        marker.extraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (marker.position == null || marker.icon == null) {
            throw new IllegalStateException("when you add a marker, you must set its position and icon");
        }
        Marker copy = new Marker();
        copy.position = marker.position;
        copy.icon = marker.icon;
        copy.anchorX = marker.anchorX;
        copy.anchorY = marker.anchorY;
        copy.draggable = marker.draggable;
        copy.zIndex = marker.zIndex;
        copy.extraInfo = marker.extraInfo;
        return copy;
    }
}

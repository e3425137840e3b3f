// Stand-in for the Baidu Map SDK's Marker (com.baidu.mapapi.map), which no registry serves: an icon at a point of the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike the SDK's Marker, this one has no public getPosition or setPosition.
 */
public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    float anchorX = 0.5f, anchorY = 1.0f;
    boolean draggable;
}

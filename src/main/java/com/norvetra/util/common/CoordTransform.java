/*
 * Turns a BD-09 point into GCJ-02 with a closed formula and no lookup.
 */
package com.norvetra.util.common;

import com.norvetra.util.system.GeoPoint;

/**
 * Converts coordinates between Baidu's BD-09 and the GCJ-02 system other Chinese maps (AMap) use.
 */
public class CoordTransform {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** A BD-09 point (Baidu) as the GCJ-02 point (AMap) of the same place. */
    public static GeoPoint bd09ToGcj02(double bdLat, double bdLng) {
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        // After the fixed shift the point becomes a radius and an angle, each nudged by a small
        // sine or cosine term. It is then turned back into latitude (the sin part) and longitude
        // (the cos part).
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new GeoPoint(z * Math.sin(theta), z * Math.cos(theta));
    }
}

/*
 * Immutable holder of a latitude and longitude pair; getLat and getLng return the same values as
 * the longer getters.
 */
package com.norvetra.util.system;

/**
 * A point given by latitude and longitude in degrees.
 */
public class GeoPoint {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLat() {
        return latitude;
    }

    public double getLng() {
        return longitude;
    }

    @Override
    public String toString() {
        // Prints latitude first, joined by a comma with no space, so 30.5 and 120.25 give
        // "30.5,120.25".
        return latitude + "," + longitude;
    }
}

// Stand-in for the Baidu Location SDK's BDLocation (com.baidu.location), which no registry serves: one fix, or the reason there is
// none (getLocType(), with latitude and longitude 4.9E-324 as the SDK reports them then).
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final Address address;

    BDLocation(int locType, double latitude, double longitude, float radius, Address address) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.address = address;
    }

    static BDLocation error(int locType) {
        return new BDLocation(locType, Double.MIN_VALUE, Double.MIN_VALUE, 0, new Address(null, null, null));
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address.address;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", latitude=" + latitude + ", longitude=" + longitude + ", radius=" + radius
                + ", addr=" + address.address + "}";
    }
}

/*
 * Holds an address, a city and a latitude/longitude pair, and can be passed through a Parcel. The
 * two strings are written before the two doubles and read back in that same order.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LatLngModel implements Parcelable {
    private String address;
    private String city;
    /**
     * Primitive doubles, so an unset position is 0.0, 0.0 rather than null; nothing checks their
     * range.
     */
    private double latitude;
    private double longitude;

    public LatLngModel() {
    }

    protected LatLngModel(Parcel in) {
        this.address = in.readString();
        this.city = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Creator<LatLngModel> CREATOR = new Creator<LatLngModel>() {
        @Override
        public LatLngModel createFromParcel(Parcel in) {
            return new LatLngModel(in);
        }

        @Override
        public LatLngModel[] newArray(int size) {
            return new LatLngModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(city);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public String getAddress() {
        return address;
    }

    /**
     * Address, latitude and longitude have setters but city does not, so updating a position
     * leaves city as it was.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

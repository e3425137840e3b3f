/*
 * Carries name, id, cityName, latitude and longitude strings together with two int positions, a
 * fromType string and a mapSelect flag. It is Parcelable so it can pass between Android
 * components. writeToParcel and the Parcel constructor form a pair: they must handle the nine
 * fields in the same order and with the same types, or every later field is read from the wrong
 * bytes. All fields also have plain getters and setters.
 */
package com.norvetra.lanviria.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReturnInfo implements Parcelable {
    private String cityName;
    private int fragmentPostion;
    private String fromType;
    private String id;
    private String latitude;
    private String longitude;
    private boolean mapSelect;
    private String name;
    private int postiion;

    public ReturnInfo() {
    }

    /**
     * Reads fields in exactly the writeToParcel order: cityName, fragmentPostion, fromType, id,
     * latitude, longitude, the mapSelect byte, name, postiion. A new field must go in at the same
     * spot on both sides.
     */
    protected ReturnInfo(Parcel in) {
        this.cityName = in.readString();
        this.fragmentPostion = in.readInt();
        this.fromType = in.readString();
        this.id = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        // The flag travels as one byte, and any nonzero value reads as true, so 1 gives true and 0
        // gives false.
        this.mapSelect = in.readByte() != 0;
        this.name = in.readString();
        this.postiion = in.readInt();
    }

    public static final Creator<ReturnInfo> CREATOR = new Creator<ReturnInfo>() {
        @Override
        public ReturnInfo createFromParcel(Parcel in) {
            return new ReturnInfo(in);
        }

        @Override
        public ReturnInfo[] newArray(int size) {
            return new ReturnInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeInt(fragmentPostion);
        dest.writeString(fromType);
        dest.writeString(id);
        dest.writeString(latitude);
        dest.writeString(longitude);
        // Writes 1 for true and 0 for false, matching the nonzero test on read.
        dest.writeByte(this.mapSelect ? (byte) 1 : (byte) 0);
        dest.writeString(name);
        dest.writeInt(postiion);
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getFragmentPostion() {
        return fragmentPostion;
    }

    public void setFragmentPostion(int fragmentPostion) {
        this.fragmentPostion = fragmentPostion;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isMapSelect() {
        return mapSelect;
    }

    public void setMapSelect(boolean mapSelect) {
        this.mapSelect = mapSelect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPostiion() {
        return postiion;
    }

    public void setPostiion(int postiion) {
        this.postiion = postiion;
    }
}

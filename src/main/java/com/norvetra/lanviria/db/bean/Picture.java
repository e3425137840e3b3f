/*
 * Holds a description string and a URL, and makes them Parcelable so they can travel between
 * Android components.
 */
package com.norvetra.lanviria.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Picture implements Parcelable {
    public String describe;
    public String url;

    public Picture() {
    }

    /**
     * Reads describe and then url, the same order writeToParcel writes them. Swapping either side
     * would put the URL into describe.
     */
    protected Picture(Parcel in) {
        this.describe = in.readString();
        this.url = in.readString();
    }

    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel in) {
            return new Picture(in);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(describe);
        dest.writeString(url);
    }
}

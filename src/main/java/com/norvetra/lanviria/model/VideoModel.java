/*
 * Carries the source details of one video as five strings. Implementing Parcelable lets Android
 * pass it inside Intents and Bundles.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoModel implements Parcelable {
    private String fetch;
    private String fromtype;
    private String origin;
    private String real;
    private String url;

    public VideoModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: fetch, fromtype, origin, real,
     * url. Reordering one side without the other shifts every value into the wrong field. Null
     * strings are kept as null.
     */
    protected VideoModel(Parcel in) {
        this.fetch = in.readString();
        this.fromtype = in.readString();
        this.origin = in.readString();
        this.real = in.readString();
        this.url = in.readString();
    }

    /**
     * Android rebuilds the object from a Parcel through this field, so it must stay public static
     * final and keep the name CREATOR.
     */
    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel in) {
            return new VideoModel(in);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fetch);
        dest.writeString(fromtype);
        dest.writeString(origin);
        dest.writeString(real);
        dest.writeString(url);
    }

    public String getFetch() {
        return fetch;
    }

    public String getFromtype() {
        return fromtype;
    }

    public String getOrigin() {
        return origin;
    }

    public String getReal() {
        return real;
    }

    public String getUrl() {
        return url;
    }
}

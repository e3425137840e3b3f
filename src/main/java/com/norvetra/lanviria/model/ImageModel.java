/*
 * Holds seven strings for one image and can be passed through a Parcel. The constructor reads the
 * strings in the same order writeToParcel writes them, and only big_image_url and url can change
 * afterwards.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageModel implements Parcelable {
    private String big;
    private String big_image_url;
    private String description;
    private String img_aid;
    private String small;
    private String small_image_url;
    private String url;

    public ImageModel() {
    }

    /**
     * The order is big, big_image_url, description, img_aid, small, small_image_url, url; a null
     * string stays null through writeString and readString.
     */
    protected ImageModel(Parcel in) {
        this.big = in.readString();
        this.big_image_url = in.readString();
        this.description = in.readString();
        this.img_aid = in.readString();
        this.small = in.readString();
        this.small_image_url = in.readString();
        this.url = in.readString();
    }

    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(big);
        dest.writeString(big_image_url);
        dest.writeString(description);
        dest.writeString(img_aid);
        dest.writeString(small);
        dest.writeString(small_image_url);
        dest.writeString(url);
    }

    public String getBig() {
        return big;
    }

    public String getBig_image_url() {
        return big_image_url;
    }

    /**
     * Changes only big_image_url; big is a separate field and is not updated with it.
     */
    public void setBig_image_url(String big_image_url) {
        this.big_image_url = big_image_url;
    }

    public String getDescription() {
        return description;
    }

    public String getImg_aid() {
        return img_aid;
    }

    public String getSmall() {
        return small;
    }

    public String getSmall_image_url() {
        return small_image_url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Overwrites url alone; small_image_url and small keep their values.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Provides GoodsEvaluateInfoBean, a Parcelable holder for an int total plus three String figures,
 * so it can be passed between Android components inside a Parcel.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommodityModel {
    public static class GoodsEvaluateInfoBean implements Parcelable {
        private int all;
        private String bad;
        private String good;
        private String normal;

        public GoodsEvaluateInfoBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: all as an int, then bad, good and
         * normal as Strings. For example, all=12 and bad="1" are written as the int 12 and then
         * "1"; reading a String first would misalign every field after it.
         */
        protected GoodsEvaluateInfoBean(Parcel in) {
            this.all = in.readInt();
            this.bad = in.readString();
            this.good = in.readString();
            this.normal = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field to rebuild instances from a Parcel, so
         * its name and type must stay as they are.
         */
        public static final Creator<GoodsEvaluateInfoBean> CREATOR = new Creator<GoodsEvaluateInfoBean>() {
            @Override
            public GoodsEvaluateInfoBean createFromParcel(Parcel in) {
                return new GoodsEvaluateInfoBean(in);
            }

            @Override
            public GoodsEvaluateInfoBean[] newArray(int size) {
                return new GoodsEvaluateInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(all);
            dest.writeString(bad);
            dest.writeString(good);
            dest.writeString(normal);
        }

        public int getAll() {
            return all;
        }

        public String getBad() {
            return bad;
        }

        public String getGood() {
            return good;
        }

        public String getNormal() {
            return normal;
        }
    }
}

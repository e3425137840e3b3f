/*
 * Holds an int state plus origin and limit prices, end and current times and a name, all as
 * strings. The bean moves through a Parcel by writing and reading these six fields in one fixed
 * order.
 */
package com.norvetra.lanviria.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 限时抢购实体
 */

public class LimitDiscountBean implements Parcelable {

    private int state;
    private String origin_price;
    private String limit_price;
    /**
     * end_time and now_time are strings here, unlike the int times in GroupbuyBean, so any
     * countdown math must parse both first.
     */
    private String end_time;
    private String now_time;//当前时间
    private String name;

    /**
     * The only declared constructor reads from a Parcel, so the class has no no-arg constructor.
     * Its reads must track writeToParcel field for field.
     */
    protected LimitDiscountBean(Parcel in) {
        state = in.readInt();
        origin_price = in.readString();
        limit_price = in.readString();
        end_time = in.readString();
        now_time = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeString(origin_price);
        dest.writeString(limit_price);
        dest.writeString(end_time);
        dest.writeString(now_time);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name when the bean is read back from a parcel, so it must stay a public static
     * field named CREATOR.
     */
    public static final Creator<LimitDiscountBean> CREATOR = new Creator<LimitDiscountBean>() {
        @Override
        public LimitDiscountBean createFromParcel(Parcel in) {
            return new LimitDiscountBean(in);
        }

        @Override
        public LimitDiscountBean[] newArray(int size) {
            return new LimitDiscountBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getLimit_price() {
        return limit_price;
    }

    public void setLimit_price(String limit_price) {
        this.limit_price = limit_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}

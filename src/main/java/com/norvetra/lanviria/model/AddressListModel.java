/*
 * Holds the user's saved addresses. Each entry carries the address text, its ids, the contact name
 * and phone, a default marker and a local selection flag. Entries are Parcelable so a screen can
 * hand one to another. The CREATOR and writeToParcel write and read fields in one fixed order.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddressListModel {
    private List<AddressListBean> address_list;

    public List<AddressListBean> getAddress_list() {
        return address_list;
    }

    /** Parcelable: the screens pass it as a parcelable extra (ADDRESS_BEAN, ADDRESS_INFO). */
    public static class AddressListBean implements Parcelable {
        private String address;
        private String address_id;
        private String area_id;
        private String area_info;
        private String city_id;
        /**
         * Selection state for a list of addresses: the only field with a setter, and it survives
         * parcelling.
         */
        private boolean isSelected;
        /**
         * The default marker is a string as received, not a boolean.
         */
        private String is_default;
        private String mob_phone;
        private String true_name;

        /**
         * Builds an empty bean and fills it in exactly the order writeToParcel writes; reordering
         * or adding a field on one side only mixes up the values that are read back.
         */
        public static final Creator<AddressListBean> CREATOR = new Creator<AddressListBean>() {
            @Override
            public AddressListBean createFromParcel(Parcel in) {
                AddressListBean bean = new AddressListBean();
                bean.address = in.readString();
                bean.address_id = in.readString();
                bean.area_id = in.readString();
                bean.area_info = in.readString();
                bean.city_id = in.readString();
                // The flag is stored as one byte; any non-zero byte reads back as true.
                bean.isSelected = in.readByte() != 0;
                bean.is_default = in.readString();
                bean.mob_phone = in.readString();
                bean.true_name = in.readString();
                return bean;
            }

            @Override
            public AddressListBean[] newArray(int size) {
                return new AddressListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeString(address_id);
            dest.writeString(area_id);
            dest.writeString(area_info);
            dest.writeString(city_id);
            // Written as 1 or 0 to match the != 0 test on read.
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeString(is_default);
            dest.writeString(mob_phone);
            dest.writeString(true_name);
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_id() {
            return address_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getCity_id() {
            return city_id;
        }

        /**
         * Uses a get prefix rather than is for the boolean, matching the setter's name.
         */
        public boolean getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getMob_phone() {
            return mob_phone;
        }

        public String getTrue_name() {
            return true_name;
        }
    }
}

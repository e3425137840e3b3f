package com.norvetra.lanviria.model;

import java.io.Serializable;
import java.util.List;

public class AddressListModel {
    private List<AddressListBean> address_list;

    public List<AddressListBean> getAddress_list() {
        return address_list;
    }

    public static class AddressListBean implements Serializable {
        private String address;
        private String address_id;
        private String area_id;
        private String area_info;
        private String city_id;
        private boolean isSelected;
        private String is_default;
        private String mob_phone;
        private String true_name;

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

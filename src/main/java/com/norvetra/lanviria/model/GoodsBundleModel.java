/*
 * Describes a bundle of goods: amount lines that reuse BuyStepOneModel.AmountBean, a name and
 * explanation in InfoBean, and the goods themselves in list. Each ListBean carries both its own
 * goods price and a bl_goods_price, both as strings. It also has two int fields, bl_appoint and
 * multi_spec, that read 0 when absent.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class GoodsBundleModel {
    private List<BuyStepOneModel.AmountBean> amount;
    private InfoBean info;
    private List<ListBean> list;

    public List<BuyStepOneModel.AmountBean> getAmount() {
        return amount;
    }

    public InfoBean getInfo() {
        return info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class InfoBean {
        private String bl_explain;
        private String bl_name;

        public String getBl_explain() {
            return bl_explain;
        }

        public String getBl_name() {
            return bl_name;
        }
    }

    public static class ListBean {
        private int bl_appoint;
        private String bl_goods_price;
        private String goods_id;
        private String goods_image;
        private String goods_name;
        private String goods_price;
        private int multi_spec;
        private String spec_name;

        public int getBl_appoint() {
            return bl_appoint;
        }

        /**
         * bl_appoint and goods_id are the only fields callers can change, so an item can be
         * updated in place without rebuilding the list.
         */
        public void setBl_appoint(int bl_appoint) {
            this.bl_appoint = bl_appoint;
        }

        public String getBl_goods_price() {
            return bl_goods_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getMulti_spec() {
            return multi_spec;
        }

        public String getSpec_name() {
            return spec_name;
        }
    }
}

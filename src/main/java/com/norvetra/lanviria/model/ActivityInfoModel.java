/*
 * Read-only list of activity goods entries, each with name, image, id, prices, stock, purchase
 * counts and start and end times. Prices and times stay as text and are not parsed here; counts
 * are ints.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class ActivityInfoModel {
    private List<ActivityBean> activity;

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public static class ActivityBean {
        /**
         * Kept as a raw int code; nothing in this class gives its values a meaning.
         */
        private int activity_type;
        private int buy_count;
        /**
         * Kept as the response's text; its format is not checked here.
         */
        private String end_time;
        private String goods_id;
        private String goods_image;
        private String goods_name;
        /**
         * Both prices are strings, so any arithmetic or comparison needs parsing by the caller.
         */
        private String goods_price;
        /**
         * The int counts read as 0 when the response leaves them out.
         */
        private int goods_storage;
        private int limit_count;
        private String source_price;
        private String start_time;

        public int getActivity_type() {
            return activity_type;
        }

        public int getBuy_count() {
            return buy_count;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getGoods_id() {
            return goods_id;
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

        public int getGoods_storage() {
            return goods_storage;
        }

        public int getLimit_count() {
            return limit_count;
        }

        public String getSource_price() {
            return source_price;
        }

        public String getStart_time() {
            return start_time;
        }
    }
}

/*
 * Holds spec stock data as a code plus a list of groups, each with a list of goods entries giving
 * id, image, name, price, spec and storage strings and a boolean state. Reaching one entry takes
 * two list levels, getDatas() then getInfos().
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class SpecStorageModel2 {
    private int code;
    private List<DatasBean> datas;

    public int getCode() {
        return code;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<InfosBean> infos;

        public List<InfosBean> getInfos() {
            return infos;
        }

        public static class InfosBean {
            private String goods_id;
            private String goods_image;
            private String goods_name;
            private String goods_price;
            private String goods_spec;
            /**
             * A primitive boolean, so an unset state reads false.
             */
            private boolean goods_state;
            /**
             * Storage and price are strings; they must be parsed before any numeric check such as
             * comparing stock with a quantity.
             */
            private String goods_storage;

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

            public String getGoods_spec() {
                return goods_spec;
            }

            public boolean isGoods_state() {
                return goods_state;
            }

            public String getGoods_storage() {
                return goods_storage;
            }
        }
    }
}

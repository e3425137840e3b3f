/*
 * Holds a shop listing: advertisements, each an image and url string, plus a list of goods items.
 * Both lists are null until filled, so check before iterating.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class ShopListModel {
    private List<AdvertiseBean> advertise;
    private List<GoodsModel> goods_list;

    public List<AdvertiseBean> getAdvertise() {
        return advertise;
    }

    public List<GoodsModel> getGoods_list() {
        return goods_list;
    }

    public static class AdvertiseBean {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}

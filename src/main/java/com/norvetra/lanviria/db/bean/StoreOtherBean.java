/*
 * Holds one page of a store listing: category tags with name, tag_id and thumb, a goods list typed
 * as GoodsAddOnBean.ShopGoodBean, and the next page number.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class StoreOtherBean {
    private List<CateBean> catetags;
    private List<com.norvetra.lanviria.db.bean.GoodsAddOnBean.ShopGoodBean> goods_list;
    /**
     * An int, so an absent value reads as 0.
     */
    private int nextpage;

    public List<CateBean> getCatetags() {
        return catetags;
    }

    public List<com.norvetra.lanviria.db.bean.GoodsAddOnBean.ShopGoodBean> getGoods_list() {
        return goods_list;
    }

    public int getNextpage() {
        return nextpage;
    }

    public static class CateBean {
        private String name;
        private String tag_id;
        private String thumb;

        public String getName() {
            return name;
        }

        public String getTag_id() {
            return tag_id;
        }

        public String getThumb() {
            return thumb;
        }
    }
}

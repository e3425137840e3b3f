/*
 * Holds one page of goods search results: the goods rows, which reuse the shop goods type, and the
 * number of the next page.
 */
package com.norvetra.lanviria.home.search.bean;

import java.util.List;

public class SearchGoodsBean {
    private List<com.norvetra.lanviria.db.bean.GoodsAddOnBean.ShopGoodBean> goods_list;
    private int nextpage;

    public List<com.norvetra.lanviria.db.bean.GoodsAddOnBean.ShopGoodBean> getGoods_list() {
        return goods_list;
    }

    public int getNextpage() {
        return nextpage;
    }
}

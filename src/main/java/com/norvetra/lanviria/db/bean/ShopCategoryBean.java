/*
 * Holds one page of goods together with category tags: the total, the next page, a list of
 * GoodsAddOnBean.ShopGoodBean and a list of StoreOtherBean.CateBean, all reached through plain
 * getters and setters.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class ShopCategoryBean {

    private int total;
    private int nextpage;
    private List<GoodsAddOnBean.ShopGoodBean> goods_list;
    private List<StoreOtherBean.CateBean> catetags;

    public List<GoodsAddOnBean.ShopGoodBean> getGoods_list() {
        return goods_list;
    }

    /**
     * The setter keeps the given list reference, so a caller that mutates that list later changes
     * this bean too.
     */
    public void setGoods_list(List<GoodsAddOnBean.ShopGoodBean> goods_list) {
        this.goods_list = goods_list;
    }

    public List<StoreOtherBean.CateBean> getCatetags() {
        return catetags;
    }

    public void setCatetags(List<StoreOtherBean.CateBean> catetags) {
        this.catetags = catetags;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNextpage() {
        return nextpage;
    }

    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }

}

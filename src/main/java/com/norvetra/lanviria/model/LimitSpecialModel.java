/*
 * Holds a page of NewGoodsModel entries together with a coupon tip text and the total and nextpage
 * counters, each with a plain getter and setter.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class LimitSpecialModel {

    /**
     * coupon_tips is kept beside the list, not inside any single goods entry.
     */
    private String coupon_tips;
    private int total;
    private int nextpage;
    private List<NewGoodsModel> goods_list;

    public String getCoupon_tips() {
        return coupon_tips;
    }

    public void setCoupon_tips(String coupon_tips) {
        this.coupon_tips = coupon_tips;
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

    public List<NewGoodsModel> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<NewGoodsModel> goods_list) {
        this.goods_list = goods_list;
    }
}

/*
 * Holds one page of goods results: a list of ShopGoodBean entries plus two ints, total and
 * nextpage, each with a plain getter and setter. Nothing here fills or checks the values; whatever
 * creates the object sets them. A list that is never set stays null, so callers that iterate
 * getGoodslist must guard against that.
 */
package com.norvetra.lanviria.db.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GoodsAddOnBean {

    /**
     * Null until setGoodslist runs. The getter hands back this same list object, so changes made
     * through it show up here.
     */
    private List<ShopGoodBean> goodslist;
    private int total;
    private int nextpage;

    public List<ShopGoodBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<ShopGoodBean> goodslist) {
        this.goodslist = goodslist;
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

    /**
     * Each good extends the adapter library's MultiItemEntity, so it can sit in that library's
     * multi-type lists. No item type is assigned anywhere in this class.
     */
    public static class ShopGoodBean extends MultiItemEntity {

        private String goods_id;
        private String goods_name;
        /**
         * Prices and sale_num are kept as strings, so any sum or comparison needs parsing first. A
         * null or non-numeric value will not parse.
         */
        private String goods_price;
        private String goods_image,goods_info;
        private String sale_num;
        private String sale_tag;
        private String sale_icon;
        private String market_price;

        public String getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(String goods_info) {
            this.goods_info = goods_info;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getSale_tag() {
            return sale_tag;
        }

        public void setSale_tag(String sale_tag) {
            this.sale_tag = sale_tag;
        }

        public String getSale_icon() {
            return sale_icon;
        }

        public void setSale_icon(String sale_icon) {
            this.sale_icon = sale_icon;
        }
    }
}

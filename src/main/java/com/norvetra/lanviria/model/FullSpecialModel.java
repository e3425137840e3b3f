/*
 * Holds one page of goods, the category list that goes with them and a next-page value; the goods
 * reuse NewGoodsModel. cate_id is an int, so an absent id reads 0 and cannot be told apart from a
 * real 0.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class FullSpecialModel {
    private List<CategoryBean> category;
    private List<NewGoodsModel> goods_list;
    private int nextpage;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<NewGoodsModel> getGoods_list() {
        return goods_list;
    }

    public int getNextpage() {
        return nextpage;
    }

    public static class CategoryBean {
        private int cate_id;
        private String name;

        public int getCate_id() {
            return cate_id;
        }

        public String getName() {
            return name;
        }
    }
}

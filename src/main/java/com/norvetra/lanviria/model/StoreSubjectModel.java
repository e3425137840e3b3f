/*
 * Holds a page of GoodsModel entries with its PagerModel paging data and an error String, each
 * null until set.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class StoreSubjectModel {
    /**
     * error is kept as text, not as a boolean or a number.
     */
    private String error;
    private PagerModel pager;
    private List<GoodsModel> goods_list;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public PagerModel getPager() {
        return pager;
    }

    public void setPager(PagerModel pager) {
        this.pager = pager;
    }

    public List<GoodsModel> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsModel> goods_list) {
        this.goods_list = goods_list;
    }
}

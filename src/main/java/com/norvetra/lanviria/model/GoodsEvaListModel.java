/*
 * Holds one page of goods evaluations: paging numbers, a summary of count and good percentage, a
 * list of tags and the evaluation entries, each reachable through a getter and setter. The two
 * nested static classes can be created without an outer instance.
 */
package com.norvetra.lanviria.model;

import java.util.List;

/**
 * 商品评价列表数据
 */
public class GoodsEvaListModel {

    /**
     * total and nextpage are ints, so they read as 0 until set.
     */
    private int total;
    private int nextpage;
    private GoodsEvalInfoBean goods_eval_info;

    public GoodsEvalInfoBean getGoods_eval_info() {
        return goods_eval_info;
    }

    public void setGoods_eval_info(GoodsEvalInfoBean goods_eval_info) {
        this.goods_eval_info = goods_eval_info;
    }

    /**
     * Both lists stay null until set, and their getters return the stored list without copying.
     */
    private List<GoodsEvalTagBean> goods_eval_tag;
    private List<GoodsEvaluateModel> goods_eval_list;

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

    public List<GoodsEvalTagBean> getGoods_eval_tag() {
        return goods_eval_tag;
    }

    public void setGoods_eval_tag(List<GoodsEvalTagBean> goods_eval_tag) {
        this.goods_eval_tag = goods_eval_tag;
    }

    public List<GoodsEvaluateModel> getGoods_eval_list() {
        return goods_eval_list;
    }

    public void setGoods_eval_list(List<GoodsEvaluateModel> goods_eval_list) {
        this.goods_eval_list = goods_eval_list;
    }

    public static class GoodsEvalInfoBean {

        private int eval_count;
        /**
         * good_percent is a String while eval_count is an int, so any percentage arithmetic has to
         * parse it first.
         */
        private String good_percent;

        public int getEval_count() {
            return eval_count;
        }

        public void setEval_count(int eval_count) {
            this.eval_count = eval_count;
        }

        public String getGood_percent() {
            return good_percent;
        }

        public void setGood_percent(String good_percent) {
            this.good_percent = good_percent;
        }
    }

    /**
     * A tag pairs a name with an int type code.
     */
    public static class GoodsEvalTagBean {

        private String name;
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


}

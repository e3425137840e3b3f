/*
 * Only nests an evaluation list type that takes every member from GoodsEvaluateModel unchanged.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.model.GoodsEvaluateModel;

public class ShopCommentBean {
    public static class DatasBean {
        public static class GoodsEvalListBean extends GoodsEvaluateModel {
        }
    }
}

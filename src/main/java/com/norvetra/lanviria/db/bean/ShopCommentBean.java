package com.norvetra.lanviria.db.bean;

public class ShopCommentBean {
    public static class DatasBean {
        public static class GoodsEvalListBean {
        }
    }
}

/*
 * Models a product detail payload under a single datas key: name, price, storage and goods_salenum
 * strings, an image list, a spec_list string, evaluation info and an evaluation list. The
 * evaluation parts reuse nested types from CommodityBean and ShopCommentBean, so changing those
 * types changes how this payload parses too. All values come from reflective deserialization;
 * there are no setters.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class NewStyleShopBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private CommodityBean.DatasBean.GoodsEvaluateInfoBean evaluate_info;
        private List<ShopCommentBean.DatasBean.GoodsEvalListBean> goods_eval_list;
        private String goods_salenum;
        private List<String> img;
        private String name;
        private String price;
        private String spec_list;
        private String storage;

        public CommodityBean.DatasBean.GoodsEvaluateInfoBean getEvaluate_info() {
            return evaluate_info;
        }

        public List<ShopCommentBean.DatasBean.GoodsEvalListBean> getGoods_eval_list() {
            return goods_eval_list;
        }

        public String getGoods_salenum() {
            return goods_salenum;
        }

        public List<String> getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getSpec_list() {
            return spec_list;
        }

        public String getStorage() {
            return storage;
        }
    }
}

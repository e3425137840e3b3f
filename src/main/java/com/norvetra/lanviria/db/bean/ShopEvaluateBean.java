/*
 * Carries the goods of an order that can be evaluated and collects the user's evaluation for each
 * of them. Goods name, image and rec_id come with the response and can only be read. Content,
 * rating, the anonymity flag and the picked images have setters, so a screen fills them in per
 * item and reads them back later.
 */
package com.norvetra.lanviria.db.bean;

import java.util.ArrayList;
import java.util.List;

public class ShopEvaluateBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<OrderGoodsBean> order_goods;

        public List<OrderGoodsBean> getOrder_goods() {
            return order_goods;
        }

        public static class OrderGoodsBean {
            private String eva_content;
            /**
             * Null until setEvaluateImageBeanList is called; the list passed in is kept itself, so
             * adding to it later changes this item too.
             */
            private ArrayList<EvaluateImageBean> evaluateImageBeanList;
            private String isAnonymity;
            /**
             * Rating and anonymity are strings; their allowed values are decided by whoever sets
             * and reads them, not here.
             */
            private String rating;
            /**
             * rec_id has only a getter, so it identifies the goods line as received.
             */
            private String rec_id;
            private String goods_name;
            private String goods_image_url;

            public String getEva_content() {
                return eva_content;
            }

            public void setEva_content(String eva_content) {
                this.eva_content = eva_content;
            }

            public void setIsAnonymity(String isAnonymity) {
                this.isAnonymity = isAnonymity;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public ArrayList<EvaluateImageBean> getEvaluateImageBeanList() {
                return evaluateImageBeanList;
            }

            public void setEvaluateImageBeanList(ArrayList<EvaluateImageBean> evaluateImageBeanList) {
                this.evaluateImageBeanList = evaluateImageBeanList;
            }

            public String getIsAnonymity() {
                return isAnonymity;
            }

            public String getRating() {
                return rating;
            }

            public String getRec_id() {
                return rec_id;
            }

            /**
             * One picked image: imageNames and imagePath are both plain strings set by the caller.
             */
            public static class EvaluateImageBean {
                private String imageNames;
                private String imagePath;

                public String getImageNames() {
                    return imageNames;
                }

                public void setImageNames(String imageNames) {
                    this.imageNames = imageNames;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }
            }
        }
    }
}

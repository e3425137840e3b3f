/*
 * Data holders for rating ordered goods: the outer bean carries a list of goods, and each good has
 * a rating, a record id, its content as raw bytes and a list of image entries whose names are also
 * raw bytes. The outer bean and OrderGoodsBean expose getters only. EvaluatedImgsBean is the one
 * Serializable type, with setters, so it can be built field by field and passed whole.
 */
package com.norvetra.lanviria.store.order.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsEvaluateBean {
    /**
     * Stays null until filled, so callers that walk it must check for null first.
     */
    private List<OrderGoodsBean> order_goods;

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public static class OrderGoodsBean {
        private ArrayList<EvaluateImageBean> evaluateImageBeanList;
        /**
         * Kept as bytes rather than a String, so whoever reads it must turn it into text.
         */
        private byte[] evaluated_content;
        private String rating;
        private String rec_id;

        public ArrayList<EvaluateImageBean> getEvaluateImageBeanList() {
            return evaluateImageBeanList;
        }

        public byte[] getEvaluated_content() {
            return evaluated_content;
        }

        public String getRating() {
            return rating;
        }

        public String getRec_id() {
            return rec_id;
        }

        public static class EvaluateImageBean {
            /**
             * One byte array per image entry, not a list of names.
             */
            private byte[] imageNames;

            public byte[] getImageNames() {
                return imageNames;
            }
        }

        public static class EvaluatedImgsBean implements Serializable {
            private String imageId;
            private String imageName;
            private String imagePath;

            /**
             * The id can be set but has no getter here, so nothing in these beans reads it back.
             */
            public void setImageId(String imageId) {
                this.imageId = imageId;
            }

            public String getImageName() {
                return imageName;
            }

            public void setImageName(String imageName) {
                this.imageName = imageName;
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

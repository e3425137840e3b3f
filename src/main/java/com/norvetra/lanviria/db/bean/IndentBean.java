/*
 * Models a paged list of orders: each order carries its action buttons, its goods lines and a
 * summary block that can include group-buy sharing data. Every order-level type implements
 * Serializable, so an order can be serialized as one object graph. Most fields are read-only after
 * population; only a goods line's evaluation fields and the group-buy share fields have setters,
 * so callers can change those in memory.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.store.order.bean.GoodsEvaluateBean;

import java.io.Serializable;
import java.util.List;

public class IndentBean {
    /**
     * Paging value for the next request; as an int it stays 0 if never assigned.
     */
    private int nextpage;
    private List<OrderListBean> order_list;

    public int getNextpage() {
        return nextpage;
    }

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    /**
     * Serializable, and each nested type is too; a new non-transient field of a non-Serializable
     * type would make serializing an order throw NotSerializableException once that field is
     * non-null.
     */
    public static class OrderListBean implements Serializable {
        private List<ButtonBean> button;
        private List<GoodsBean> goods;
        private InfoBean info;

        public List<ButtonBean> getButton() {
            return button;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public InfoBean getInfo() {
            return info;
        }

        /**
         * One button for an order, pairing its display text with an action string; nothing here
         * interprets the action.
         */
        public static class ButtonBean implements Serializable {
            private String action;
            private String text;

            public String getAction() {
                return action;
            }

            public String getText() {
                return text;
            }
        }

        /**
         * One goods line in an order; the three evaluation fields have setters, so they can be
         * changed on this object after population, unlike the goods fields below.
         */
        public static class GoodsBean implements Serializable {
            private String evaluated_content;
            /**
             * Reuses the image type nested in GoodsEvaluateBean, so evaluation images here share
             * that class's shape.
             */
            private List<GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean> evaluated_imgs;
            /**
             * A float, so a score like 4.5 is kept as is; it reads 0.0 if never assigned.
             */
            private float evaluated_scores;
            private String goods_id;
            private String goods_image;
            private String goods_name;
            /**
             * Count and price arrive as text; callers must parse them, e.g.
             * Double.parseDouble("12.50") gives 12.5, while non-numeric text throws
             * NumberFormatException.
             */
            private String goods_num;
            private String goods_price;
            private String goods_spec;
            private String order_goods_id;

            public String getEvaluated_content() {
                return evaluated_content;
            }

            public void setEvaluated_content(String evaluated_content) {
                this.evaluated_content = evaluated_content;
            }

            public List<GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean> getEvaluated_imgs() {
                return evaluated_imgs;
            }

            public void setEvaluated_imgs(List<GoodsEvaluateBean.OrderGoodsBean.EvaluatedImgsBean> evaluated_imgs) {
                this.evaluated_imgs = evaluated_imgs;
            }

            public float getEvaluated_scores() {
                return evaluated_scores;
            }

            public void setEvaluated_scores(float evaluated_scores) {
                this.evaluated_scores = evaluated_scores;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public String getOrder_goods_id() {
                return order_goods_id;
            }
        }

        /**
         * Order summary; amounts and counts are Strings, and groupbuy stays null when it is never
         * assigned.
         */
        public static class InfoBean implements Serializable {
            private String goods_num;
            private GroupBuyBean groupbuy;
            private String order_amount;
            private String order_id;
            private String order_state_text;
            private String shipping_fee;

            public String getGoods_num() {
                return goods_num;
            }

            public GroupBuyBean getGroupbuy() {
                return groupbuy;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_state_text() {
                return order_state_text;
            }

            public String getShipping_fee() {
                return shipping_fee;
            }

            /**
             * Group-buy details with sharing text, image and link; the four share fields have
             * setters, so they can be replaced on this object after population.
             */
            public static class GroupBuyBean implements Serializable {
                private String avatar;
                /**
                 * A long, so large time values fit; this class does not fix the unit.
                 */
                private long endtime;
                private String share_img;
                private String share_msg;
                private String share_title;
                private String share_url;
                private String tips;
                private String uid;

                public String getAvatar() {
                    return avatar;
                }

                public long getEndtime() {
                    return endtime;
                }

                public String getShare_img() {
                    return share_img;
                }

                public void setShare_img(String share_img) {
                    this.share_img = share_img;
                }

                public String getShare_msg() {
                    return share_msg;
                }

                public void setShare_msg(String share_msg) {
                    this.share_msg = share_msg;
                }

                public String getShare_title() {
                    return share_title;
                }

                public void setShare_title(String share_title) {
                    this.share_title = share_title;
                }

                public String getShare_url() {
                    return share_url;
                }

                public void setShare_url(String share_url) {
                    this.share_url = share_url;
                }

                public String getTips() {
                    return tips;
                }

                public String getUid() {
                    return uid;
                }
            }
        }
    }
}

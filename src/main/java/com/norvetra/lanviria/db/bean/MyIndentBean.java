/*
 * Describes one order inside an order-group entry, nested under outer classes that hold no data.
 * An order carries its goods list, a second goods list of the same type, evaluation flags and
 * score, group-buy count and state, amounts, payment and refund details and a state description.
 * All fields are read-only through getters, so the object keeps its data exactly as populated.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class MyIndentBean {
    public static class DatasBean {
        public static class OrderGroupListBean {
            /**
             * Each group entry holds a single order object, not a list, despite the field name.
             */
            private OrderListBean order_list;

            public OrderListBean getOrder_list() {
                return order_list;
            }

            public static class OrderListBean {
                /**
                 * extend_order_goods and zengpin_list both use ExtendOrderGoodsBean, so each goods
                 * entry in either list has the same image URL, name and count.
                 */
                private List<ExtendOrderGoodsBean> extend_order_goods;
                private String geval_id;
                private String geval_scores;
                private String groupbuy_count;
                /**
                 * groupbuy_state, order_state and order_type are ints and read 0 if never
                 * assigned; this class does not interpret their values.
                 */
                private int groupbuy_state;
                /**
                 * Two boolean flags; if never assigned, both read false.
                 */
                private boolean if_evaluation;
                private boolean if_evaluation_again;
                /**
                 * Amounts, fees and refund data are Strings; e.g. a caller summing order_amount
                 * "20.00" and shipping_fee "5.00" must parse both first to get 25.0, since string
                 * concatenation gives "20.005.00".
                 */
                private String order_amount;
                private String order_id;
                private int order_state;
                private int order_type;
                private String paid_price;
                private String pay_sn;
                private String payment_name;
                private String refund_amount;
                private String refund_id;
                private String refund_state;
                private String refund_time;
                private String refund_type;
                private String shipping_fee;
                private String state_desc;
                private List<ExtendOrderGoodsBean> zengpin_list;

                public List<ExtendOrderGoodsBean> getExtend_order_goods() {
                    return extend_order_goods;
                }

                public String getGeval_id() {
                    return geval_id;
                }

                public String getGeval_scores() {
                    return geval_scores;
                }

                public String getGroupbuy_count() {
                    return groupbuy_count;
                }

                public int getGroupbuy_state() {
                    return groupbuy_state;
                }

                /**
                 * Boolean getters use the is prefix, giving isIf_evaluation and
                 * isIf_evaluation_again.
                 */
                public boolean isIf_evaluation() {
                    return if_evaluation;
                }

                public boolean isIf_evaluation_again() {
                    return if_evaluation_again;
                }

                public String getOrder_amount() {
                    return order_amount;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public int getOrder_state() {
                    return order_state;
                }

                public int getOrder_type() {
                    return order_type;
                }

                public String getPaid_price() {
                    return paid_price;
                }

                public String getPay_sn() {
                    return pay_sn;
                }

                public String getPayment_name() {
                    return payment_name;
                }

                public String getRefund_amount() {
                    return refund_amount;
                }

                public String getRefund_id() {
                    return refund_id;
                }

                public String getRefund_state() {
                    return refund_state;
                }

                public String getRefund_time() {
                    return refund_time;
                }

                public String getRefund_type() {
                    return refund_type;
                }

                public String getShipping_fee() {
                    return shipping_fee;
                }

                public String getState_desc() {
                    return state_desc;
                }

                public List<ExtendOrderGoodsBean> getZengpin_list() {
                    return zengpin_list;
                }

                /**
                 * Each goods entry exposes only an image URL, a name and a count held as text.
                 */
                public static class ExtendOrderGoodsBean {
                    private String goods_image_url;
                    private String goods_name;
                    private String goods_num;

                    public String getGoods_image_url() {
                        return goods_image_url;
                    }

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getGoods_num() {
                        return goods_num;
                    }
                }
            }
        }
    }
}

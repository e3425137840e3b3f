/*
 * Holds the detail of one order as a tree: a code, then datas, then order_info, which holds
 * packages, each with its own goods_list. Money values such as order_amount, paid_price,
 * real_pay_amount, shipping_fee and goods_price are kept as text. Fields such as order_state,
 * order_type and groupbuy_state are ints with no constants defined in this file. No class here has
 * setters or constructors, so a new instance returns null, 0 or false everywhere.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class OrderDetailModel {
    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    /**
     * Named datas, unlike the data field used by the other response wrappers.
     */
    public static class DatasBean {
        private OrderInfoBean order_info;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public static class OrderInfoBean {
            private String add_time;
            /**
             * Spelled finnshed_time in both the field and its getter, so a search for
             * finished_time will not find it.
             */
            private String finnshed_time;
            private int groupbuy_state;
            /**
             * Booleans default to false, so an order with no value for if_lock or if_refund_cancel
             * reads false for both.
             */
            private boolean if_lock;
            private boolean if_refund_cancel;
            /**
             * Amounts are strings; to add or compare them, parse them with BigDecimal rather than
             * double so that values like 0.10 keep exact decimal digits.
             */
            private String order_amount;
            private String order_id;
            private String order_message;
            private String order_sn;
            /**
             * An int with no constants in this file; 0 is also what it reads when never set.
             */
            private int order_state;
            private int order_type;
            /**
             * Goods are grouped into packages, each with a pid and its own goods_list. Listing
             * every item therefore needs a loop over packages and then over goods_list, with a
             * null check at both levels.
             */
            private List<PackagesBean> packages;
            private String paid_price;
            private String payment_name;
            private String payment_time;
            private String real_pay_amount;
            /**
             * The reciver_ prefix keeps this spelling in all three field names and their getters.
             */
            private String reciver_addr;
            private String reciver_name;
            private String reciver_phone;
            private String refund_id;
            private String refund_type;
            /**
             * A nested object holding only rpacket_desc; it is null when absent, so check
             * getRpt_info() before calling getRpacket_desc().
             */
            private RptInfoBean rpt_info;
            private String shipping_fee;
            private String shipping_time;
            private String state_desc;

            public String getAdd_time() {
                return add_time;
            }

            public String getFinnshed_time() {
                return finnshed_time;
            }

            public int getGroupbuy_state() {
                return groupbuy_state;
            }

            public boolean isIf_lock() {
                return if_lock;
            }

            public boolean isIf_refund_cancel() {
                return if_refund_cancel;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_message() {
                return order_message;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public int getOrder_state() {
                return order_state;
            }

            public int getOrder_type() {
                return order_type;
            }

            public List<PackagesBean> getPackages() {
                return packages;
            }

            public String getPaid_price() {
                return paid_price;
            }

            public String getPayment_name() {
                return payment_name;
            }

            public String getPayment_time() {
                return payment_time;
            }

            public String getReal_pay_amount() {
                return real_pay_amount;
            }

            public String getReciver_addr() {
                return reciver_addr;
            }

            public String getReciver_name() {
                return reciver_name;
            }

            public String getReciver_phone() {
                return reciver_phone;
            }

            public String getRefund_id() {
                return refund_id;
            }

            public String getRefund_type() {
                return refund_type;
            }

            public RptInfoBean getRpt_info() {
                return rpt_info;
            }

            public String getShipping_fee() {
                return shipping_fee;
            }

            public String getShipping_time() {
                return shipping_time;
            }

            public String getState_desc() {
                return state_desc;
            }

            public static class PackagesBean {
                private List<GoodsListBean> goods_list;
                private String pid;

                public List<GoodsListBean> getGoods_list() {
                    return goods_list;
                }

                public String getPid() {
                    return pid;
                }

                /**
                 * One line item in which goods_num and goods_price are both text, so a line total
                 * such as 2 × 9.90 = 19.80 needs both values parsed first.
                 */
                public static class GoodsListBean {
                    private String goods_id;
                    private String goods_image;
                    private String goods_name;
                    private String goods_num;
                    private String goods_price;
                    private String goods_spec;
                    private String image_url;
                    private String order_id;
                    private String rec_id;
                    /**
                     * refund, refund_id and refund_type repeat, for each item, the refund fields
                     * that OrderInfoBean keeps for the whole order.
                     */
                    private String refund;
                    private String refund_id;
                    private String refund_type;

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

                    public String getImage_url() {
                        return image_url;
                    }

                    public String getOrder_id() {
                        return order_id;
                    }

                    public String getRec_id() {
                        return rec_id;
                    }

                    public String getRefund() {
                        return refund;
                    }

                    public String getRefund_id() {
                        return refund_id;
                    }

                    public String getRefund_type() {
                        return refund_type;
                    }
                }
            }

            public static class RptInfoBean {
                private String rpacket_desc;

                public String getRpacket_desc() {
                    return rpacket_desc;
                }
            }
        }
    }
}

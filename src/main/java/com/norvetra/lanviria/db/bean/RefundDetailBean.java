/*
 * Models a refund detail response: an int code and a datas block with three parts. Those parts are
 * a detail_array with a payment amount and refund code, an info block with order and refund
 * records, and a list of picture strings. The info block mixes types: order_state and refund_state
 * are ints, while every other value, including amounts, counts and times, is a String. Only
 * reflective deserialization sets the fields, so absent keys leave Strings and lists null and ints
 * 0.
 */
package com.norvetra.lanviria.db.bean;

import java.util.ArrayList;

public class RefundDetailBean {
    /**
     * An int here, unlike the String code in NewArticleListBean and its siblings, so comparisons
     * against it use numbers.
     */
    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private DetailArrayBean detail_array;
        private InfoBean info;
        /**
         * An ArrayList of strings that is null when the response has no pic_list key, so callers
         * check it before iterating.
         */
        private ArrayList<String> pic_list;

        public DetailArrayBean getDetail_array() {
            return detail_array;
        }

        public InfoBean getInfo() {
            return info;
        }

        public ArrayList<String> getPic_list() {
            return pic_list;
        }

        public static class DetailArrayBean {
            private String pay_amount;
            private String refund_code;

            public String getPay_amount() {
                return pay_amount;
            }

            public String getRefund_code() {
                return refund_code;
            }
        }

        public static class InfoBean {
            private String add_time;
            private String admin_time;
            private String buyer_message;
            private String express_state;
            private String goods_num;
            private String order_id;
            private String order_sn;
            /**
             * An int, so an absent order_state reads as 0 and cannot be told apart from an
             * explicit 0.
             */
            private int order_state;
            private String pay_time;
            private String reason_info;
            private String rec_id;
            private String receive_time;
            /**
             * refund_amount is a String, so parse it before comparing it with pay_amount or adding
             * values, for example into a BigDecimal to keep decimal amounts exact.
             */
            private String refund_amount;
            private String refund_id;
            private String refund_sn;
            /**
             * Also an int. The other state fields, seller_state and express_state, stay Strings,
             * so they compare as text.
             */
            private int refund_state;
            private String seller_message;
            private String seller_state;
            private String seller_time;
            private String ship_time;

            public String getAdd_time() {
                return add_time;
            }

            public String getAdmin_time() {
                return admin_time;
            }

            public String getBuyer_message() {
                return buyer_message;
            }

            public String getExpress_state() {
                return express_state;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public int getOrder_state() {
                return order_state;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getReason_info() {
                return reason_info;
            }

            public String getRec_id() {
                return rec_id;
            }

            public String getReceive_time() {
                return receive_time;
            }

            public String getRefund_amount() {
                return refund_amount;
            }

            public String getRefund_id() {
                return refund_id;
            }

            public String getRefund_sn() {
                return refund_sn;
            }

            public int getRefund_state() {
                return refund_state;
            }

            public String getSeller_message() {
                return seller_message;
            }

            public String getSeller_state() {
                return seller_state;
            }

            public String getSeller_time() {
                return seller_time;
            }

            public String getShip_time() {
                return ship_time;
            }
        }
    }
}

/*
 * Models the data for a refund request form: the order and order-goods ids, the refund quantity,
 * price and type, a list of express options and a list of reason options. Each option is an id
 * plus a text. Values are read-only and come from reflective deserialization.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class OrderRefundBean {
    private List<ExpressListBean> express_list;
    private String express_text;
    private int order_goods_id;
    private String order_id;
    private List<ReasonTypeBean> reason_type;
    /**
     * refund_num and refund_type are ints, so absent keys read as 0. refund_price stays a string
     * and needs parsing before any arithmetic.
     */
    private int refund_num;
    private String refund_price;
    private int refund_type;

    public List<ExpressListBean> getExpress_list() {
        return express_list;
    }

    public String getExpress_text() {
        return express_text;
    }

    public int getOrder_goods_id() {
        return order_goods_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public List<ReasonTypeBean> getReason_type() {
        return reason_type;
    }

    public int getRefund_num() {
        return refund_num;
    }

    public String getRefund_price() {
        return refund_price;
    }

    public int getRefund_type() {
        return refund_type;
    }

    public static class ExpressListBean {
        private String express_id;
        private String name;

        public String getExpress_id() {
            return express_id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ReasonTypeBean {
        private String reason_id;
        private String reason_info;

        public String getReason_id() {
            return reason_id;
        }

        public String getReason_info() {
            return reason_info;
        }
    }
}

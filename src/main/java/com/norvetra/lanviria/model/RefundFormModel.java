/*
 * Read-only refund form data: an error string, the order's paid and refundable amounts, one goods
 * price, lists of goods and gifts sharing one item type, and a list of reasons each pairing an id
 * with info text. Amounts and counts are all strings, so callers must parse them before doing
 * arithmetic.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class RefundFormModel {
    private String error;
    /**
     * Uses the same item type as goods_list, so gifts and goods carry the same four fields and can
     * be shown by the same code.
     */
    private List<GoodsListBean> gift_list;
    private GoodsBean goods;
    private List<GoodsListBean> goods_list;
    private OrderBean order;
    private List<ReasonListBean> reason_list;

    public String getError() {
        return error;
    }

    public List<GoodsListBean> getGift_list() {
        return gift_list;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public OrderBean getOrder() {
        return order;
    }

    public List<ReasonListBean> getReason_list() {
        return reason_list;
    }

    public static class GoodsBean {
        private String goods_pay_price;

        public String getGoods_pay_price() {
            return goods_pay_price;
        }
    }

    public static class GoodsListBean {
        private String goods_img_360;
        private String goods_name;
        /**
         * Quantity and unit price are strings rather than numbers, so a total needs both parsed
         * first.
         */
        private String goods_num;
        private String goods_price;

        public String getGoods_img_360() {
            return goods_img_360;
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
    }

    /**
     * groupbuy_state is the only numeric field here and reads 0 when unset, while the two amounts
     * read null.
     */
    public static class OrderBean {
        private String allow_refund_amount;
        private int groupbuy_state;
        private String paid_price;

        public String getAllow_refund_amount() {
            return allow_refund_amount;
        }

        public int getGroupbuy_state() {
            return groupbuy_state;
        }

        public String getPaid_price() {
            return paid_price;
        }
    }

    /**
     * Each reason keeps an id string apart from its info string, so the text can be shown while
     * the id is what identifies the choice.
     */
    public static class ReasonListBean {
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

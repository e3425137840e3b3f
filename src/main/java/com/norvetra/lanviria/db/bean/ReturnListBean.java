/*
 * Models a paged refund list response: an int code, a datas block with refund entries, and a pager
 * with the total page count. Each refund entry has add time, amount, id, type, ship state and
 * order state strings, plus a list of goods. Each goods item carries image, name, price and spec
 * strings. ReturnListReturnBean extends RefundListBean, so fields added here also appear in its
 * entries.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class ReturnListBean {
    private int code;
    private DatasBean datas;
    /**
     * Paging sits outside datas, so the total page count is read from here while the items come
     * from getDatas.
     */
    private PagerBean pager;

    public int getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public PagerBean getPager() {
        return pager;
    }

    public static class DatasBean {
        private List<RefundListBean> refund_list;

        public List<RefundListBean> getRefund_list() {
            return refund_list;
        }

        public static class RefundListBean {
            private String add_time;
            private List<GoodsListBean> goods_list;
            private String order_state_desc;
            private String refund_amount;
            private String refund_id;
            private String refund_type;
            private String ship_state;

            public String getAdd_time() {
                return add_time;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public String getOrder_state_desc() {
                return order_state_desc;
            }

            public String getRefund_amount() {
                return refund_amount;
            }

            public String getRefund_id() {
                return refund_id;
            }

            public String getRefund_type() {
                return refund_type;
            }

            public String getShip_state() {
                return ship_state;
            }

            public static class GoodsListBean {
                private String goods_img_360;
                private String goods_name;
                private String goods_price;
                private String goods_spec;

                public String getGoods_img_360() {
                    return goods_img_360;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getGoods_spec() {
                    return goods_spec;
                }
            }
        }
    }

    public static class PagerBean {
        /**
         * An int, so a missing total_page reads as 0. If pager itself is absent, getPager returns
         * null before this can be read.
         */
        private int total_page;

        public int getTotal_page() {
            return total_page;
        }
    }
}

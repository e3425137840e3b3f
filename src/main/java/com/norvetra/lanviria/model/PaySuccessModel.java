/*
 * Holds a post-payment result: address and payment lines as string lists, the order id, amount and
 * type, the bought goods, group-buy details, a gift, and a SkipBean for the order view. It reuses
 * nested types from other beans rather than declaring its own, and GiftInfoBean is the only type
 * defined here.
 */
package com.norvetra.lanviria.model;

import com.norvetra.lanviria.db.bean.IndentBean;
import com.norvetra.lanviria.db.bean.SkipBean;
import com.norvetra.lanviria.db.bean.Skipable;

import java.util.List;

public class PaySuccessModel {
    private List<String> address_info;
    private GiftInfoBean gift_info;
    /**
     * Written with its fully qualified name and typed as GoodsAddOnBean.ShopGoodBean, a class
     * nested in another bean, so any change to that class also changes the items in this list.
     */
    private List<com.norvetra.lanviria.db.bean.GoodsAddOnBean.ShopGoodBean> goods_list;
    /**
     * Reuses the group-buy type nested inside IndentBean.OrderListBean.InfoBean, so both places
     * share one shape.
     */
    private IndentBean.OrderListBean.InfoBean.GroupBuyBean groupbuy_info;
    private int nextpage;
    private String order_amount;
    private String order_id;
    private int order_type;
    private List<String> payment_info;
    private SkipBean view_order;

    public List<String> getAddress_info() {
        return address_info;
    }

    public GiftInfoBean getGift_info() {
        return gift_info;
    }

    public List<com.norvetra.lanviria.db.bean.GoodsAddOnBean.ShopGoodBean> getGoods_list() {
        return goods_list;
    }

    public IndentBean.OrderListBean.InfoBean.GroupBuyBean getGroupbuy_info() {
        return groupbuy_info;
    }

    public int getNextpage() {
        return nextpage;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public List<String> getPayment_info() {
        return payment_info;
    }

    public SkipBean getView_order() {
        return view_order;
    }

    /**
     * Carries the same describe, extra, id, idtype, origin, style, thumb and url strings as
     * MallDetailModel.AdvertisingBean, plus amount, desc, terms, time and title. Unlike that
     * class, it is not Parcelable.
     */
    public static class GiftInfoBean implements Skipable {
        private String amount;
        private String desc;
        private String describe;
        private String extra;
        private String id;
        private String idtype;
        private String origin;
        private String style;
        private String terms;
        private String thumb;
        private String time;
        private String title;
        private String url;

        public String getAmount() {
            return amount;
        }

        public String getDesc() {
            return desc;
        }

        public String getDescribe() {
            return describe;
        }

        public String getExtra() {
            return extra;
        }

        public String getId() {
            return id;
        }

        public String getIdtype() {
            return idtype;
        }

        public String getOrigin() {
            return origin;
        }

        public String getStyle() {
            return style;
        }

        public String getTerms() {
            return terms;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}

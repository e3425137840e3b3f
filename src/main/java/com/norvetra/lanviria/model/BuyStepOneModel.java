/*
 * Holds the data shown before an order is placed: delivery address, price breakdown, coupons, the
 * cart groups being bought, payment options and promotions. Its goods reuse
 * CartListModel.CartListBean, so the checkout list and the cart share one item shape and a change
 * there changes this model too. All top-level fields are read-only.
 * StoreCartListBean.GoodsListBean is the only type here with setters, which makes it the editable
 * holder of a chosen item and its spec. Money values and flags arrive as Strings, while
 * is_offline, limit_status and state are ints.
 */
package com.norvetra.lanviria.model;

import com.norvetra.lanviria.db.bean.GoodsCouponsBean;

import java.util.List;

public class BuyStepOneModel {
    private AddressInfoBean address_info;
    /**
     * Two levels: each AmountInfo has its own price and type plus a list of AmountBean name/val
     * rows, so rendering iterates the groups and then the rows inside each group, in list order.
     */
    private List<AmountInfo> amount_info;
    private String buy_tips;
    private GoodsCouponsBean coupons;
    /**
     * Typed as CartListModel.CartListBean, so checkout reuses the cart's grouping, bundling and
     * gift fields instead of a checkout-specific type.
     */
    private List<CartListModel.CartListBean> goods_infos;
    /**
     * Both int flags read 0 when absent, so 0 also stands for a missing value.
     */
    private int is_offline;
    private int limit_status;
    private String notes_tips;
    /**
     * Payment options come in two shapes: pay_config as PayBean entries declared here and
     * payment_list as PaymentListModel entries; they are separate lists and nothing here keeps
     * them in step.
     */
    private List<PayBean> pay_config;
    private List<PaymentListModel> payment_list;
    private List<PromotionBean> promotion;
    /**
     * Held as a single String rather than a collection, so any per-store totals it carries must be
     * parsed by the caller.
     */
    private String store_final_total_list;
    private String store_free_price;
    private String vat_hash;

    public AddressInfoBean getAddress_info() {
        return address_info;
    }

    public List<AmountInfo> getAmount_info() {
        return amount_info;
    }

    public String getBuy_tips() {
        return buy_tips;
    }

    public GoodsCouponsBean getCoupons() {
        return coupons;
    }

    public List<CartListModel.CartListBean> getGoods_infos() {
        return goods_infos;
    }

    public int getIs_offline() {
        return is_offline;
    }

    public int getLimit_status() {
        return limit_status;
    }

    public String getNotes_tips() {
        return notes_tips;
    }

    public List<PayBean> getPay_config() {
        return pay_config;
    }

    public List<PaymentListModel> getPayment_list() {
        return payment_list;
    }

    public List<PromotionBean> getPromotion() {
        return promotion;
    }

    public String getStore_final_total_list() {
        return store_final_total_list;
    }

    public String getStore_free_price() {
        return store_free_price;
    }

    public String getVat_hash() {
        return vat_hash;
    }

    /**
     * Every part is a String, including address_id and is_default, so is_default is compared as
     * text, not as a boolean.
     */
    public static class AddressInfoBean {
        private String address;
        private String address_id;
        private String area_info;
        private String is_default;
        private String mob_phone;
        private String true_name;

        public String getAddress() {
            return address;
        }

        public String getAddress_id() {
            return address_id;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getMob_phone() {
            return mob_phone;
        }

        public String getTrue_name() {
            return true_name;
        }
    }

    /**
     * One name/value row of a breakdown; val is text, so its formatting is kept exactly as
     * received.
     */
    public static class AmountBean {
        private String name;
        private String val;

        public String getName() {
            return name;
        }

        public String getVal() {
            return val;
        }
    }

    public static class AmountInfo {
        private List<AmountBean> list;
        private String price;
        private String type;

        public List<AmountBean> getList() {
            return list;
        }

        public String getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * pay_id identifies the option as a String; state is the only int and reads 0 when absent.
     */
    public static class PayBean {
        private String pay_icon;
        private String pay_id;
        private String pay_name;
        private String sale_desc;
        private int state;

        public String getPay_icon() {
            return pay_icon;
        }

        public String getPay_id() {
            return pay_id;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getSale_desc() {
            return sale_desc;
        }

        public int getState() {
            return state;
        }
    }

    /**
     * Has no fields, so promotion entries carry no readable data and only the list's size and
     * null-ness can be used.
     */
    public static class PromotionBean {
    }

    /**
     * Has no fields of its own and serves only to scope GoodsListBean.
     */
    public static class StoreCartListBean {
        /**
         * Unlike the read-only models around it, this holder has a setter for almost every field,
         * so callers can build or edit an item in place; only goods_num and goods_spec are
         * read-only.
         */
        public static class GoodsListBean {
            private String current_spec_name;
            /**
             * A boolean flag on this one item, unlike CartListBean, where gifts is a list of
             * GiftListBean entries.
             */
            private boolean gifts;
            /**
             * goodsSpec and selSpecName are camelCase while the other fields are snake_case, so a
             * name-matching mapper looks for those exact spellings.
             */
            private GoodsSpecModel goodsSpec;
            private String goods_commonid;
            private String goods_id;
            private String goods_image;
            private String goods_image_url;
            private String goods_name;
            private String goods_num;
            /**
             * Price and storage are Strings, so both must be parsed before comparing a quantity
             * with stock or summing prices.
             */
            private String goods_price;
            private String goods_spec;
            private String goods_storage;
            private String selSpecName;

            public String getCurrent_spec_name() {
                return current_spec_name;
            }

            public void setCurrent_spec_name(String current_spec_name) {
                this.current_spec_name = current_spec_name;
            }

            public boolean isGifts() {
                return gifts;
            }

            public void setGifts(boolean gifts) {
                this.gifts = gifts;
            }

            public GoodsSpecModel getGoodsSpec() {
                return goodsSpec;
            }

            public void setGoodsSpec(GoodsSpecModel goodsSpec) {
                this.goodsSpec = goodsSpec;
            }

            public String getGoods_commonid() {
                return goods_commonid;
            }

            public void setGoods_commonid(String goods_commonid) {
                this.goods_commonid = goods_commonid;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public void setGoods_image_url(String goods_image_url) {
                this.goods_image_url = goods_image_url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public String getGoods_storage() {
                return goods_storage;
            }

            public void setGoods_storage(String goods_storage) {
                this.goods_storage = goods_storage;
            }

            public String getSelSpecName() {
                return selSpecName;
            }

            public void setSelSpecName(String selSpecName) {
                this.selSpecName = selSpecName;
            }
        }
    }
}

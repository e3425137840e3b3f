/*
 * Describes the cart: groups as CartListBean entries, each holding goods, optional gifts and an
 * optional bundling deal, plus the totals, the item count, coupon links and a paged list of add-on
 * goods. CartListBean is reused by BuyStepOneModel for goods_infos, so a change to it also changes
 * the checkout data shape. The top level has setters for the amount, the group list, both coupon
 * links and free_freight, so callers can swap those parts after a refresh. The nested beans are
 * read-only. Money mostly arrives as Strings, free_freight being the one double.
 */
package com.norvetra.lanviria.model;

import com.norvetra.lanviria.db.bean.SkipBean;

import java.util.List;

public class CartListModel {
    private CartAmountBean cart_amount;
    private List<CartListBean> cart_list;
    /**
     * A String here but an int in CartNumModel, so the two counts are not read the same way.
     */
    private String cart_num;
    /**
     * Both coupon entries reuse SkipBean, the type ConfigModel also uses for center_navigation and
     * start_redirect.
     */
    private SkipBean coupon_tips;
    /**
     * A double that reads 0.0 when absent; binary floating point can carry rounding, for example
     * 0.1 + 0.2 gives 0.30000000000000004, so round before showing or comparing it with a total.
     */
    private double free_freight;
    private SkipBean get_coupon;
    /**
     * The element type is GoodsAddOnBean.ShopGoodBean from db.bean, referenced by full name;
     * nextpage belongs to this paged list.
     */
    private List<com.norvetra.lanviria.db.bean.GoodsAddOnBean.ShopGoodBean> goods_list;
    /**
     * Next page for goods_list; reads 0 when absent.
     */
    private int nextpage;

    public CartAmountBean getCart_amount() {
        return cart_amount;
    }

    public void setCart_amount(CartAmountBean cart_amount) {
        this.cart_amount = cart_amount;
    }

    public List<CartListBean> getCart_list() {
        return cart_list;
    }

    public void setCart_list(List<CartListBean> cart_list) {
        this.cart_list = cart_list;
    }

    public String getCart_num() {
        return cart_num;
    }

    public SkipBean getCoupon_tips() {
        return coupon_tips;
    }

    public void setCoupon_tips(SkipBean coupon_tips) {
        this.coupon_tips = coupon_tips;
    }

    public double getFree_freight() {
        return free_freight;
    }

    public void setFree_freight(double free_freight) {
        this.free_freight = free_freight;
    }

    public SkipBean getGet_coupon() {
        return get_coupon;
    }

    public void setGet_coupon(SkipBean get_coupon) {
        this.get_coupon = get_coupon;
    }

    public List<com.norvetra.lanviria.db.bean.GoodsAddOnBean.ShopGoodBean> getGoods_list() {
        return goods_list;
    }

    public int getNextpage() {
        return nextpage;
    }

    /**
     * Bundling details for one group; bl_state is the only boolean, while the id, name, count and
     * price are Strings.
     */
    public static class BlListBean {
        private String bl_id;
        private String bl_name;
        private String bl_num;
        private String bl_price;
        private boolean bl_state;

        public String getBl_id() {
            return bl_id;
        }

        public String getBl_name() {
            return bl_name;
        }

        public String getBl_num() {
            return bl_num;
        }

        public String getBl_price() {
            return bl_price;
        }

        public boolean isBl_state() {
            return bl_state;
        }
    }

    public static class CartAmountBean {
        private String cut_name;
        private String real_amount;
        private String real_name;
        private String real_text;
        private String total_text;

        public String getCut_name() {
            return cut_name;
        }

        public String getReal_amount() {
            return real_amount;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getReal_text() {
            return real_text;
        }

        public String getTotal_text() {
            return total_text;
        }
    }

    /**
     * One group of the cart: bundling is a single object while gifts and goods are lists, and any
     * of them stays null if never filled.
     */
    public static class CartListBean {
        private BlListBean bundling;
        /**
         * Held at group level even though the element type, GiftListBean, is nested inside
         * GoodsBean.
         */
        private List<GoodsBean.GiftListBean> gifts;
        private List<GoodsBean> goods;
        private String icon;
        private String tips;

        public BlListBean getBundling() {
            return bundling;
        }

        public List<GoodsBean.GiftListBean> getGifts() {
            return gifts;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getIcon() {
            return icon;
        }

        public String getTips() {
            return tips;
        }

        /**
         * is_check is an int that defaults to 0, while state and storage_state are booleans that
         * default to false, so an item missing those keys reads as unchecked with both states
         * false.
         */
        public static class GoodsBean {
            private String cart_id;
            private String goods_id;
            private String goods_image;
            private String goods_name;
            private String goods_num;
            private String goods_price;
            private String goods_spec;
            private String goods_storage;
            private int is_check;
            private boolean state;
            /**
             * Text that goes with state; it is stored separately and not derived from the boolean.
             */
            private String state_info;
            private boolean storage_state;

            public String getCart_id() {
                return cart_id;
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

            public String getGoods_storage() {
                return goods_storage;
            }

            public int getIs_check() {
                return is_check;
            }

            public boolean isState() {
                return state;
            }

            public String getState_info() {
                return state_info;
            }

            public boolean isStorage_state() {
                return storage_state;
            }

            /**
             * choose is an int that reads 0 when absent; goods_id, icon and title are read-only.
             */
            public static class GiftListBean {
                private String checked_goods_id;
                private int choose;
                private String goods_id;
                private String icon;
                private String title;

                public void setChecked_goods_id(String checked_goods_id) {
                    this.checked_goods_id = checked_goods_id;
                }

                public int getChoose() {
                    return choose;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public String getIcon() {
                    return icon;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}

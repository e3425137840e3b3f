/*
 * Models a product-detail response as one datas object. It bundles the cart count, product info,
 * images, an evaluation summary with sample reviews, a shipping note, promotion rules and a mobile
 * spec list. The reviews reuse ShopCommentBean's GoodsEvalListBean type. Only GoodsInfoBean, its
 * ContractlistBean and SpecListMobileBean implement Serializable, so those parts can be written on
 * their own. Writing the outer DatasBean with Java serialization would throw
 * NotSerializableException. All fields are read-only from outside.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;
import java.util.List;

public class CommodityBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * Primitive int, so a missing count reads as 0.
         */
        private int cart_num;
        /**
         * The element type is borrowed from ShopCommentBean, so changing that nested class changes
         * how this list is read.
         */
        private List<ShopCommentBean.DatasBean.GoodsEvalListBean> goods_eval_list;
        private GoodsEvaluateInfoBean goods_evaluate_info;
        private GoodsHairInfoBean goods_hair_info;
        /**
         * Image references stored as plain strings, with no wrapper object per image.
         */
        private List<String> goods_image;
        private GoodsInfoBean goods_info;
        private MansongInfoBean mansong_info;
        private List<String> spec_image;
        private List<SpecListMobileBean> spec_list_mobile;

        public int getCart_num() {
            return cart_num;
        }

        public List<ShopCommentBean.DatasBean.GoodsEvalListBean> getGoods_eval_list() {
            return goods_eval_list;
        }

        public GoodsEvaluateInfoBean getGoods_evaluate_info() {
            return goods_evaluate_info;
        }

        public GoodsHairInfoBean getGoods_hair_info() {
            return goods_hair_info;
        }

        public List<String> getGoods_image() {
            return goods_image;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public MansongInfoBean getMansong_info() {
            return mansong_info;
        }

        public List<String> getSpec_image() {
            return spec_image;
        }

        public List<SpecListMobileBean> getSpec_list_mobile() {
            return spec_list_mobile;
        }

        public static class GoodsEvaluateInfoBean {
            /**
             * all is an int, while bad, good, normal and good_percent are Strings. Callers that
             * compare or add these counts must parse the text fields first.
             */
            private int all;
            private String bad;
            private String good;
            private String good_percent;
            private String normal;

            public int getAll() {
                return all;
            }

            public String getBad() {
                return bad;
            }

            public String getGood() {
                return good;
            }

            public String getGood_percent() {
                return good_percent;
            }

            public String getNormal() {
                return normal;
            }
        }

        public static class GoodsHairInfoBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

        /**
         * Serializable together with ContractlistBean, and its list elements are String or
         * Integer, so every element type it holds is serializable too.
         */
        public static class GoodsInfoBean implements Serializable {
            private List<ContractlistBean> contractlist;
            private List<Integer> current_spec;
            private String current_spec_name;
            private String goods_commonid;
            private String goods_jingle;
            /**
             * Market price and the goods_price below are text, so any arithmetic on them needs
             * parsing first.
             */
            private String goods_marketprice;
            private String goods_name;
            private String goods_price;
            private String goods_salenum;
            private String goods_storage;
            private String goods_url;
            private String goods_url_share;
            private List<String> spec_name_array;
            /**
             * Nested lists with one inner list per outer entry; nothing here checks that their
             * count matches spec_name_array.
             */
            private List<List<String>> spec_text_array;
            private List<List<String>> spec_value_array;

            public List<ContractlistBean> getContractlist() {
                return contractlist;
            }

            public List<Integer> getCurrent_spec() {
                return current_spec;
            }

            public String getCurrent_spec_name() {
                return current_spec_name;
            }

            public String getGoods_commonid() {
                return goods_commonid;
            }

            public String getGoods_jingle() {
                return goods_jingle;
            }

            public String getGoods_marketprice() {
                return goods_marketprice;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_salenum() {
                return goods_salenum;
            }

            public String getGoods_storage() {
                return goods_storage;
            }

            public String getGoods_url() {
                return goods_url;
            }

            public String getGoods_url_share() {
                return goods_url_share;
            }

            public List<String> getSpec_name_array() {
                return spec_name_array;
            }

            public List<List<String>> getSpec_text_array() {
                return spec_text_array;
            }

            public List<List<String>> getSpec_value_array() {
                return spec_value_array;
            }

            /**
             * Must stay Serializable, because GoodsInfoBean holds a list of it and Java
             * serialization of GoodsInfoBean would otherwise fail with NotSerializableException.
             */
            public static class ContractlistBean implements Serializable {
                private String cti_describe;
                private String cti_name;

                public String getCti_describe() {
                    return cti_describe;
                }

                public String getCti_name() {
                    return cti_name;
                }
            }
        }

        /**
         * Not Serializable, so it must not be placed inside an object that is written with Java
         * serialization.
         */
        public static class MansongInfoBean {
            private List<RulesBean> rules;

            public List<RulesBean> getRules() {
                return rules;
            }

            /**
             * discount and price are Strings, left for callers to parse.
             */
            public static class RulesBean {
                private String discount;
                private String goods_image_url;
                private String price;

                public String getDiscount() {
                    return discount;
                }

                public String getGoods_image_url() {
                    return goods_image_url;
                }

                public String getPrice() {
                    return price;
                }
            }
        }

        /**
         * Serializable, so spec entries can be written with Java serialization independently of
         * DatasBean.
         */
        public static class SpecListMobileBean implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}

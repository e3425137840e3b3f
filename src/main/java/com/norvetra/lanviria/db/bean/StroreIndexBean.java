/*
 * Holds one page of store content: an optional dialog, a goods list typed as
 * GoodsAddOnBean.ShopGoodBean, the next page number, and a section with an advert, a carousel,
 * menu entries and recommend blocks. The menu, advert, advert item and recommend types all
 * implement Skipable and repeat the same target getters, so any of them can be passed where a
 * Skipable is expected. The types nest: a recommend block can carry its own advert, and an advert
 * carries items and a list of SkipBean.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class StroreIndexBean {
    /**
     * Absent unless the response has a dialog; DialogBean adds an int status on top of everything
     * SkipBean carries.
     */
    private DialogBean dialog;
    private List<com.norvetra.lanviria.db.bean.GoodsAddOnBean.ShopGoodBean> goods_list;
    /**
     * An int, so a missing value reads as 0 rather than null.
     */
    private int nextpage;
    private SectionBean section;

    public DialogBean getDialog() {
        return dialog;
    }

    public List<com.norvetra.lanviria.db.bean.GoodsAddOnBean.ShopGoodBean> getGoods_list() {
        return goods_list;
    }

    public int getNextpage() {
        return nextpage;
    }

    public SectionBean getSection() {
        return section;
    }

    /**
     * Inherits the setters of SkipBean, so extra, id, idtype and style can be changed on a dialog
     * too; status is an int and reads as 0 when absent.
     */
    public static class DialogBean extends SkipBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }

    /**
     * Groups the page's head content. Each list stays null unless filled, so callers check it
     * before iterating.
     */
    public static class SectionBean {
        private AdvertBean advert;
        /**
         * Carousel slides reuse SkipBean, so each slide also has the text and nums fields that the
         * other section types lack.
         */
        private List<SkipBean> carousel;
        private List<MenuBean> menu;
        private List<RecommendBean> recommend;

        public AdvertBean getAdvert() {
            return advert;
        }

        public List<SkipBean> getCarousel() {
            return carousel;
        }

        public List<MenuBean> getMenu() {
            return menu;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        /**
         * An advert carries its own target fields plus two nested collections: item entries of
         * ItemBean and rec entries of plain SkipBean.
         */
        public static class AdvertBean implements Skipable {
            private String describe;
            private String extra;
            private String id;
            private String idtype;
            private List<ItemBean> item;
            private String origin;
            /**
             * rec uses plain SkipBean rather than ItemBean, so these entries have text and nums
             * but no info.
             */
            private List<SkipBean> rec;
            private String style;
            private String thumb;
            private String url;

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

            public List<ItemBean> getItem() {
                return item;
            }

            public String getOrigin() {
                return origin;
            }

            public List<SkipBean> getRec() {
                return rec;
            }

            public String getStyle() {
                return style;
            }

            public String getThumb() {
                return thumb;
            }

            public String getUrl() {
                return url;
            }

            /**
             * ItemBean repeats the advert's target fields and adds name and info strings.
             */
            public static class ItemBean implements Skipable {
                private String describe;
                private String extra;
                private String id;
                private String idtype;
                private String info;
                private String name;
                private String origin;
                private String style;
                private String thumb;
                private String url;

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

                public String getInfo() {
                    return info;
                }

                public String getName() {
                    return name;
                }

                public String getOrigin() {
                    return origin;
                }

                public String getStyle() {
                    return style;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * A menu entry; icon_2x is an extra string kept beside thumb, and ClassListBean in
         * StoreIndexBean extends this type unchanged.
         */
        public static class MenuBean implements Skipable {
            private String describe;
            private String extra;
            private String icon_2x;
            private String id;
            private String idtype;
            private String name;
            private String origin;
            private String style;
            private String thumb;
            private String url;

            public String getDescribe() {
                return describe;
            }

            public String getExtra() {
                return extra;
            }

            public String getIcon_2x() {
                return icon_2x;
            }

            public String getId() {
                return id;
            }

            public String getIdtype() {
                return idtype;
            }

            public String getName() {
                return name;
            }

            public String getOrigin() {
                return origin;
            }

            public String getStyle() {
                return style;
            }

            public String getThumb() {
                return thumb;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * A recommend block: its own target fields, optional more and tips strings, a goods list,
         * and possibly a nested AdvertBean, so one block can carry both goods and an advert.
         */
        public static class RecommendBean implements Skipable {
            /**
             * Same AdvertBean type as SectionBean.advert, so it may itself carry items and rec
             * entries.
             */
            private AdvertBean advert;
            private String describe;
            private String extra;
            private List<com.norvetra.lanviria.db.bean.GoodsAddOnBean.ShopGoodBean> goods;
            private String id;
            private String idtype;
            private String more;
            private String name;
            private String origin;
            private String style;
            private String thumb;
            private String tips;
            private String url;

            public AdvertBean getAdvert() {
                return advert;
            }

            public String getDescribe() {
                return describe;
            }

            public String getExtra() {
                return extra;
            }

            public List<com.norvetra.lanviria.db.bean.GoodsAddOnBean.ShopGoodBean> getGoods() {
                return goods;
            }

            public String getId() {
                return id;
            }

            public String getIdtype() {
                return idtype;
            }

            public String getMore() {
                return more;
            }

            public String getName() {
                return name;
            }

            public String getOrigin() {
                return origin;
            }

            public String getStyle() {
                return style;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTips() {
                return tips;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}

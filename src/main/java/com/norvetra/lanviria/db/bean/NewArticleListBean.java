/*
 * Models a JSON response for an article feed: a string code plus a data block holding the article
 * list, a recommended list, categories and a next-page number. No constructor or setter fills
 * these fields, so they get values only through reflective deserialization and otherwise stay null
 * or 0. Main and recommended entries share one item type, so code that renders or opens an item
 * handles both lists the same way. Each item also has two in-memory fields for ad placement, which
 * are set after parsing.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.home.ads.AdItem;

import java.util.List;

public class NewArticleListBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null rather than empty when the response omits this key, since nothing initializes it.
         */
        private List<ArticleListBean> article_list;
        private List<CategoryBean> category;
        /**
         * Primitive int, so a missing key reads as 0, and callers cannot tell that apart from an
         * explicit 0.
         */
        private int nextpage;
        private List<ArticleListBean> recommend;

        public List<ArticleListBean> getArticle_list() {
            return article_list;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public int getNextpage() {
            return nextpage;
        }

        public List<ArticleListBean> getRecommend() {
            return recommend;
        }

        public static class ArticleListBean implements Skipable, AdItem {
            /**
             * Transient, so serialization skips both ad fields. A freshly parsed item reads ad as
             * false and adView as null until setAd and setAdView are called.
             */
            private transient boolean ad;
            private transient Object adView;
            private String addtime;
            private String click;
            private String describe;
            private String ed;
            private String extra;
            private String id;
            private String idtype;
            private String origin;
            private String skin;
            private String style;
            private String thumb;
            private String title;
            private String url;

            public boolean isAd() {
                return ad;
            }

            public void setAd(boolean ad) {
                this.ad = ad;
            }

            public Object getAdView() {
                return adView;
            }

            public void setAdView(Object adView) {
                this.adView = adView;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getClick() {
                return click;
            }

            public String getDescribe() {
                return describe;
            }

            public String getEd() {
                return ed;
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

            public String getSkin() {
                return skin;
            }

            public String getStyle() {
                return style;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class CategoryBean {
            private String catid;
            private String catname;

            public String getCatid() {
                return catid;
            }

            public String getCatname() {
                return catname;
            }
        }
    }
}

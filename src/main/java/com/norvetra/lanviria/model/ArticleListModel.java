/*
 * Holds one parsed page of items with the number of the next page. Each ArticleListBean carries
 * the item's text fields and an optional VideoBean, plus two transient fields, ad and adView, that
 * only setAd and setAdView fill in. Most fields are read-only; click, is_support and realUrl also
 * have setters, so a held item can be updated after loading.
 */
package com.norvetra.lanviria.model;

import com.norvetra.lanviria.db.bean.Skipable;
import com.norvetra.lanviria.home.ads.AdItem;

import java.util.List;

public class ArticleListModel {
    private List<ArticleListBean> article_list;
    /**
     * An int, so it reads 0 when never set, not null.
     */
    private int nextpage;

    public List<ArticleListBean> getArticle_list() {
        return article_list;
    }

    public int getNextpage() {
        return nextpage;
    }

    public static class ArticleListBean implements AdItem, Skipable {
        /**
         * Marked transient, so Java serialization and serializers that honour the modifier skip ad
         * and adView. They hold only what setAd and setAdView stored, defaulting to false and
         * null.
         */
        private transient boolean ad;
        /**
         * Typed Object, so any kind of view can be stored without this model depending on it.
         */
        private transient Object adView;
        private String addtime;
        private String catid;
        private String catname;
        /**
         * Kept as a String like every other scalar field here; setClick replaces it in place on
         * the held item.
         */
        private String click;
        private String describe;
        private String dur;
        private String extra;
        private String id;
        private String idtype;
        private String is_support;
        private String origin;
        private String realUrl;
        private String style;
        private String thumb;
        private String title;
        private String url;
        /**
         * Nested object; the getter returns null if it was never set.
         */
        private VideoBean video;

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

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getDescribe() {
            return describe;
        }

        public String getDur() {
            return dur;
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

        public String getIs_support() {
            return is_support;
        }

        public void setIs_support(String is_support) {
            this.is_support = is_support;
        }

        public String getOrigin() {
            return origin;
        }

        public void setRealUrl(String realUrl) {
            this.realUrl = realUrl;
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

        public VideoBean getVideo() {
            return video;
        }

        /**
         * Static, so instances are made without an enclosing ArticleListBean; all four fields are
         * read-only.
         */
        public static class VideoBean {
            private String fetch;
            private String real;
            private String type;
            private String url;

            public String getFetch() {
                return fetch;
            }

            public String getReal() {
                return real;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}

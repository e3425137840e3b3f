/*
 * Wraps a code and a DataBean that groups category titles, PortalModel feeds, a navbar URL,
 * recommended items and a next-page number, all read-only.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class LuyaModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each category carries only a title string.
         */
        private List<CategoryBean> category;
        private List<PortalModel> feeds;
        private NavbarBean navbar;
        /**
         * An int here, so a missing value reads as 0, whereas HomeIndexModel keeps its nextpage as
         * a String.
         */
        private int nextpage;
        private List<RecommendBean> recommend;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<PortalModel> getFeeds() {
            return feeds;
        }

        public NavbarBean getNavbar() {
            return navbar;
        }

        public int getNextpage() {
            return nextpage;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public static class CategoryBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }

        /**
         * Wraps a single URL string in its own type.
         */
        public static class NavbarBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * Each recommended item is four strings, id, skin, thumb and title, and none of them is
         * parsed or checked.
         */
        public static class RecommendBean {
            private String id;
            private String skin;
            private String thumb;
            private String title;

            public String getId() {
                return id;
            }

            public String getSkin() {
                return skin;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}

/*
 * Wraps a data section holding a list of ArticleListModel articles and a pager whose next value is
 * a String. addArticle_list appends further articles to that same list.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.model.ArticleListModel;

import java.util.List;

public class LearnNewBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ArticleListModel.ArticleListBean> article_list;
        private PagerBean pager;

        public List<ArticleListModel.ArticleListBean> getArticle_list() {
            return article_list;
        }

        public PagerBean getPager() {
            return pager;
        }

        /**
         * Appends in order to the existing list, so article_list must already be non-null and
         * modifiable; if it is null this throws NullPointerException, and an unmodifiable list
         * throws UnsupportedOperationException.
         */
        public void addArticle_list(List<ArticleListModel.ArticleListBean> list) {
            article_list.addAll(list);
        }

        public static class LiveListBean {
            private String icon;
            private String info;
            private String name;
            private String url;

            public String getIcon() {
                return icon;
            }

            public String getInfo() {
                return info;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class PagerBean {
            private String next;

            public String getNext() {
                return next;
            }
        }
    }
}

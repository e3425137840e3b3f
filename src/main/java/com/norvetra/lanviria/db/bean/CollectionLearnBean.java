/*
 * Holds a paged response that lists learning articles. It has a top-level code string and a
 * DataBean, whose article_list carries LearnBean entries and whose nextpage int gives the
 * following page. Only getters exist, so the fields keep their default null or zero unless
 * something fills them reflectively, such as a JSON mapper.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class CollectionLearnBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LearnBean> article_list;
        /**
         * Primitive int, so an absent value reads as 0 rather than null.
         */
        private int nextpage;

        public List<LearnBean> getArticle_list() {
            return article_list;
        }

        public int getNextpage() {
            return nextpage;
        }

        public static class LearnBean {
            private String addtime;
            private String id;
            private String origin;
            private String skin;
            private String thumb;
            private String title;

            public String getAddtime() {
                return addtime;
            }

            public String getId() {
                return id;
            }

            public String getOrigin() {
                return origin;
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

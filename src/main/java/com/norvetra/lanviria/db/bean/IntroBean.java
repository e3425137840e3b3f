/*
 * Models a paged response whose data section has a title, summary and cover, a list of articles
 * and a list of classify entries. The top level carries a numeric code together with three text
 * status fields. Only an article's click and is_support values can be changed after population.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class IntroBean {
    /**
     * Unlike several sibling beans, code is an int here, so it defaults to 0 if never assigned.
     */
    private int code;
    private DataBean data;
    /**
     * message, msg and status are separate fields; the class does not merge or choose between
     * them.
     */
    private String message;
    private String msg;
    private String status;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private List<ArticleListBean> article_list;
        private List<ClassifyBean> classify;
        private String cover;
        /**
         * Paging value; as an int it stays 0 if never assigned.
         */
        private int nextpage;
        private String summary;
        private String title;

        public List<ArticleListBean> getArticle_list() {
            return article_list;
        }

        public List<ClassifyBean> getClassify() {
            return classify;
        }

        public String getCover() {
            return cover;
        }

        public int getNextpage() {
            return nextpage;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public static class ArticleListBean {
            private String addtime;
            private String click;
            private String id;
            private String idtype;
            private String is_support;
            private String origin;
            /**
             * skin is the only int among the article's fields; all the others, including click,
             * are Strings.
             */
            private int skin;
            private String thumb;
            private String title;

            public String getAddtime() {
                return addtime;
            }

            public String getClick() {
                return click;
            }

            /**
             * click and is_support are the article's only writable fields, so they can be updated
             * on a loaded article without rebuilding it.
             */
            public void setClick(String click) {
                this.click = click;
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

            public int getSkin() {
                return skin;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * A tid and title pair for one classify entry.
         */
        public static class ClassifyBean {
            private String tid;
            private String title;

            public String getTid() {
                return tid;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}

/*
 * Holds one page of collected threads: a response code, the next page number and the list of
 * threads. Each thread carries its author, counts, text and small image links.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class CollectionArticleBean {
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
         * An int, so it reads 0 when the value is absent.
         */
        private int nextpage;
        /**
         * Null when the page carried no list, not an empty list.
         */
        private List<ArticleBean> thread_list;

        public int getNextpage() {
            return nextpage;
        }

        public List<ArticleBean> getThread_list() {
            return thread_list;
        }

        public static class ArticleBean {
            private String author;
            private String authorid;
            private String avatar;
            private String dateline;
            private List<ImagesBean> images;
            private String is_support;
            private String message;
            private String recommends;
            private String replies;
            private String subject;
            private String tid;

            public String getAuthor() {
                return author;
            }

            public String getAuthorid() {
                return authorid;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getDateline() {
                return dateline;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public String getIs_support() {
                return is_support;
            }

            /**
             * The only setter in this bean, so is_support is the one thread field that can be
             * changed after loading.
             */
            public void setIs_support(String is_support) {
                this.is_support = is_support;
            }

            public String getMessage() {
                return message;
            }

            public String getRecommends() {
                return recommends;
            }

            public String getReplies() {
                return replies;
            }

            public String getSubject() {
                return subject;
            }

            public String getTid() {
                return tid;
            }

            /**
             * Keeps only the small image link of each picture.
             */
            public static class ImagesBean {
                private String small;

                public String getSmall() {
                    return small;
                }
            }
        }
    }
}

/*
 * Models a paged list of threads, each with author and avatar, subject and message, time,
 * location, counters, display and style values and two differently shaped image lists. The top
 * level carries a String code and a message. Only is_support and recommend_add can be changed on a
 * loaded thread; everything else is read-only.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class MyThreadBean {
    /**
     * code is a String here, so compare it with equals rather than as a number.
     */
    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        /**
         * Paging value; as an int it stays 0 if never assigned.
         */
        private int nextpage;
        private List<ThreadListBean> thread_list;

        public int getNextpage() {
            return nextpage;
        }

        public List<ThreadListBean> getThread_list() {
            return thread_list;
        }

        public static class ThreadListBean {
            private String author;
            private String avatar;
            private String dateline;
            private String displayorder;
            private String idtype;
            /**
             * images and images_list are separate lists with different element types, one exposing
             * small and the other small_image_url, so a caller must read the one that holds data.
             */
            private List<ImagesBean> images;
            private List<ImagesListBean> images_list;
            /**
             * is_support and recommend_add have setters, so they can be changed in place without
             * rebuilding the thread.
             */
            private String is_support;
            private String location;
            private String message;
            private String reason;
            private String recommend_add;
            /**
             * recommends and replies are text; arithmetic needs parsing first, e.g.
             * Integer.parseInt("7") + 1 gives 8, while "7" + 1 gives "71".
             */
            private String recommends;
            private String replies;
            private String style;
            private String subject;
            private String tid;

            public String getAuthor() {
                return author;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getDateline() {
                return dateline;
            }

            public String getDisplayorder() {
                return displayorder;
            }

            public String getIdtype() {
                return idtype;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public List<ImagesListBean> getImages_list() {
                return images_list;
            }

            public String getIs_support() {
                return is_support;
            }

            public void setIs_support(String is_support) {
                this.is_support = is_support;
            }

            public String getLocation() {
                return location;
            }

            public String getMessage() {
                return message;
            }

            public String getReason() {
                return reason;
            }

            public String getRecommend_add() {
                return recommend_add;
            }

            public void setRecommend_add(String recommend_add) {
                this.recommend_add = recommend_add;
            }

            public String getRecommends() {
                return recommends;
            }

            public String getReplies() {
                return replies;
            }

            public String getStyle() {
                return style;
            }

            public String getSubject() {
                return subject;
            }

            public String getTid() {
                return tid;
            }

            /**
             * Image entry exposing only a small-size address.
             */
            public static class ImagesBean {
                private String small;

                public String getSmall() {
                    return small;
                }
            }

            /**
             * Image entry exposing only small_image_url.
             */
            public static class ImagesListBean {
                private String small_image_url;

                public String getSmall_image_url() {
                    return small_image_url;
                }
            }
        }
    }
}

/*
 * Models a paged list of threads the user replied in. Each thread has a subject, tid and time plus
 * a list of the user's own posts, and each post can carry a nested reply object with its own
 * username, message and dateline. Everything is read-only through getters.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class MyReplyBean {
    /**
     * code is a String here, so compare it as text with equals, not as an int.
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
        private int nextpage;
        /**
         * The list is named thread_list, but its element type is ReplyListBean.
         */
        private List<ReplyListBean> thread_list;

        public int getNextpage() {
            return nextpage;
        }

        public List<ReplyListBean> getThread_list() {
            return thread_list;
        }

        public static class ReplyListBean {
            private String dateline;
            /**
             * Each thread holds a list of posts, so one thread can carry several posts.
             */
            private List<MypostBean> mypost;
            private String subject;
            private String tid;

            public String getDateline() {
                return dateline;
            }

            public List<MypostBean> getMypost() {
                return mypost;
            }

            public String getSubject() {
                return subject;
            }

            public String getTid() {
                return tid;
            }

            public static class MypostBean {
                private String dateline;
                private String message;
                /**
                 * reply is a single object and stays null if never assigned; dateline and message
                 * repeat at each of the three levels.
                 */
                private ReplyBean reply;

                public String getDateline() {
                    return dateline;
                }

                public String getMessage() {
                    return message;
                }

                public ReplyBean getReply() {
                    return reply;
                }

                public static class ReplyBean {
                    private String dateline;
                    private String message;
                    private String username;

                    public String getDateline() {
                        return dateline;
                    }

                    public String getMessage() {
                        return message;
                    }

                    public String getUsername() {
                        return username;
                    }
                }
            }
        }
    }
}

/*
 * Models a comment-list response: an int code, two text fields named message and msg, and a
 * DataBean. The DataBean holds comments in two lists of the same ListBean type, plus a count and a
 * pager. Each ListBean may carry a nested ReplyBean. The message fields of ListBean and ReplyBean
 * have setters, unlike the rest, so their text can be replaced after the object is built.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class CommentDataBean {
    private int code;
    private DataBean data;
    private String message;
    private String msg;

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

    public static class DataBean {
        /**
         * comments and list share the ListBean element type, so the same code can read either
         * list.
         */
        private List<ListBean> comments;
        private String count;
        private List<ListBean> list;
        private PagerBean pager;

        public List<ListBean> getComments() {
            return comments;
        }

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public static class ListBean {
            private String id;
            private String message;
            private ReplyBean reply;

            public String getId() {
                return id;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public ReplyBean getReply() {
                return reply;
            }

            public static class ReplyBean {
                private String message;

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }
            }
        }

        public static class PagerBean {
            /**
             * Kept as a String, so callers must parse it before comparing page numbers.
             */
            private String total_page;

            public String getTotal_page() {
                return total_page;
            }
        }
    }
}

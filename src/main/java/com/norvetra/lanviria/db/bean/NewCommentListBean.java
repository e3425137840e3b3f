/*
 * Models a paged comment response: a string code and a data block with a list of comment entries
 * and the next page number. Fields have no setters and are filled only by reflective
 * deserialization, so absent keys leave lists null and nextpage 0. Each entry carries author
 * details, message text and several identifiers, all as strings.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class NewCommentListBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Int field, so it stays 0 when the key is missing.
         */
        private int nextpage;

        public List<ListBean> getList() {
            return list;
        }

        public int getNextpage() {
            return nextpage;
        }

        /**
         * Every field is a String, including the ids and dateline, so numeric comparison or date
         * formatting needs parsing first. An absent key leaves its field null.
         */
        public static class ListBean implements SimpleSkipable {
            private String author;
            private String authorid;
            private String avatar;
            private String dateline;
            private String extra;
            private String id;
            private String idtype;
            private String message;
            private String note;
            private String pid;
            private String quote;
            private String style;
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

            public String getExtra() {
                return extra;
            }

            public String getId() {
                return id;
            }

            public String getIdtype() {
                return idtype;
            }

            public String getMessage() {
                return message;
            }

            public String getNote() {
                return note;
            }

            public String getPid() {
                return pid;
            }

            public String getQuote() {
                return quote;
            }

            public String getStyle() {
                return style;
            }

            public String getTid() {
                return tid;
            }
        }
    }
}

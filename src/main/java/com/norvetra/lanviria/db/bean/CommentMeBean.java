/*
 * Describes a response that lists the current user's comments. It has a String code and msg, and a
 * DataBean whose comment list holds PostlistBean entries with author, time, target and message
 * fields. Every field is a String read through a getter, so numeric values such as ids or
 * timestamps arrive as text for callers to parse. Nothing here assigns the fields, so they stay
 * null unless filled reflectively.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class CommentMeBean {
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<PostlistBean> comment;

        public List<PostlistBean> getComment() {
            return comment;
        }

        /**
         * Declared as SimpleSkipable, so each entry can be handed to code that accepts that
         * interface without conversion.
         */
        public static class PostlistBean implements SimpleSkipable {
            private String avatar;
            private String dateline;
            private String extra;
            private String id;
            private String idtype;
            private String message;
            private String pid;
            private String style;
            private String uid;
            private String username;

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

            public String getPid() {
                return pid;
            }

            public String getStyle() {
                return style;
            }

            public String getUid() {
                return uid;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}

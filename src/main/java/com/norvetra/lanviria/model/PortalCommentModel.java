/*
 * Wraps a comment response: code and message carry the status, and data holds a status string and
 * one CommentBean. Unlike most beans here, CommentBean and its nested ReplyBean have setters, so
 * code can build or edit a comment object locally.
 */
package com.norvetra.lanviria.model;

public class PortalCommentModel {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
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
         * A single comment rather than a list; it is null when absent, so check it before reading
         * its fields.
         */
        private CommentBean comment;
        private String status;

        public CommentBean getComment() {
            return comment;
        }

        public String getStatus() {
            return status;
        }

        public static class CommentBean {
            private String id;
            private String message;
            /**
             * Holds the uid and username of the reply target. It is null when absent, so display
             * code must check it before reading from it.
             */
            private ReplyBean reply;
            private String uid;
            private String username;

            public String getId() {
                return id;
            }

            /**
             * These setters accept any value, including null, and perform no checks, so the same
             * object can be filled field by field instead of from a response.
             */
            public void setId(String id) {
                this.id = id;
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

            public void setReply(ReplyBean reply) {
                this.reply = reply;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public static class ReplyBean {
                private String uid;
                private String username;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }
        }
    }
}

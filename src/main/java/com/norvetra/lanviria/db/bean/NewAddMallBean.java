/*
 * Models a paged response holding two lists: comment entries reused from MallCommentBean, and item
 * entries with name, thumbnail, score, status, reason, location, time and id. The top level
 * carries a String code and a msg text, all read-only through getters.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class NewAddMallBean {
    /**
     * code is a String here, so compare it as text rather than as an int.
     */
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
        /**
         * Shares its element type with MallCommentBean, so a change to that class changes these
         * entries too.
         */
        private List<MallCommentBean.DataBean.CommentListBean> comment_list;
        private List<ListBean> fish_list;
        private int nextpage;

        public List<MallCommentBean.DataBean.CommentListBean> getComment_list() {
            return comment_list;
        }

        public List<ListBean> getFish_list() {
            return fish_list;
        }

        public int getNextpage() {
            return nextpage;
        }

        public static class ListBean {
            private String dateline;
            private String id;
            private String location;
            private String name;
            private String reason;
            /**
             * score and status are Strings; callers parse score themselves, e.g.
             * Float.parseFloat("3.5") gives 3.5.
             */
            private String score;
            private String status;
            private String thumb;

            public String getDateline() {
                return dateline;
            }

            public String getId() {
                return id;
            }

            public String getLocation() {
                return location;
            }

            public String getName() {
                return name;
            }

            public String getReason() {
                return reason;
            }

            public String getScore() {
                return score;
            }

            public String getStatus() {
                return status;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}

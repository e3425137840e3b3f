/*
 * Wraps a response of user lists: String status fields at the top and a payload with three
 * RecommendBean lists, follows, recommend and user_list, plus paging through nextpage and a pager.
 * All three lists share one user shape, so the same code can show any of them. Only follow_status
 * can change after loading, which lets a follow change be shown on an entry in place.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class CommendListModel {
    /**
     * code, message, msg and status are all Strings; message and msg are separate fields, so each
     * is read on its own.
     */
    private String code;
    private DataBean data;
    private String message;
    private String msg;
    private String status;

    public String getCode() {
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
        private List<RecommendBean> follows;
        /**
         * Paging is given twice, as an int nextpage that reads 0 when absent and as the String
         * pager.total_page; the two are independent fields.
         */
        private int nextpage;
        private PagerBean pager;
        private List<RecommendBean> recommend;
        private List<RecommendBean> user_list;

        public List<RecommendBean> getFollows() {
            return follows;
        }

        public int getNextpage() {
            return nextpage;
        }

        public PagerBean getPager() {
            return pager;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public List<RecommendBean> getUser_list() {
            return user_list;
        }

        public static class PagerBean {
            private String total_page;

            public String getTotal_page() {
                return total_page;
            }
        }

        public static class RecommendBean {
            private String avatar;
            private String be_follow_num;
            private String follow_num;
            private String follow_status;
            /**
             * gender is the only int here and reads 0 when absent; counters such as be_follow_num
             * and thread_num are Strings and need parsing before any arithmetic.
             */
            private int gender;
            private String level;
            private String thread_num;
            private String uid;
            private String username;

            public String getAvatar() {
                return avatar;
            }

            public String getBe_follow_num() {
                return be_follow_num;
            }

            public String getFollow_num() {
                return follow_num;
            }

            public String getFollow_status() {
                return follow_status;
            }

            /**
             * The only setter, so an entry's follow state can be updated on the client while uid
             * and the counters stay as received.
             */
            public void setFollow_status(String follow_status) {
                this.follow_status = follow_status;
            }

            public int getGender() {
                return gender;
            }

            public String getLevel() {
                return level;
            }

            public String getThread_num() {
                return thread_num;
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

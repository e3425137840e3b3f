/*
 * Wraps one page of rating entries in a code, msg and data envelope. data holds a next-page number
 * and a list of entries, each giving a user's id, name and avatar with a score, a reason and a
 * dateline. code and data are separate fields, so data can be null whatever code holds.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class RewardListModel {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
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
         * nextpage is a primitive int, so a missing value reads as 0 rather than null.
         */
        private int nextpage;
        private List<RateListBean> rate_list;

        public int getNextpage() {
            return nextpage;
        }

        public List<RateListBean> getRate_list() {
            return rate_list;
        }

        public static class RateListBean {
            private String avatar;
            private String dateline;
            private String reason;
            /**
             * score and dateline are strings, so they must be parsed before comparing, sorting or
             * summing.
             */
            private String score;
            /**
             * uid is kept as a string here, unlike the int uid in StarManModel.
             */
            private String uid;
            private String username;

            public String getAvatar() {
                return avatar;
            }

            public String getDateline() {
                return dateline;
            }

            public String getReason() {
                return reason;
            }

            public String getScore() {
                return score;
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

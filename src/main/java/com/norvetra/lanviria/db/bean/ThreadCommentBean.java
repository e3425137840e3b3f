/*
 * Nests two record types for post ratings inside DataBean.ThreadBean: a summary with pid,
 * extcredits and totoal_rate, and a rate entry with the rater's user data, score, reason and
 * dateline. Every field is a string, so scores and dates keep whatever text form the caller gives
 * them.
 */
package com.norvetra.lanviria.db.bean;

public class ThreadCommentBean {
    public static class DataBean {
        public static class ThreadBean {
            /**
             * pid ties this summary to one post; pid and totoal_rate can be both set and read,
             * while extcredits can only be set.
             */
            public static class EvaluateScoreBean {
                private String extcredits;
                private String pid;
                private String totoal_rate;

                public void setExtcredits(String extcredits) {
                    this.extcredits = extcredits;
                }

                public String getPid() {
                    return pid;
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }

                public String getTotoal_rate() {
                    return totoal_rate;
                }

                public void setTotoal_rate(String totoal_rate) {
                    this.totoal_rate = totoal_rate;
                }
            }

            /**
             * One rate entry. It has only setters, and extcredit and extcredits exist side by side
             * as separate fields.
             */
            public static class RatesBean {
                private String avatar;
                private String dateline;
                private String extcredit;
                private String extcredits;
                private String pid;
                private String reason;
                private String score;
                private String user_id;
                private String username;

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setDateline(String dateline) {
                    this.dateline = dateline;
                }

                public void setExtcredit(String extcredit) {
                    this.extcredit = extcredit;
                }

                public void setExtcredits(String extcredits) {
                    this.extcredits = extcredits;
                }

                public void setPid(String pid) {
                    this.pid = pid;
                }

                public void setReason(String reason) {
                    this.reason = reason;
                }

                /**
                 * score is a string, so a signed or non-numeric value is stored exactly as given.
                 */
                public void setScore(String score) {
                    this.score = score;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }
        }
    }
}

/*
 * Models a recommendation response: a status string and a data block with two lists, near_list and
 * recommend_list. Near entries carry avatar, recommenduid and username. Recommend entries carry
 * profile and counter strings plus a follow status. All fields arrive through reflective
 * deserialization, and follow_status is the only one a caller can change afterwards.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendListBean {
    private DataBean data;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        private List<NearBean> near_list;
        private List<RecommendBean> recommend_list;

        public List<NearBean> getNear_list() {
            return near_list;
        }

        public List<RecommendBean> getRecommend_list() {
            return recommend_list;
        }

        public static class NearBean {
            private String avatar;
            private String recommenduid;
            private String username;

            public String getAvatar() {
                return avatar;
            }

            public String getRecommenduid() {
                return recommenduid;
            }

            public String getUsername() {
                return username;
            }
        }

        /**
         * Serializable, so a single recommend entry can be passed between components on its own.
         * Its fields are all Strings, which serialize without extra work.
         */
        public static class RecommendBean implements Serializable {
            private String avatar;
            /**
             * Counts such as be_follow_num, follow_num and thread_num are Strings, so arithmetic
             * on them needs parsing.
             */
            private String be_follow_num;
            private String follow_num;
            private String follow_status;
            private String level;
            private String sex;
            private String thread_num;
            private String user_id;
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
             * Overwrites the parsed follow state in place, so any list holding this same object
             * sees the new value without reparsing.
             */
            public void setFollow_status(String follow_status) {
                this.follow_status = follow_status;
            }

            public String getLevel() {
                return level;
            }

            public String getSex() {
                return sex;
            }

            public String getThread_num() {
                return thread_num;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}

/*
 * Holds one page of nearby user recommendations plus the int nextpage. Each RecommendsBean
 * describes one user, with ints for uid, sex and the status fields and strings for distance, level
 * and last visit time. Only follow_status can be changed after the object is filled.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class NearbyModel {
    private int nextpage;
    private List<RecommendsBean> recommends;

    public int getNextpage() {
        return nextpage;
    }

    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    public static class RecommendsBean {
        private int agree_status;
        private String avatar;
        private String distance;
        private int follow_status;
        private String last_visit_time;
        private String level;
        private int sex;
        private int uid;
        private String username;

        public int getAgree_status() {
            return agree_status;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDistance() {
            return distance;
        }

        public int getFollow_status() {
            return follow_status;
        }

        /**
         * The only setter in this file, so follow_status can be updated on an existing instance
         * instead of replacing the whole object; any int is accepted without a check.
         */
        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        public String getLast_visit_time() {
            return last_visit_time;
        }

        public String getLevel() {
            return level;
        }

        public int getSex() {
            return sex;
        }

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }
    }
}

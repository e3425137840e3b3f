/*
 * Holds one page of user listings in two lists, active_users and recommends, which share one entry
 * type, plus an int next-page value. Each entry mixes string fields with int sex and uid.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class StarManModel {
    /**
     * Also typed as RecommendsBean, so code that shows one list can show the other.
     */
    private List<RecommendsBean> active_users;
    private int nextpage;
    private List<RecommendsBean> recommends;

    public List<RecommendsBean> getActive_users() {
        return active_users;
    }

    public int getNextpage() {
        return nextpage;
    }

    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    public static class RecommendsBean {
        private String avatar;
        private String city;
        /**
         * follower and threads are strings, so they need parsing before any arithmetic or sorting.
         */
        private String follower;
        private String last_visit_time;
        private String level;
        /**
         * sex and uid are primitive ints and read 0 when unset, while the string fields read null.
         */
        private int sex;
        private String threads;
        private int uid;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public String getCity() {
            return city;
        }

        public String getFollower() {
            return follower;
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

        public String getThreads() {
            return threads;
        }

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }
    }
}

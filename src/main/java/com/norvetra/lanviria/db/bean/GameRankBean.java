/*
 * Models a quiz leaderboard: a list of ranked players, the current member's own entry and a tips
 * string. ListBean and MemberBean have identical String fields but are distinct classes, so shared
 * display code must handle each separately or copy values. rank and score_total are text, so
 * ordering by them needs parsing. As strings, "9" sorts after "10".
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class GameRankBean {
    private List<ListBean> list;
    private MemberBean member;
    /**
     * A single string, unlike the list-based publish_tips in GameIndexBean.
     */
    private String tips;

    public List<ListBean> getList() {
        return list;
    }

    public MemberBean getMember() {
        return member;
    }

    public String getTips() {
        return tips;
    }

    public static class ListBean {
        private String avatar;
        private String rank;
        private String score_total;
        private String uid;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public String getRank() {
            return rank;
        }

        public String getScore_total() {
            return score_total;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }
    }

    public static class MemberBean {
        private String avatar;
        private String rank;
        private String score_total;
        private String uid;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public String getRank() {
            return rank;
        }

        public String getScore_total() {
            return score_total;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }
    }
}

/*
 * Models a quiz-game home screen. It holds a countdown int, three lists of display strings
 * (main_info, foot_info, publish_tips), a list of task items and the current member's rank
 * summary. MemberBean has the same five String fields as GameRankBean.MemberBean but is a separate
 * type. Values cannot be passed between the two without copying field by field.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class GameIndexBean {
    /**
     * Primitive int, so an absent countdown reads as 0.
     */
    private int count_down;
    private List<String> foot_info;
    private List<ItemBean> item_list;
    private List<String> main_info;
    private MemberBean member;
    private List<String> publish_tips;

    public int getCount_down() {
        return count_down;
    }

    public List<String> getFoot_info() {
        return foot_info;
    }

    public List<ItemBean> getItem_list() {
        return item_list;
    }

    public List<String> getMain_info() {
        return main_info;
    }

    public MemberBean getMember() {
        return member;
    }

    public List<String> getPublish_tips() {
        return publish_tips;
    }

    public static class ItemBean {
        private String item_id;
        private String message;
        private String reward;
        /**
         * An int, unlike the other item fields, so it defaults to 0 when absent, while reward and
         * item_id stay text.
         */
        private int status;
        private String title;

        public String getItem_id() {
            return item_id;
        }

        public String getMessage() {
            return message;
        }

        public String getReward() {
            return reward;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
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

/*
 * Holds a list of entries, each with an avatar, end time, user id and username, all kept as
 * strings. No setters exist, so the values are set from outside the class, for example by
 * reflection.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class GroupMuteModel {
    private List<MuteListBean> mute_list;

    public List<MuteListBean> getMute_list() {
        return mute_list;
    }

    public static class MuteListBean {
        private String avatar;
        private String end_time;
        private String uid;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }
    }
}

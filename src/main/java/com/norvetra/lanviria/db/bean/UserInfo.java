/*
 * Holds the user profile answer: a code, a message, and data with the member record, an
 * advertising SkipBean and an order summary. parseToUser is the path from this answer to the app's
 * User. It copies the member record field by field and leaves advertising and order for callers
 * that read them through getData. MemberBean is Serializable while the outer holders are not, so
 * only the member record can pass through Java serialization.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;

public class UserInfo {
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

    /**
     * The app's user built from the member record of this answer; a new User when the record is absent.
     */
    public User parseToUser() {
        // Created first so every path returns a User, never null.
        User user = new User();
        // Covers both an answer without data and data without a member; for example, data present
        // but member missing still returns the fresh User with nothing copied.
        if (data == null || data.member == null) {
            return user;
        }
        DataBean.MemberBean member = data.member;
        // Several names change on the way: uid becomes userId, avatar becomes headPhotoUrl, mobile
        // becomes mobilePhone, store_token becomes storeToken, and the huanxin pair becomes
        // huanXinUsername and huanXinPassword.
        user.userId = member.uid;
        user.userName = member.username;
        user.headPhotoUrl = member.avatar;
        user.mobilePhone = member.mobile;
        user.telephone = member.telephone;
        user.email = member.email;
        user.sex = member.sex;
        user.city = member.city;
        user.storeToken = member.store_token;
        user.huanXinUsername = member.huanxin_username;
        user.huanXinPassword = member.huanxin_password;
        // Level data passes through as strings: level_now and level_next go into levelNow and
        // levelNext, and level_precent goes into levelPrecent; nothing is computed from them here.
        user.level = member.level;
        user.leveltitle = member.leveltitle;
        user.next_level_title = member.next_level_title;
        user.levelNow = member.level_now;
        user.levelNext = member.level_next;
        user.levelPrecent = member.level_precent;
        user.userTitle = member.user_title;
        user.medalName = member.medal_name;
        user.medalIcon = member.medal_icon;
        user.groupid = member.groupid;
        user.adminid = member.adminid;
        user.is_sign = member.is_sign;
        user.new_thread_tag = member.new_thread_tag;
        user.thread_count = member.thread_count;
        user.attent_count = member.attent_count;
        user.fans = member.fans;
        // new_fans goes to newFans and wechat_bind to weChat_bind; the other counts keep their
        // names.
        user.newFans = member.new_fans;
        user.follows_num = member.follows_num;
        user.be_follows_num = member.be_follows_num;
        user.notify_count = member.notify_count;
        user.qq_bind = member.qq_bind;
        user.weChat_bind = member.wechat_bind;
        // credit, money, diaobi and the notify counters below are int fields on MemberBean, so an
        // absent value arrives in the User as 0.
        user.credit = member.credit;
        user.money = member.money;
        user.diaobi = member.diaobi;
        user.friend_notify_count = member.friend_notify_count;
        user.pcomment_notify_count = member.pcomment_notify_count;
        user.post_notify_count = member.post_notify_count;
        user.system_notify_count = member.system_notify_count;
        user.pm_members_count = member.pm_members_count;
        // invite_tips is not copied; callers read it through getInvite_tips.
        return user;
    }

    public static class DataBean {
        private SkipBean advertising;
        private MemberBean member;
        private IndentCountBean.DatasBean.MemberInfoBean order;

        public SkipBean getAdvertising() {
            return advertising;
        }

        public MemberBean getMember() {
            return member;
        }

        public IndentCountBean.DatasBean.MemberInfoBean getOrder() {
            return order;
        }

        /**
         * Only avatar, invite_tips and uid have getters; parseToUser reads the other fields
         * directly.
         */
        public static class MemberBean implements Serializable {
            private String adminid;
            private String attent_count;
            private String avatar;
            private String be_follows_num;
            private String city;
            private int credit;
            private int diaobi;
            private String email;
            private String fans;
            private String follows_num;
            private int friend_notify_count;
            private String groupid;
            private String huanxin_password;
            private String huanxin_username;
            private String invite_tips;
            private String is_sign;
            private String level;
            private String level_next;
            private String level_now;
            private String level_precent;
            private String leveltitle;
            private String medal_icon;
            private String medal_name;
            private String mobile;
            private int money;
            private String new_fans;
            private String new_thread_tag;
            private String next_level_title;
            private String notify_count;
            private int pcomment_notify_count;
            private int pm_members_count;
            private int post_notify_count;
            private String qq_bind;
            private String sex;
            private String store_token;
            private int system_notify_count;
            private String telephone;
            private String thread_count;
            private String uid;
            private String user_title;
            private String username;
            private String wechat_bind;

            public String getAvatar() {
                return avatar;
            }

            public String getInvite_tips() {
                return invite_tips;
            }

            public String getUid() {
                return uid;
            }
        }
    }
}

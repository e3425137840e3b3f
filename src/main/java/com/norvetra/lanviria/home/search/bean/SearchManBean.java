/*
 * Holds one page of user search results: a pager block with the total page count, and the matching
 * users with avatar, uid, name and follow status.
 */
package com.norvetra.lanviria.home.search.bean;

import java.util.List;

public class SearchManBean {
    private PagerBean pager;
    private List<UserListBean> user_list;

    public PagerBean getPager() {
        return pager;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public static class PagerBean {
        /**
         * This is a string, so callers must parse it before comparing it with a page number.
         */
        private String total_page;

        public String getTotal_page() {
            return total_page;
        }
    }

    public static class UserListBean {
        private String avatar;
        private String follow_status;
        private String uid;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public String getFollow_status() {
            return follow_status;
        }

        /**
         * This is the only setter, so a listed user's follow state can be changed in place on the
         * bean.
         */
        public void setFollow_status(String follow_status) {
            this.follow_status = follow_status;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }
    }
}

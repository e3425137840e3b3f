/*
 * Holds one page of comments: a list of ListBean entries plus a formhash, an int nextpage and a
 * PagerModel, so paging information is available in two forms.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class MallCommentModel {
    private String formhash;
    private List<ListBean> list;
    private int nextpage;
    private PagerModel pager;

    public String getFormhash() {
        return formhash;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getNextpage() {
        return nextpage;
    }

    public PagerModel getPager() {
        return pager;
    }

    public static class ListBean {
        /**
         * addtime is an unparsed string, so convert it before sorting or comparing.
         */
        private String addtime;
        private String avatar;
        private String comment;
        /**
         * Each comment may carry several images, each holding a big string and a small string as a
         * pair.
         */
        private List<ImgsBean> imgs;
        private String m_id;
        /**
         * score and user_level are strings, so any numeric comparison needs parsing first.
         */
        private String score;
        private String user_level;
        private String username;

        public String getAddtime() {
            return addtime;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getComment() {
            return comment;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public String getM_id() {
            return m_id;
        }

        public String getScore() {
            return score;
        }

        public String getUser_level() {
            return user_level;
        }

        public String getUsername() {
            return username;
        }

        public static class ImgsBean {
            private String big;
            private String small;

            public String getBig() {
                return big;
            }

            public String getSmall() {
                return small;
            }
        }
    }
}

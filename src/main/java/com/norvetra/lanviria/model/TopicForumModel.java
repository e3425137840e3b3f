/*
 * Holds one page of topic entries together with a PagerModel that describes paging. Each ListBean
 * keeps an id, title, description, thumbnail and two counts, all as strings. Nothing here assigns
 * the fields, so both the list and the pager stay null until filled, and callers must check each
 * one.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class TopicForumModel {
    private List<ListBean> list;
    private PagerModel pager;

    public List<ListBean> getList() {
        return list;
    }

    public PagerModel getPager() {
        return pager;
    }

    public static class ListBean {
        /**
         * The discussions and popularity counts are strings too, so any numeric use needs parsing
         * by the caller.
         */
        private String describe;
        private String discussions;
        private String id;
        private String popularity;
        private String thumb;
        private String title;

        public String getDescribe() {
            return describe;
        }

        public String getDiscussions() {
            return discussions;
        }

        public String getId() {
            return id;
        }

        public String getPopularity() {
            return popularity;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }
    }
}

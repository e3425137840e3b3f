/*
 * Holds a read-only, two-level tree: a list of named pages, each with a list of entries pairing a
 * title with content text. Nothing in the class assigns the fields, so every getter returns null
 * until they are filled from outside.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class ProblemHelpModel {
    private List<PageListBean> page_list;

    public List<PageListBean> getPage_list() {
        return page_list;
    }

    public static class PageListBean {
        private List<ListBean> list;
        private String name;

        public List<ListBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public static class ListBean {
            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}

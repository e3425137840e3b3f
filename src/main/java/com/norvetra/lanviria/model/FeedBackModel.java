/*
 * Wraps a list of feedback categories, each with an fid, name, description, icon and target
 * string. Nothing here assigns the fields, so a missing list stays null and callers must check it
 * before iterating.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class FeedBackModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String desc;
        private String fid;
        private String icon;
        private String name;
        private String target;

        public String getDesc() {
            return desc;
        }

        public String getFid() {
            return fid;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getTarget() {
            return target;
        }
    }
}

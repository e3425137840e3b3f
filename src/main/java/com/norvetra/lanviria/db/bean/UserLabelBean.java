/*
 * Holds a user's label list: a fish_time string plus LabelBean entries, each with id, name and a
 * checked flag kept as a string.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class UserLabelBean {
    private String fish_time;
    private List<LabelBean> list;

    public String getFish_time() {
        return fish_time;
    }

    public List<LabelBean> getList() {
        return list;
    }

    public static class LabelBean {
        private String checked;
        private String id;
        private String name;

        public String getChecked() {
            return checked;
        }

        /**
         * This is the only setter in the type, so checked is the one value callers can change
         * here; id and name are only read.
         */
        public void setChecked(String checked) {
            this.checked = checked;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

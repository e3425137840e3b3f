/*
 * Holds a category list. Each Subject has an int fid, a name, and a checked flag that starts false
 * and is changed only through its setter.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class SubjectBean {
    private List<Subject> category;

    public List<Subject> getCategory() {
        return category;
    }

    public static class Subject {
        private boolean checked;
        private int fid;
        private String name;

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getFid() {
            return fid;
        }

        public String getName() {
            return name;
        }
    }
}

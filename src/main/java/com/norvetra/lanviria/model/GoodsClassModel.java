/*
 * Holds a list of goods classes, each a gc_id and gc_name string, plus an error string. An absent
 * list stays null, so check error or null before iterating.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class GoodsClassModel {
    private List<ClassListBean> class_list;
    private String error;

    public List<ClassListBean> getClass_list() {
        return class_list;
    }

    public String getError() {
        return error;
    }

    public static class ClassListBean {
        private String gc_id;
        private String gc_name;

        public String getGc_id() {
            return gc_id;
        }

        public String getGc_name() {
            return gc_name;
        }
    }
}

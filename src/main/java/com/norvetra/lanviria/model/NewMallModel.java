/*
 * Wraps a paged list response whose status text is in msg rather than message as in MallModel. Its
 * data holds PortalModel items in fish_list and the next page as an int.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class NewMallModel {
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

    public static class DataBean {
        private List<PortalModel> fish_list;
        private int nextpage;

        public List<PortalModel> getFish_list() {
            return fish_list;
        }

        public int getNextpage() {
            return nextpage;
        }
    }
}

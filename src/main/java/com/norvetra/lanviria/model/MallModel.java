/*
 * Wraps a paged list response: code and message carry the status, and data carries a formhash, a
 * list of PortalModel entries and a pager. The pager's total_page is text, so it must be parsed
 * before it can be compared with a page number.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class MallModel {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private String formhash;
        private List<PortalModel> list;
        private PagerBean pager;

        public String getFormhash() {
            return formhash;
        }

        public List<PortalModel> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public static class PagerBean {
            private String total_page;

            public String getTotal_page() {
                return total_page;
            }
        }
    }
}

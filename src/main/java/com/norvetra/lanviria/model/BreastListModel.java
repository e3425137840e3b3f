/*
 * Wraps one page of BreastModel entries with a pager whose total_page is a String, so callers must
 * parse it before comparing it with a page number.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class BreastListModel {
    private PagerBean pager;
    private List<BreastModel> share_list;

    public PagerBean getPager() {
        return pager;
    }

    public List<BreastModel> getShare_list() {
        return share_list;
    }

    public static class PagerBean {
        private String total_page;

        public String getTotal_page() {
            return total_page;
        }
    }
}

/*
 * Holds one page of thread search results as portal items, plus a formhash and an int next-page
 * value that reads 0 when unset.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class SearchThreadModel {
    private String formhash;
    private int nextpage;
    private List<PortalModel> thread_list;

    public String getFormhash() {
        return formhash;
    }

    public int getNextpage() {
        return nextpage;
    }

    public List<PortalModel> getThread_list() {
        return thread_list;
    }
}

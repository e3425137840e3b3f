/*
 * Holds one page of a thread list as a total, a nextpage number and ThreadModel entries, which
 * start as 0, 0 and null.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class GoodsReportModel {

    private int total;
    private int nextpage;
    /**
     * The getter hands back this same list instance.
     */
    private List<ThreadModel> thread_list;

    public List<ThreadModel> getThread_list() {
        return thread_list;
    }

    public void setThread_list(List<ThreadModel> thread_list) {
        this.thread_list = thread_list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNextpage() {
        return nextpage;
    }

    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }

}

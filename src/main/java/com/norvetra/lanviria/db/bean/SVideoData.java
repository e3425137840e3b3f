/*
 * Holds one page of video results: the total count, the next page number and two lists of
 * SVideoDetailBean named feeds and share_list.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class SVideoData {

    /**
     * Unset ints stay 0, so a missing total or nextpage reads as zero rather than as absent.
     */
    private int total;
    private int nextpage;
    private List<SVideoDetailBean> feeds;
    private List<SVideoDetailBean> share_list;

    public List<SVideoDetailBean> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<SVideoDetailBean> feeds) {
        this.feeds = feeds;
    }

    public List<SVideoDetailBean> getShare_list() {
        return share_list;
    }

    public void setShare_list(List<SVideoDetailBean> share_list) {
        this.share_list = share_list;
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

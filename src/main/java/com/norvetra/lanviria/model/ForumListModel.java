/*
 * Holds one page of a forum: its info, the regular threads, the top threads and the next-page
 * value. Both thread lists reuse PortalModel, so one item type serves either list.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class ForumListModel {
    private ForumModel forum_info;
    private int nextpage;
    private List<PortalModel> thread_list;
    private List<PortalModel> top_threadlist;

    public ForumModel getForum_info() {
        return forum_info;
    }

    public int getNextpage() {
        return nextpage;
    }

    public List<PortalModel> getThread_list() {
        return thread_list;
    }

    public List<PortalModel> getTop_threadlist() {
        return top_threadlist;
    }
}

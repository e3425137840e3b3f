/*
 * Response envelope with code, msg and status strings around a DataBean payload, read only through
 * getters. The payload carries two DynamicShareBean lists (feeds and share_list), one share_info
 * of the same type, and a nextpage string.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class UserShareBean {
    private String code;
    private DataBean data;
    private String msg;
    private String status;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * All three share fields use DynamicShareBean, so one item can sit in either list or stand
     * alone as share_info. The status here is separate from the outer envelope's status.
     */
    public static class DataBean {
        private List<DynamicShareBean> feeds;
        private String nextpage;
        private DynamicShareBean share_info;
        private List<DynamicShareBean> share_list;
        private String status;

        public List<DynamicShareBean> getFeeds() {
            return feeds;
        }

        public String getNextpage() {
            return nextpage;
        }

        public DynamicShareBean getShare_info() {
            return share_info;
        }

        public List<DynamicShareBean> getShare_list() {
            return share_list;
        }

        public String getStatus() {
            return status;
        }
    }
}

/*
 * Holds an integer code and a list of entries that each expose only a pid String; DeliverInfoBean
 * declares nothing.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class LogisticsBean {
    private int code;
    private List<DatasBean> datas;

    public int getCode() {
        return code;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String pid;

        public String getPid() {
            return pid;
        }

        public static class DeliverInfoBean {
        }
    }
}

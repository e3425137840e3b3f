/*
 * Serializable record of one vote. The total, the support and against counts, whether the user has
 * voted, and the two percentages are all held as Strings; nothing computes the percentages from
 * the counts, so each value stays as assigned.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;

/**
 * Forum_pageItems 的vote键对应的标记类 <br>
 */

public class Vote implements Serializable {

    public String all;          //投票的总票数
    public String support;
    public String agianst;
    public String is_vote;
    public String support_percent;
    public String agianst_percent;

    /**
     * Lists all six fields, and unset ones print as "null".
     */
    @Override
    public String toString() {
        return "Vote{" +
                "all='" + all + '\'' +
                ", support='" + support + '\'' +
                ", agianst='" + agianst + '\'' +
                ", is_vote='" + is_vote + '\'' +
                ", support_percent='" + support_percent + '\'' +
                ", agianst_percent='" + agianst_percent + '\'' +
                '}';
    }
}

/*
 * Holds one page of DynamicShareBean items together with the int nextpage, both read only through
 * getters.
 */
package com.norvetra.lanviria.model;

import com.norvetra.lanviria.db.bean.DynamicShareBean;

import java.util.List;

public class MallShareModel {
    private List<DynamicShareBean> list;
    private int nextpage;

    public List<DynamicShareBean> getList() {
        return list;
    }

    public int getNextpage() {
        return nextpage;
    }
}

/*
 * Models one page of order entries, reusing IndentBean.OrderListBean, and exposes the JSON key
 * nextpage through PageData's getNextPage.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.base.PageData;

import java.util.List;

public class OrderCommentsBean implements PageData {
    private List<IndentBean.OrderListBean> list;
    private int nextpage;

    public List<IndentBean.OrderListBean> getList() {
        return list;
    }

    @Override
    public int getNextPage() {
        return nextpage;
    }
}

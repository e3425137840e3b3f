/*
 * One titled section for display. It holds a title, an InfoSkipBean named more and a list of
 * HomeVideoBean section entries, all reached through plain getters and setters.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class SectionBean {

    private String title;
    private InfoSkipBean more;
    private List<HomeVideoBean.DataBean.SectionListBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HomeVideoBean.DataBean.SectionListBean> getList() {
        return list;
    }

    public void setList(List<HomeVideoBean.DataBean.SectionListBean> list) {
        this.list = list;
    }

    public InfoSkipBean getMore() {
        return more;
    }

    public void setMore(InfoSkipBean more) {
        this.more = more;
    }
}

/*
 * Holds a formhash and pmid pair as two plain strings with getters and setters; both stay null
 * until set.
 */
package com.norvetra.lanviria.db.bean;

/**
 * 私信对话 -> 获取 url 所需参数
 */
public class MessageDataBean {

    private String formhash;
    private String pmid;

    public String getFormhash() {
        return formhash;
    }

    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }

    public String getPmid() {
        return pmid;
    }

    public void setPmid(String pmid) {
        this.pmid = pmid;
    }
}

/*
 * Write-only pair of an answer id and a question id, with setters but no getters.
 */
package com.norvetra.lanviria.db.bean;

public class GameResultBean {
    private String aid;
    private String qid;

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }
}

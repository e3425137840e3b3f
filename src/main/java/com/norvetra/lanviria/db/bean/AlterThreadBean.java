/*
 * Holds the parts of an existing thread being edited: the forum, post and thread ids, the title
 * and message, the location flag, the special picture, and the list of body items. It is
 * Serializable, so it can be written out whole only if holdpic, threadTitleBean and every element
 * of alterThreadList are serializable too.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlterThreadBean implements Serializable {
    /**
     * A raw list, so the element type is not checked. It is public and can be assigned directly,
     * which skips the copy the setter makes.
     */
    public ArrayList alterThreadList;
    public String fid;
    private SpecialImgBean.SpecialImg holdpic;
    private String message;
    public String pid;
    /**
     * Kept as an int flag; it is 0 unless set.
     */
    private int share_location;
    private ThreadTitleBean threadTitleBean;
    public String tid;
    public String title;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public SpecialImgBean.SpecialImg getHoldpic() {
        return holdpic;
    }

    public void setHoldpic(SpecialImgBean.SpecialImg holdpic) {
        this.holdpic = holdpic;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getShare_location() {
        return share_location;
    }

    public void setShare_location(int share_location) {
        this.share_location = share_location;
    }

    public ThreadTitleBean getThreadTitleBean() {
        return threadTitleBean;
    }

    public void setThreadTitleBean(ThreadTitleBean threadTitleBean) {
        this.threadTitleBean = threadTitleBean;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public ArrayList getAlterThreadList() {
        return alterThreadList;
    }

    public void setAlterThreadList(List alterThreadList) {
        // The setter copies the given list, so later changes to the caller's list are not seen
        // here. A null argument makes the ArrayList constructor throw.
        this.alterThreadList = new ArrayList(alterThreadList);
    }
}

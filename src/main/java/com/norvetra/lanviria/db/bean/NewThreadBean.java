/*
 * Holds mutable thread data: an int id, type and time strings, a title bean and a list of
 * NewAddThread items, all with getters and setters. It implements Serializable, so it can be
 * passed or stored in serialized form. That works only if ThreadTitleBean and NewAddThread are
 * serializable too, otherwise Java serialization throws NotSerializableException.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewThreadBean implements Serializable {
    private int id;
    /**
     * Typed as ArrayList, a Serializable class, so the field's declared type does not itself block
     * serialization.
     */
    private ArrayList<NewAddThread> newAddThreadArrayList;
    private ThreadTitleBean threadTitleBean;
    private String time;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<NewAddThread> getNewAddThreadArrayList() {
        return newAddThreadArrayList;
    }

    public void setNewAddThreadArrayList(ArrayList<NewAddThread> newAddThreadArrayList) {
        this.newAddThreadArrayList = newAddThreadArrayList;
    }

    public ThreadTitleBean getThreadTitleBean() {
        return threadTitleBean;
    }

    public void setThreadTitleBean(ThreadTitleBean threadTitleBean) {
        this.threadTitleBean = threadTitleBean;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

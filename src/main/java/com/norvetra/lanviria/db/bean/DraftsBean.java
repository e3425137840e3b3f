/*
 * Wraps one draft row for a selectable list. It holds a checked flag, a type string, an id and two
 * payload slots, a Shop and a NewThreadBean. Every field has a setter, so callers build and change
 * it themselves rather than only reading parsed data.
 */
package com.norvetra.lanviria.db.bean;

public class DraftsBean {
    /**
     * Primitive boolean, so a new instance starts unchecked until setChecked is called.
     */
    private boolean checked;
    private String draftsType;
    private int id;
    private Shop mshop;
    private NewThreadBean newThreadBean;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDraftsType() {
        return draftsType;
    }

    public void setDraftsType(String draftsType) {
        this.draftsType = draftsType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Shop getMshop() {
        return mshop;
    }

    public void setMshop(Shop mshop) {
        this.mshop = mshop;
    }

    public NewThreadBean getNewThreadBean() {
        return newThreadBean;
    }

    public void setNewThreadBean(NewThreadBean newThreadBean) {
        this.newThreadBean = newThreadBean;
    }
}

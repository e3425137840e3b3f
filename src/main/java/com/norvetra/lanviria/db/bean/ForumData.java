/*
 * Holds a form hash string and an array of ForumDataMap entries, read and written only through
 * plain getters and setters.
 */
package com.norvetra.lanviria.db.bean;

public class ForumData {

    private String formhash;
    private ForumDataMap[] map;

    public String getFormhash() {
        return formhash;
    }

    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }

    public ForumDataMap[] getMap() {
        return map;
    }

    public void setMap(ForumDataMap[] map) {
        this.map = map;
    }
}

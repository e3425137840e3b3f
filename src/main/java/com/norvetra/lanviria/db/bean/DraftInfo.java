/*
 * Public-field record for a saved draft. The fields can be set directly and only time also has a
 * setter, so the getters add no checks.
 */
package com.norvetra.lanviria.db.bean;

public class DraftInfo {
    public int id;
    public String message;
    public String time;
    public String title;
    public String type;

    public int getId() {
        return id;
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
}

/*
 * Plain holder for one ad entry with public fields and no logic. The int constructor sets only id
 * and leaves the other fields null or 0.
 */
package com.norvetra.lanviria.db.bean;

public class Ad {
    public int action;
    public String areaNum;
    public String description;
    public String keyWord;
    public String name;
    public int id;
    public String skin;
    public String target;
    public String tid;
    public String url;
    public String actionUrl;

    public Ad() {
    }

    public Ad(int id) {
        this.id = id;
    }
}

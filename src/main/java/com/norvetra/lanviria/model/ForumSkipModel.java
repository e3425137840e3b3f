/*
 * Carries one forum entry: fid, name, icon, info, remark, origin, target and url as strings, plus
 * an int count that reads 0 when absent. Nothing here assigns the fields, so each stays null
 * unless filled reflectively.
 */
package com.norvetra.lanviria.model;

public class ForumSkipModel {
    private int count;
    private String fid;
    private String icon;
    private String info;
    private String name;
    private String origin;
    private String remark;
    private String target;
    private String url;

    public int getCount() {
        return count;
    }

    public String getFid() {
        return fid;
    }

    public String getIcon() {
        return icon;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public String getRemark() {
        return remark;
    }

    public String getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }
}

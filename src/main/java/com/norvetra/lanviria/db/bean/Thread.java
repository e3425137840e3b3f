/*
 * Serializable, mutable record of one thread: ids, author, counters and text kept as strings, a
 * Vote, an image list and a clickable flag. The int constants are fixed category codes. toString
 * returns subject, and clone is Object's shallow copy.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 帖子主题
 */
public class Thread implements Serializable, Cloneable {
    public static final int YUHUO = 2;
    public static final int JIQIAO = 36;
    public static final int YUJU = 39;
    public static final int YUEDIAO = 50;
    public static final int BREAST = 56;
    public static final int VIDEO = 57;
    public String tid;
    public String author;
    public String authorid;
    public String avatar;
    public String replies;
    public String views;
    public String dateline;
    public String subject;
    public String displayorder;
    public String fid;
    public String type;
    public String is_support;
    public String recommend_add;
    public String skin;
    public String stickreply;
    public String message;
    public Vote vote;
    public String attachment;
    public String reason;
    public String origin;
    public String idtype;
    public String style;
    public String location;
    public String detail_url;
    public ArrayList<Image> images_list;
    /**
     * Starts true for new instances; Java deserialization skips this initializer and restores the
     * stored value instead.
     */
    public boolean clickable = true;

    @Override public String toString() {
        return subject;
    }

    @Override public Object clone() throws CloneNotSupportedException {
        Object object = super.clone();
        return object;
    }
}

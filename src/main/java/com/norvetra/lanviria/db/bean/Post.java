/*
 * Serializable record for one reply in a thread, with author, text, status and counter fields kept
 * as strings, plus an optional nested Comment and a list of images.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 帖子回复
 */
public class Post implements Serializable, Cloneable {
    public String author;
    public String evaluate_score;
    public String position;
    public String avatar;
    public String authorid;
    public String dateline;
    public String first;
    public String level;
    public String location;
    public String manage;
    public String message;
    public String pid;
    public String status;
    public String tid;
    public String total_support;
    public String username;
    public String user_space;
    public String yes_support;
    public String attachment;
    public Comment replay;
    public String toString() {
        return author;
    }
    /**
     * Object.clone is shallow, so the copy shares replay and images_list with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        Object object = super.clone();
        return object;
    }

    public ArrayList<Image> images_list;
}

/*
 * Serializable, cloneable record of one comment: author details, score, time, support count, three
 * extra int ids and two lists of image URLs. toString returns the comment text.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable, Cloneable {
    public String username;
    public String status;
    public String tid;
    public String name;
    public int id;
    public String comment;
    public String score;
    public String addtime;
    public String support;
    public String user_level;
    public String avatar;
    public int m_id;
    public int d_id;
    public int y_id;
    public ArrayList<String> bigUrlArray;
    public ArrayList<String> smallUrlArray;

    public String toString() {
        return comment;
    }

    /**
     * These type codes run from 1 to 6. Nothing in this class reads them, so their use depends on
     * the callers.
     */
    public static final int TYPE_MALL = 1;
    public static final int TYPE_SHOP = 2;
    public static final int TYPE_THREAD = 3;
    public static final int TYPE_LEARN = 4;
    public static final int TYPE_LEARN_ARTICLE = 5;
    public static final int TYPE_LEARN_VIDEO = 6;

    /**
     * The clone is shallow and shares both URL ArrayLists with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

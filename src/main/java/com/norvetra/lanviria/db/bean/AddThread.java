/*
 * Mutable, serializable holder of form and post fields plus an in-memory Bitmap, whose toString
 * returns message.
 */
package com.norvetra.lanviria.db.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AddThread implements Serializable, Cloneable{
    public String formhash;
    public String status;
    public String message;
    public String aid;
    public String uri;
    public String pid;
    public String vid;
    public String tid;
    public String name;
    public Bitmap bitmap;
    public boolean isAlter=false;
    public boolean type;

    public String toString() {
        return message;
    }
    /**
     * Object.clone copies fields shallowly, so the copy shares the same Bitmap and String
     * references as the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

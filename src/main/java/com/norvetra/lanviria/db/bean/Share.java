/*
 * Bundles the title, text, image and url strings for a share. toString gives the title, and clone
 * is a shallow copy.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;

public class Share implements Serializable, Cloneable {
    public String share_title;
    public String share_text;
    public String share_img;
    public String share_url;
    @Override public String toString() {
        return share_title;
    }

    @Override public Object clone() throws CloneNotSupportedException {
        Object object = super.clone();
        return object;
    }
}

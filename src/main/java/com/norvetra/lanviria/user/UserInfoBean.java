/*
 * Serializable data holder with public title, summary, note, selection flag, extra and url fields.
 * toString returns title, and clone makes a shallow field copy.
 */
package com.norvetra.lanviria.user;

import java.io.Serializable;

public class UserInfoBean implements Serializable , Cloneable  {

    public String title;
    public String summary;
    public String note;
    public boolean selected;
    public String extra;
    public String url;

    @Override
    public String toString() {
        return title;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}

/*
 * Holds six string codes, "0" through "5", as constants. Instances carry no fields of their own,
 * and clone returns the Object.clone copy.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;

public class Platform implements Serializable, Cloneable {
    public static final String TEL = "0";
    public static final String WEIXIN = "1";// 微信
    public static final String WEIXIN_CIRCLE = "2";// 微信朋友圈
    public static final String QQ = "3";
    public static final String QZONE = "4";
    public static final String SINA = "5";//新浪微博

    public String toString() {
        return TEL;
    }

    public Object clone() throws CloneNotSupportedException {
        Object object = super.clone();
        return object;
    }
}

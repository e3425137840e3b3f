/*
 * Serializable record of one credit rule, with every value, including max and min, held as a
 * string. toString gives extcredits, and clone is a shallow copy.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;

/**
 * 积分规则
 */
public class Score implements Serializable, Cloneable {
    public String in_name;
    public String extcredits;
    public String totoal_rate;
    public String score;
    public String max;
    public String min;
    public String left;
    public String toString() {
        return extcredits;
    }
    public Object clone() throws CloneNotSupportedException {
        Object object = super.clone();
        return object;
    }
}

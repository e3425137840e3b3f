/*
 * Holds a public info text and a name with no accessors.
 */
package com.norvetra.lanviria.db.bean;

public class Info {
    public String info;
    public String name;
}

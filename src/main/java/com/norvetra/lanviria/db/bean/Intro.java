/*
 * Holds a public icon_hd string and a title with no accessors.
 */
package com.norvetra.lanviria.db.bean;

public class Intro {
    public String icon_hd;
    public String title;
}

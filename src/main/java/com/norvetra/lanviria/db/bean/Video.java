/*
 * A named url that can hold child Video items in sub_item, forming a tree of any depth.
 */
package com.norvetra.lanviria.db.bean;

import java.util.ArrayList;

public class Video {
    public String name;
    public String url;
    public ArrayList<Video> sub_item;
}

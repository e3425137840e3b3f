/*
 * A classification node whose classify_list holds child nodes of the same type. selected_index
 * starts at 0, and classify_list is null when there are no children.
 */
package com.norvetra.lanviria.db.bean;

import java.util.ArrayList;

public class Classify {
    public ArrayList<Classify> classify_list;
    public String id;
    public int selected_index;
    public String title;
}

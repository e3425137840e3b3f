/*
 * Serializable holder of a draft group with an id, title, type and an ArrayList of DraftItem
 * entries. Serializing it also requires DraftItem to be Serializable, since the list is written
 * along with it.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.user.DraftItem;

import java.io.Serializable;
import java.util.ArrayList;

public class DraftsThreadBean implements Serializable {
    private ArrayList<DraftItem> draftsList;
    private int id;
    private String title;
    private String type;

    public ArrayList<DraftItem> getDraftsList() {
        return draftsList;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}

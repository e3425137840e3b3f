/*
 * Serializable, cloneable holder for app settings: version strings, share settings, category and
 * menu lists, fishing lists, hot words and a classification. toString returns config_version.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.model.FishingModel;

import java.io.Serializable;
import java.util.ArrayList;

public class Config implements Serializable, Cloneable {
    public String config_version;
    public Share share;
    public ArrayList<Cate> cateArrayList;
    public ArrayList<Menu> menuArrayList;
    public ArrayList<Menu> forumMenuArrayList;
    public ArrayList<FishingMode> fish;
    /**
     * Unlike fish and fishingModeArrayList, which hold FishingMode, this list holds FishingModel.
     */
    public ArrayList<FishingModel> fishing;
    public ArrayList<FishingMode> fishingModeArrayList;

    public String version;
    public String formhash;
    public String[] hotWords;
    public Classify classify;

    public String toString() {
        return config_version;
    }

    /**
     * The copy is shallow, so the lists and the hotWords array are shared with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


}

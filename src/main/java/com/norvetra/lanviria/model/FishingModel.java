/*
 * Groups a list of FishingDataModel entries under one name and type, so the items in each group
 * keep their own checked state.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class FishingModel {
    private List<FishingDataModel> data;
    private String name;
    private String type;

    public List<FishingDataModel> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}

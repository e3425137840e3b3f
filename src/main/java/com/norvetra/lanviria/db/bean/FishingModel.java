package com.norvetra.lanviria.db.bean;

public class FishingModel {
    private String name;

    public String getName() {
        return name;
    }
}

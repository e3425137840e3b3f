package com.norvetra.lanviria.db.bean;

public class Video {
    public String name;
    public String url;
}

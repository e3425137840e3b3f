/*
 * Plain public-field record pairing a String id with a name.
 */
package com.norvetra.lanviria.db.bean;

public class FishingDataBean {
    public String name;
    public String id;
}

/*
 * Holds an area's id, codes, name and weather code in public fields, with no behaviour.
 */
package com.norvetra.lanviria.db.bean;

public class Area {
    public int citycode;
    public int code;
    public int id;
    public String name;
    public int weatherCode;
}

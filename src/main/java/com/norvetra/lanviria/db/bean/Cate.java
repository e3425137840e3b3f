/*
 * Holds a category's id, name and type as three public strings.
 */
package com.norvetra.lanviria.db.bean;

public class Cate {
    public String cate_id;
    public String name;
    public String type;
}

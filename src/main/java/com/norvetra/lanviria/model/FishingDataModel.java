/*
 * A mutable option entry with id, name, price, type and a checked flag. It is Serializable so it
 * can be passed whole between components, and every field has a setter so callers can build or
 * edit one. price is a string, so sums need parsing, and toggling checked leaves the other fields
 * unchanged.
 */
package com.norvetra.lanviria.model;

import java.io.Serializable;

public class FishingDataModel implements Serializable {
    private boolean checked;
    private String id;
    private String name;
    private String price;
    private String type;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

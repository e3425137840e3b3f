/*
 * Mutable record of goods id, sid, two price strings, storage, a position, a raw list of spec
 * names and a list of integer spec positions. Every field has a setter, so callers fill it step by
 * step rather than only reading it.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class SelectPackageModel {
    private String goods_id;
    private String oprice;
    private int position;
    private String price;
    private String sid;
    /**
     * A raw List, so element types are unchecked: reading an element needs a cast, and a wrong
     * type fails only at that cast.
     */
    private List specNameText;
    /**
     * Holds Integer objects; unboxing a null element to int throws NullPointerException.
     */
    private List<Integer> specValuePositions;
    private String storage;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getOprice() {
        return oprice;
    }

    public void setOprice(String oprice) {
        this.oprice = oprice;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public List getSpecNameText() {
        return specNameText;
    }

    public void setSpecNameText(List specNameText) {
        this.specNameText = specNameText;
    }

    public List<Integer> getSpecValuePositions() {
        return specValuePositions;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list also
     * show here.
     */
    public void setSpecValuePositions(List<Integer> specValuePositions) {
        this.specValuePositions = specValuePositions;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }
}

/*
 * Mutable parameter set for a shop list request. It holds location, city, user, paging fields and
 * several int filter codes that all default to 0, and curPage also starts at 0.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺
 */
public class ShopParam implements Serializable, Cloneable {
    public double lat;
    public double lng;
    public City city;
    public long userId;
    public int curPage = 0;
    public int pageSize;
    public List<Area> countyList;
    public String shopName;
    public int distancType = 0;
    public int juliType = 0;
    public int quyuType = 0;
    public int orderType = 0;
    public int fishingType = 0;
    public int isCharge = 0;
    public int isMap = 0;
    public String range;
    @Override
    public String toString() {
        return shopName;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy is shallow, so the clone shares city and countyList with the original.
        Object object = super.clone();
        return object;
    }

}

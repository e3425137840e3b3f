/*
 * Reads one data object several ways: getShop parses all of it as a Shop, getFormhash reads one
 * string, and getComments and getRecommendShops parse its comments and nearby arrays through
 * fromData. Each call parses again, and every getter gives null when data is missing.
 */
package com.norvetra.lanviria.net.mall;

import com.google.gson.reflect.TypeToken;
import com.norvetra.lanviria.db.bean.Comment;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.net.BaseResponse;

import java.util.List;

/**
 * A shop or spot detail: the data object is the shop itself and also carries the formhash, its
 * comments and the shops nearby.
 */
public class ShopDetailResponse extends BaseResponse {

    public String getFormhash() {
        return json.optJSONObject("data") == null ? null : json.optJSONObject("data").optString("formhash");
    }

    public Shop getShop() {
        return json.optJSONObject("data") == null ? null
                : new com.google.gson.Gson().fromJson(json.optJSONObject("data").toString(), Shop.class);
    }

    public List<Comment> getComments() {
        return fromData("comments", new TypeToken<List<Comment>>() {}.getType());
    }

    public List<Shop> getRecommendShops() {
        return fromData("nearby", new TypeToken<List<Shop>>() {}.getType());
    }
}

// Stand-in for the Easemob customer-service (kefu) SDK's OrderInfo (com.hyphenate.helpdesk.model), which no registry serves: a goods
// card, sent as "msgtype" -> "order".
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

public class OrderInfo extends Content {
    OrderInfo(JSONObject from) {
        super("msgtype", "order", from);
    }

    public OrderInfo title(String title) {
        set("title", title);
        return this;
    }

    public OrderInfo orderTitle(String orderTitle) {
        set("order_title", orderTitle);
        return this;
    }

    public OrderInfo price(String price) {
        set("price", price);
        return this;
    }

    public OrderInfo desc(String desc) {
        set("desc", desc);
        return this;
    }

    public OrderInfo imageUrl(String imageUrl) {
        set("img_url", imageUrl);
        return this;
    }

    public OrderInfo itemUrl(String itemUrl) {
        set("item_url", itemUrl);
        return this;
    }

    public String getDesc() {
        return get("desc");
    }

    public String getPrice() {
        return get("price");
    }

    public String getImageUrl() {
        return get("img_url");
    }

    public String getItemUrl() {
        return get("item_url");
    }
}

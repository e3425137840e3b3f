// Stand-in for the Easemob customer-service (kefu) SDK's VisitorTrack (com.hyphenate.helpdesk.model), which no registry serves: a goods
// card, sent as "msgtype" -> "track".
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

public class VisitorTrack extends Content {
    VisitorTrack(JSONObject from) {
        super("msgtype", "track", from);
    }

    public VisitorTrack title(String title) {
        set("title", title);
        return this;
    }

    public VisitorTrack price(String price) {
        set("price", price);
        return this;
    }

    public VisitorTrack desc(String desc) {
        set("desc", desc);
        return this;
    }

    public VisitorTrack imageUrl(String imageUrl) {
        set("img_url", imageUrl);
        return this;
    }

    public VisitorTrack itemUrl(String itemUrl) {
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

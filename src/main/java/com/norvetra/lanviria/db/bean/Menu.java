/*
 * Implements Skipable with private fields read through getters, alongside public fields such as
 * name, title, prices, pictures, type and target that callers read directly.
 */
package com.norvetra.lanviria.db.bean;

public class Menu implements Skipable {
    public String act_pic;
    private String describe;
    private String extra;
    public String icon;
    private String id;
    private String idtype;
    /**
     * Prices are Strings; no parsing or formatting happens in this class, so callers convert them.
     */
    public String market_price;
    public String name;
    private String origin;
    public String pic;
    public String sale_price;
    private String style;
    public String target;
    private String thumb;
    public String title;
    public String type;
    private String url;

    public String getDescribe() {
        return describe;
    }

    public String getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public String getIdtype() {
        return idtype;
    }

    public String getOrigin() {
        return origin;
    }

    public String getStyle() {
        return style;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}

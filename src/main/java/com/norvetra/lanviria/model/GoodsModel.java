/*
 * Holds one goods entry: name, title, description, image, price, sales number, a top icon, target
 * and url strings, and vouchsafe. All values are strings, so price and salenum must be parsed
 * before any arithmetic, and each stays null unless filled reflectively.
 */
package com.norvetra.lanviria.model;

public class GoodsModel {
    private String desc;
    private String img;
    private String name;
    private String price;
    private String salenum;
    private String target;
    private String title;
    private String top_icon;
    private String url;
    private String vouchsafe;

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSalenum() {
        return salenum;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public String getTop_icon() {
        return top_icon;
    }

    public String getUrl() {
        return url;
    }

    public String getVouchsafe() {
        return vouchsafe;
    }
}

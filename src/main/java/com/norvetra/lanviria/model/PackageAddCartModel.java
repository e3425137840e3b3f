/*
 * Groups an int position with four Strings, allPrice, discount, bl_id and spec_goods_id, set
 * together by one constructor and changeable later through setters.
 */
package com.norvetra.lanviria.model;

public class PackageAddCartModel {
    private int position;
    private String allPrice;
    private String discount;
    private String bl_id;
    private String spec_goods_id;

    /**
     * The only constructor takes all five values in field order, so no empty instance can be
     * built; swapping the two price Strings or the two ids would still compile because they share
     * the String type.
     */
    public PackageAddCartModel(int position, String allPrice, String discount, String bl_id, String spec_goods_id) {
        this.position = position;
        this.allPrice = allPrice;
        this.discount = discount;
        this.bl_id = bl_id;
        this.spec_goods_id = spec_goods_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getBl_id() {
        return bl_id;
    }

    public void setBl_id(String bl_id) {
        this.bl_id = bl_id;
    }

    public String getSpec_goods_id() {
        return spec_goods_id;
    }

    public void setSpec_goods_id(String spec_goods_id) {
        this.spec_goods_id = spec_goods_id;
    }
}

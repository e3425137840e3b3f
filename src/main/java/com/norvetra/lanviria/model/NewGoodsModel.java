/*
 * Holds one goods entry, with prices and sale counts kept as Strings and only goods_id as an int,
 * and implements Parcelable so it can travel in Android Intents and Bundles. writeToParcel and the
 * Parcel constructor must handle the nine fields in the same order, because a Parcel carries
 * values by position, not by name.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewGoodsModel implements Parcelable {

  private int goods_id;
  private String goods_name;
  private String goods_price;
  private String market_price;
  private String goods_image;
  private String sale_num;
  private String sale_tag;
  private String sale_icon;
  private String goods_info;

  public String getGoods_info() {
    return goods_info;
  }

  public void setGoods_info(String goods_info) {
    this.goods_info = goods_info;
  }

  public int getGoods_id() {
    return goods_id;
  }

  public void setGoods_id(int goods_id) {
    this.goods_id = goods_id;
  }

  public String getGoods_name() {
    return goods_name;
  }

  public void setGoods_name(String goods_name) {
    this.goods_name = goods_name;
  }

  public String getGoods_price() {
    return goods_price;
  }

  public void setGoods_price(String goods_price) {
    this.goods_price = goods_price;
  }

  public String getMarket_price() {
    return market_price;
  }

  public void setMarket_price(String market_price) {
    this.market_price = market_price;
  }

  public String getGoods_image() {
    return goods_image;
  }

  public void setGoods_image(String goods_image) {
    this.goods_image = goods_image;
  }

  public String getSale_num() {
    return sale_num;
  }

  public void setSale_num(String sale_num) {
    this.sale_num = sale_num;
  }

  public String getSale_tag() {
    return sale_tag;
  }

  public void setSale_tag(String sale_tag) {
    this.sale_tag = sale_tag;
  }

  public String getSale_icon() {
    return sale_icon;
  }

  public void setSale_icon(String sale_icon) {
    this.sale_icon = sale_icon;
  }

  /**
   * ==================================序列化反序列化===========================================
   */
  @Override public int describeContents() {
    // Returns 0 because no field holds a file descriptor.
    return 0;
  }

  /**
   * Writes goods_id first as an int, then eight Strings; a new field has to be added at the same
   * position here and in the Parcel constructor.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.goods_id);
    dest.writeString(this.goods_name);
    dest.writeString(this.goods_price);
    dest.writeString(this.market_price);
    dest.writeString(this.goods_image);
    dest.writeString(this.sale_num);
    dest.writeString(this.sale_tag);
    dest.writeString(this.sale_icon);
    dest.writeString(this.goods_info);
  }

  /**
   * The no-argument constructor leaves every field null or 0 so callers can fill it through
   * setters.
   */
  public NewGoodsModel() {
  }

  /**
   * Reads values back in the exact order they were written; any mismatch shifts Strings into the
   * wrong fields or misreads the leading int.
   */
  protected NewGoodsModel(Parcel in) {
    this.goods_id = in.readInt();
    this.goods_name = in.readString();
    this.goods_price = in.readString();
    this.market_price = in.readString();
    this.goods_image = in.readString();
    this.sale_num = in.readString();
    this.sale_tag = in.readString();
    this.sale_icon = in.readString();
    this.goods_info = in.readString();
  }

  /**
   * Android looks up this public static CREATOR field by name to rebuild objects from a Parcel,
   * delegating to the protected constructor.
   */
  public static final Parcelable.Creator<NewGoodsModel> CREATOR =
      new Parcelable.Creator<NewGoodsModel>() {
        @Override public NewGoodsModel createFromParcel(Parcel source) {
          return new NewGoodsModel(source);
        }

        @Override public NewGoodsModel[] newArray(int size) {
          return new NewGoodsModel[size];
        }
      };
}

/*
 * Serializable, mutable record of one shop. It mixes location data (province, city, codes, lat and
 * lng), descriptive text, counters kept as strings, photo and fish lists, and an attached
 * AddThread. The int constants 1 to 6 are codes whose names pair ADD, FOCUS or COMMENT with MALL
 * or SHOP. clone is Object's shallow copy, so a clone shares every list and nested object with the
 * original.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.model.FishingDataModel;
import com.norvetra.lanviria.model.FishingPhotoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺
 */
public class Shop implements Serializable, Cloneable {

  public static final int ADD_MALL = 1;
  public static final int FOCUS_MALL = 2;
  public static final int ADD_SHOP = 3;
  public static final int FOCUS_SHOP = 4;
  public static final int COMMENT_MALL = 5;
  public static final int COMMENT_SHOP = 6;
  private static final long serialVersionUID = 6868252275078113284L;
  public String mallID;
  public String hash;
  public String name;
  public String province;
  public String city;
  public String area_code;
  public String city_code;
  public String business;
  public int isCharge;
  public String coverUrl;
  public String identity;
  public String info;
  /**
   * address and status start non-null, as "" and "1", so unset instances report those values
   * rather than null.
   */
  public String address = "";
  public String contacts;
  public String landMark;
  public FishingDataModel charge;
  public String tel;
  public String count;
  public String status = "1";
  /**
   * lng and lat default to 0.0 when unset, which is a valid coordinate rather than a marker for a
   * missing value.
   */
  public double lng;
  public double lat;
  public String description;
  public String fishData;
  public String typeData;
  public String report_count;
  public String comment_count;
  public String time;
  public String follow;
  public long id;
  public String distance;
  public ArrayList<String> smallPicList;
  public ArrayList<FishingPhotoModel> picList;
  public ArrayList<FishingDataModel> fish;
  public AddThread addThread;
  public int daoId;
  public ArrayList<Integer> type;
  public float score;
  public String identify;
  public List<Picture> photoList;

  public String distance_sort;
  public String publish_name;
  public String public_avatar;
  public String vod_attachid;
  public String play_url;
    public long pic_id;
    public long size;
  public String areaNum;
  @Override public String toString() {
    return name;
  }

  @Override public Object clone() throws CloneNotSupportedException {
    Object object = super.clone();
    return object;
  }
}

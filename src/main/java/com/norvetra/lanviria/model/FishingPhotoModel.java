/*
 * Describes one picture or video item with its address, GPS string, id, an int type code and two
 * flags for compression and selection; being Serializable, it can be passed whole where Java
 * serialization is used.
 */
package com.norvetra.lanviria.model;

import java.io.Serializable;

public class FishingPhotoModel implements Serializable {

  public FishingPhotoModel() {
  }

  /**
   * Sets only pic_addr; the other Strings stay null, type stays 0 and both flags start false.
   */
  public FishingPhotoModel(String pic_addr) {
    this.pic_addr = pic_addr;
  }

  public boolean isHasCompress() {
    return hasCompress;
  }

  public String getGps() {
    return gps;
  }

  public void setGps(String gps) {
    this.gps = gps;
  }

  public void setHasCompress(boolean hasCompress) {
    this.hasCompress = hasCompress;
  }

  private String vod_addr;
  private String gps;
  private String pic_addr;
  private String id;
  private boolean hasCompress;
  /**
   * Its getter is isChecked and its setter is setChecked, following the boolean accessor style.
   */
  private boolean isChecked;
  private int type;

  public String getVod_addr() {
    return vod_addr;
  }

  public void setVod_addr(String vod_addr) {
    this.vod_addr = vod_addr;
  }

  public boolean isChecked() {
    return isChecked;
  }

  public void setChecked(boolean checked) {
    isChecked = checked;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getPic_addr() {
    return pic_addr;
  }

  public void setPic_addr(String pic_addr) {
    this.pic_addr = pic_addr;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}

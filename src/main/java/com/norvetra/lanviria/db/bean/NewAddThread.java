/*
 * Mutable record for one piece of a post being composed, tagged with the int codes TEXT, IMG or
 * VIDEO and holding ids, text, a local file, a video path and an optional bitmap. It extends
 * MultiItemEntity so list adapters can handle entries as typed items, and it is Serializable so it
 * can be passed between screens.
 */
package com.norvetra.lanviria.db.bean;

import android.graphics.Bitmap;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.io.Serializable;

public class NewAddThread extends MultiItemEntity implements Serializable {

  public static final int TEXT = 1;
  public static final int IMG = 2;
  public static final int VIDEO = 3;
  public static final String EXTRA_SPECIAL_IMG = "EXTRA_SPECIAL_IMG";
  private static final long serialVersionUID = -5093056312899273199L;
  public String tid;
  public String message = "";
  public String name;
  public String uri;
  public String formhash;
  public String type;

  public String aid;
  /**
   * Marked transient, so Java serialization skips it and a deserialized copy has a null bitmap
   * even when the original held one.
   */
  public transient Bitmap bitmap;
  public String status;
  public String pid;
  public File file;
  public String description;
  public String videoPath;
  public String extra;
  public long size;

  /**
   * Lists every field except size.
   */
  @Override public String toString() {
    return "NewAddThread{" +
        "message='" + message + '\'' +
        ", uri='" + uri + '\'' +
        ", bitmap=" + bitmap +
        ", name='" + name + '\'' +
        ", aid='" + aid + '\'' +
        ", type='" + type + '\'' +
        ", formhash='" + formhash + '\'' +
        ", status='" + status + '\'' +
        ", pid='" + pid + '\'' +
        ", tid='" + tid + '\'' +
        ", file=" + file +
        ", description='" + description + '\'' +
        ", videoPath='" + videoPath + '\'' +
        ", extra='" + extra + '\'' +
        '}';
  }
}

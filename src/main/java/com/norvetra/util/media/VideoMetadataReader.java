/*
 * Wraps one MediaMetadataRetriever opened on a local video file and reads its size, rotation,
 * duration and frames. The constructor fails fast with a RuntimeException on an empty path or a
 * missing file. getDuration also caches the length that getFrameAtTimeStep uses as its bound, so
 * it must be called first. The retriever is held until release().
 */
package com.norvetra.util.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 视频元数据读取
 */

public class VideoMetadataReader {

  private MediaMetadataRetriever retriever;
  /**
   * Set only by getDuration. It stays 0 until then, which makes getFrameAtTimeStep skip its loop
   * and return null.
   */
  private long lastDurationMs = 0;

  public VideoMetadataReader(String videoPath) {
    if (TextUtils.isEmpty(videoPath)) {
      throw new RuntimeException("path must be not null !");
    }
    File file = new File(videoPath);
    if (!file.exists()) throw new RuntimeException("path file   not exists !");
    retriever = new MediaMetadataRetriever();
    retriever.setDataSource(file.getAbsolutePath());
  }

  public MediaMetadataRetriever getRetriever() {
    return retriever;
  }

  /**
   * 获取视频的宽度
   */
  public int getWidth() {
    String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    if (!TextUtils.isEmpty(videoWidth)) {
      // Returns -1 when the metadata has no width. Integer.valueOf throws NumberFormatException on
      // a non-numeric value.
      return Integer.valueOf(videoWidth);
    } else {
      return -1;
    }
  }

  /**
   * 获取视频的高度
   */
  public int getHeight() {
    String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    if (!TextUtils.isEmpty(videoHeight)) {
      return Integer.valueOf(videoHeight);
    } else {
      return -1;
    }
  }

  /**
   * 获取视频当前帧
   */
  public Bitmap getCurrentFrame() {
    // With no time argument, the retriever chooses a representative frame itself.
    return retriever.getFrameAtTime();
  }

  /**
   * 获取视频预设时间的帧
   */
  public Bitmap getFrameAtTimeStep(long timeStep) {
    Bitmap bitmap = null;
    // Walks forward in 1000 ms steps from timeStep until a frame decodes or the cached duration is
    // reached. For example, with a 5000 ms video a request at 3500 tries 3500 and 4500, then
    // returns null.
    while ((timeStep) < lastDurationMs) {
      bitmap = retriever.getFrameAtTime(timeStep * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
      if (null != bitmap) break;
      timeStep += 1000;
    }
    return bitmap;
  }

  /**
   * 获取时长
   */
  public String getDuration() {
    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    // A missing duration caches 0, while the raw string, possibly null, is still returned.
    lastDurationMs = TextUtils.isEmpty(duration) ? 0 : Long.valueOf(duration);
    return duration;
  }

  /**
   * 获取视频元数据的旋转角度
   */
  public int getRotation() {
    int rotation = 0;
    // The rotation key exists only from API 17, so older devices always report 0.
    if (Build.VERSION.SDK_INT >= 17) {
      String rotationShot = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
      if (!TextUtils.isEmpty(rotationShot)) rotation = Integer.valueOf(rotationShot);
    }
    return rotation;
  }

  public void release(){
    if (null!=retriever){
      try {
        retriever.release();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}

/* Stand-in for the cjt2325 camera library (CameraView, com.cjt2325.cameralibrary), which no registry serves: the joined short video. */
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface ShortVideoCameraListener {
    void recordSuccess(String url, Bitmap firstFrame, long videoDuration);
}

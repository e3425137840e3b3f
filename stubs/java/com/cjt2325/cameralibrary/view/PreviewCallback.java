/* Stand-in for the cjt2325 camera library (CameraView, com.cjt2325.cameralibrary), which no registry serves: what the presenter asks of the camera view. */
package com.cjt2325.cameralibrary.view;

import android.graphics.Bitmap;

public interface PreviewCallback {
    void onStateChanged(int state);

    void onRecordResult(int state);

    void showCapturedBitmap(Bitmap bitmap, boolean isVertical);

    void playVideo(Bitmap firstFrame, String url);

    void stopPlayback();

    void setTip(String tip);

    void onPreviewCallback();

    boolean showFocusAnimation(float x, float y);
}

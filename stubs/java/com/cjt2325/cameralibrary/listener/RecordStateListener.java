/* Stand-in for the cjt2325 camera library (CameraView, com.cjt2325.cameralibrary), which no registry serves: a clip starts, ends or is dropped. */
package com.cjt2325.cameralibrary.listener;

public interface RecordStateListener {
    void onRecordStart();

    void onRecordEnd(long time);

    void onRecordCancel();
}

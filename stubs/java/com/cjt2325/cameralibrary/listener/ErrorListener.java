/* Stand-in for the cjt2325 camera library (CameraView, com.cjt2325.cameralibrary), which no registry serves: camera and recorder failures. */
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    /** The camera could not be opened or used. */
    void onError();

    /** Recording has no microphone permission. */
    void AudioPermissionError();

    /** A clip could not be recorded. */
    default void onRecordError() {
    }
}

/* Stand-in for the cjt2325 camera library (CameraView, com.cjt2325.cameralibrary), which no registry serves: what the record button was made to do. */
package com.cjt2325.cameralibrary.listener;

public interface CaptureListener {
    void takePictures();

    void recordShort(long time);

    void recordStart();

    /** The current clip ended; time is the total recorded so far. */
    void recordEnd(long time);

    void recordZoom(float zoom);

    void recordError();

    void recordProgress(long time);

    /** Recording is over for good (the maximum was reached or finishRecord was called). */
    void recordFinish(long time);
}

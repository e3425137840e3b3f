/* Stand-in for the cjt2325 camera library (CameraView, com.cjt2325.cameralibrary), which no registry serves: a click on one of the camera view's own buttons. */
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}

/* Stand-in for the cjt2325 camera library (CameraView, com.cjt2325.cameralibrary), which no registry serves: JCameraView's result listener (the same events as CameraListener). */
package com.cjt2325.cameralibrary.listener;

public interface JCameraListener extends CameraListener {
}

/* Stand-in for the cjt2325 camera library (CameraView, com.cjt2325.cameralibrary), which no registry serves: its camera view (a tap takes a picture, a long press records). Here it is the
 * library's short-video camera view under JCameraView's name.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.util.AttributeSet;

public class JCameraView extends ShortVideoCameraView {

    public JCameraView(Context context) {
        super(context);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

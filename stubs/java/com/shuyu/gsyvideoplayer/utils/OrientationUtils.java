/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: turns the activity
 * to landscape and back, by the fullscreen button or by how the device is held.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final GSYVideoPlayer videoPlayer;
    private OrientationEventListener orientationEventListener;
    private boolean enable = true;
    private boolean land;
    /** Set by a click: the sensor then leaves the orientation alone until the device is turned that way. */
    private boolean clickedLand;
    private boolean clickedPortrait;

    public OrientationUtils(Activity activity, GSYVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // This stub follows the sensor even while the system's auto-rotate setting is off,
                // whereas the library's helper by default leaves the orientation alone then.
                if (!enable || rotation < 0) {
                    return;
                }
                boolean upright = rotation <= 30 || rotation >= 330;
                boolean sideways = (rotation >= 60 && rotation <= 120) || (rotation >= 240 && rotation <= 300);
                if (upright) {
                    if (clickedLand) {
                        return;
                    }
                    clickedPortrait = false;
                    if (land) {
                        setPortrait();
                    }
                } else if (sideways) {
                    if (clickedPortrait) {
                        return;
                    }
                    clickedLand = false;
                    if (!land) {
                        setLandscape(rotation >= 240 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                }
            }
        };
        orientationEventListener.enable();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (orientationEventListener == null) {
            return;
        }
        if (enable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    /** The fullscreen button: landscape when upright, back to portrait when turned. */
    public void resolveByClick() {
        if (land) {
            clickedPortrait = true;
            clickedLand = false;
            setPortrait();
        } else {
            clickedLand = true;
            clickedPortrait = false;
            setLandscape(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Back to portrait; returns how long (ms) the caller may wait for the turn to finish. */
    public int backToProtVideo() {
        if (land) {
            clickedPortrait = true;
            setPortrait();
            return 500;
        }
        return 0;
    }

    public void releaseListener() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
    }

    private void setLandscape(int orientation) {
        land = true;
        activity.setRequestedOrientation(orientation);
    }

    private void setPortrait() {
        land = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}

/*
 * Keeps a static arrow view and turns it about its own centre over 300 ms, leaving it at the end
 * angle. When no view is set, rotateArrow returns at once.
 */
package com.norvetra.lanviria.learn;

import android.view.View;
import android.view.animation.RotateAnimation;

/**
 * What is left of the old learn tab: the arrow beside its classify title, which ClassifyPopWindow
 * turns (0 to 180 degrees as it opens, 180 to 360 as it closes). The tab itself is gone, so no
 * arrow is shown and rotateArrow finds none to turn.
 */
public class LearnFragment {

    private static View arrowView;

    public static void rotateArrow(float fromDegrees, float toDegrees) {
        if (arrowView == null) {
            return;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        // Keeps the arrow at toDegrees after the animation, so a 0 to 180 turn leaves it at 180
        // until the 180 to 360 turn runs.
        animation.setFillAfter(true);
        arrowView.startAnimation(animation);
    }
}

/*
 * Slides a view down into place from 300 pixels above while fading it in; the fade runs 1.5 times
 * the slide duration, so it ends after the slide stops.
 */
package com.norvetra.ui.customview;

import android.view.View;

public class SlideFadeAnimation extends ViewPivotAnimator{
    @Override
    protected void animateView(View target) {
        getAnimatorSet().playTogether(
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationY", new float[]{-300, 0}).setDuration(this.duration),
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "alpha", new float[]{0, 1}).setDuration(this.duration * 3L / 2L)
        );
    }
}

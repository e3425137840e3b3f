/*
 * Shakes a view sideways by animating translationX through the listed values in array order,
 * evenly spaced over the inherited duration, swinging between -25 and 25.
 */
package com.norvetra.ui.customview;

import android.view.View;

public class ShakeAnimation extends ViewPivotAnimator{
    @Override
    protected void animateView(View target) {
        getAnimatorSet().playTogether(
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(target, "translationX", new float[]{0, 0.1F, -25.0F, 0.26F, 25.0F, 0.42F, -25.0F, 0.58F, 25.0F, 0.74F, -25.0F, 0.9F, 1.0F, 0.0F}).setDuration(this.duration)
        );
    }
}

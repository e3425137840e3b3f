package com.norvetra.ui.customview;

import android.view.View;

public class SlideFadeAnimation extends ViewPivotAnimator{
    @Override
    protected void animateView(View target) {
        // The fade lasts 1.5 times the slide, so a 300 ms slide gives a 450 ms fade.
        getAnimatorSet().a(
                com.d.a.l.a(target, "translationY", new float[]{-300, 0}).a_(this.duration),
                com.d.a.l.a(target, "alpha", new float[]{0, 1}).a_(this.duration * 3L / 2L)
        );
    }
}

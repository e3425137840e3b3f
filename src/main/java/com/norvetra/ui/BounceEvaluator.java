/*
 * Maps an animation fraction onto a bounce curve of four parabolic segments, then scales the
 * curve's 0..1 height onto the span between the start and end values.
 */
package com.norvetra.ui;

import android.animation.TypeEvaluator;

/**
 * Float evaluator that lands on the end value with the bounces of a ball dropped on the floor
 * (ease-out bounce). The curve runs in the fraction of the duration that has passed, so the
 * duration given does not change the bounces.
 */
public class BounceEvaluator implements TypeEvaluator<Number> {

    private float duration = 1000f;

    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float start = startValue.floatValue();
        float change = endValue.floatValue() - start;
        float t = fraction;
        float value;
        // Each branch is 7.5625 times the squared distance from its peak, plus the peak's height.
        // The first branch reaches 1 at fraction 1/2.75, and the last reaches exactly 1 at
        // fraction 1.
        if (t < 1 / 2.75f) {
            value = 7.5625f * t * t;
        } else if (t < 2 / 2.75f) {
            t -= 1.5f / 2.75f;
            value = 7.5625f * t * t + 0.75f;
        } else if (t < 2.5f / 2.75f) {
            t -= 2.25f / 2.75f;
            value = 7.5625f * t * t + 0.9375f;
        } else {
            t -= 2.625f / 2.75f;
            value = 7.5625f * t * t + 0.984375f;
        }
        // Example: fraction 0.5 from 0 to 100 falls in the second branch, where t becomes about
        // -0.045 and value 0.7656, giving about 76.6.
        return start + change * value;
    }
}

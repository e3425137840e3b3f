/*
 * Drives a WaveView with two animators played together: one rolls the wave shift from 0 to 1 every
 * second without end, and the other eases the water level once from the start ratio to the target
 * ratio. The setters only store values that start() reads, so they must be called before start()
 * to take effect. start() cancels any running set first, so only one set ever feeds the view, and
 * cancel() stops both animators.
 */
package com.norvetra.ui.wave;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates a WaveView: the waves roll endlessly, and the water rises from the start ratio to the
 * target ratio over the set duration.
 */
public class WaveHelper {

    private final WaveView waveView;
    private long duration = 1000;
    private float startRatio;
    private float targetRatio = 0.5f;
    private AnimatorSet animatorSet;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStartRatio(float startRatio) {
        this.startRatio = startRatio;
    }

    public void setTargetRatio(float targetRatio) {
        this.targetRatio = targetRatio;
    }

    public void start() {
        cancel();
        List<Animator> animators = new ArrayList<>();

        // A shift of 1 moves the waves one whole wavelength, which in WaveView equals the view
        // width, so jumping back to 0 after each loop shows no step.
        ValueAnimator shift = ValueAnimator.ofFloat(0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        shift.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveView.setWaveShiftRatio((Float) animation.getAnimatedValue());
            }
        });
        animators.add(shift);

        // The level slows as it nears the target; with the defaults it rises from 0 to 0.5 in 1000
        // ms.
        ValueAnimator level = ValueAnimator.ofFloat(startRatio, targetRatio);
        level.setDuration(duration);
        level.setInterpolator(new DecelerateInterpolator());
        level.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveView.setWaterLevelRatio((Float) animation.getAnimatedValue());
            }
        });
        animators.add(level);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}

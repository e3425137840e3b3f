/*
 * Subclasses implement only animateView. Callers only call start, which handles the pivot and
 * playback around it.
 */
package com.norvetra.ui.customview;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * Base of the dialog entrance effects: puts the view's pivot at its centre, lets the subclass add
 * its animators to one AnimatorSet, and plays the set.
 */
public abstract class ViewPivotAnimator {

    private final AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Protected so that subclasses can read or change it; 700 is the starting value.
     */
    protected long duration = 700;

    protected abstract void animateView(View target);

    public void start(View target) {
        // The pivot comes from the measured size, so start must run after the target has been
        // measured. Before that, the size is 0 and the pivot sits at the top-left corner.
        target.setPivotX(target.getMeasuredWidth() / 2.0f);
        target.setPivotY(target.getMeasuredHeight() / 2.0f);
        animateView(target);
        animatorSet.start();
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }
}

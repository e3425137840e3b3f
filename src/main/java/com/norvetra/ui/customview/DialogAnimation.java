/*
 * Maps each entrance effect to the animator class that performs it.
 */
package com.norvetra.ui.customview;

/**
 * Entrance effects of NiftyDialogBuilder.
 */
public enum DialogAnimation {
    Shake(ShakeAnimation.class);

    private final Class<? extends ViewPivotAnimator> animatorClass;

    DialogAnimation(Class<? extends ViewPivotAnimator> animatorClass) {
        this.animatorClass = animatorClass;
    }

    public ViewPivotAnimator getAnimator() {
        try {
            // Builds a new animator on every call through the class's no-argument constructor; a
            // failure surfaces as IllegalStateException.
            return animatorClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

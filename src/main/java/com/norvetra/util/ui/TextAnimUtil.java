/*
 * Slides a view horizontally while fading it. animateIn starts it one width off to the right and
 * fully transparent, then animates it into place. animateOut moves it the same distance to the
 * left while fading it out.
 */
package com.norvetra.util.ui;

import android.view.View;

/**
 * Moves a text in from the right and out to the left, fading it, for the quiz questions.
 */
public class TextAnimUtil {

    public static void animateIn(View view, long duration) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        // Before layout the width is 0, so the screen width is used to start the view fully off
        // screen.
        view.setTranslationX(view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels);
        view.animate().translationX(0f).alpha(1f).setDuration(duration).start();
    }

    public static void animateOut(View view, long duration) {
        float distance = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        view.animate().translationX(-distance).alpha(0f).setDuration(duration).start();
    }
}

/*
 * Builds a GradientDrawable with rounded corners in one of three styles, chosen by which
 * constructor is used: fill only, stroke only, or both.
 */
package com.norvetra.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Rounded-rectangle background: filled, outlined, or filled with an outline. Radius and stroke
 * width are in pixels.
 */
public class RoundBackgroundDrawable extends GradientDrawable {

    public RoundBackgroundDrawable(float radius, int fillColor) {
        setCornerRadius(radius);
        setColor(fillColor);
    }

    /** An outline only; the inside stays transparent. */
    public RoundBackgroundDrawable(float radius, float strokeWidth, int strokeColor) {
        setCornerRadius(radius);
        setColor(Color.TRANSPARENT);
        // The stroke width is rounded to whole pixels because setStroke takes an int; 1.5 becomes
        // 2.
        setStroke(Math.round(strokeWidth), strokeColor);
    }

    public RoundBackgroundDrawable(float radius, int fillColor, float strokeWidth, int strokeColor) {
        setCornerRadius(radius);
        setColor(fillColor);
        setStroke(Math.round(strokeWidth), strokeColor);
    }
}

// Stand-in for FlycoRoundView's RoundViewDelegate: holds a round view's fill colour, stroke and
// corner radius and sets them on the view as a GradientDrawable background. The layout may give
// rv_backgroundColor, rv_strokeColor, rv_strokeWidth, rv_cornerRadius and rv_isRadiusHalfHeight
// (read when the app declares those attributes).
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

public class RoundViewDelegate {

    private static final String[] ATTRS = {"rv_backgroundColor", "rv_strokeColor", "rv_strokeWidth", "rv_cornerRadius", "rv_isRadiusHalfHeight"};

    private final View view;
    private int backgroundColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;
    private int cornerRadius;
    private boolean isRadiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        readAttributes(context, attrs);
        setBgSelector();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        if (sorted[0] == 0) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        backgroundColor = a.getColor(Arrays.binarySearch(sorted, ids[0]), backgroundColor);
        strokeColor = a.getColor(Arrays.binarySearch(sorted, ids[1]), strokeColor);
        strokeWidth = a.getDimensionPixelSize(Arrays.binarySearch(sorted, ids[2]), 0);
        cornerRadius = a.getDimensionPixelSize(Arrays.binarySearch(sorted, ids[3]), 0);
        isRadiusHalfHeight = a.getBoolean(Arrays.binarySearch(sorted, ids[4]), false);
        a.recycle();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public void setBgSelector() {
        // Builds one plain drawable with no pressed state, whereas FlycoRoundView's delegate
        // builds a StateListDrawable that also takes the press colours.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(isRadiusHalfHeight ? view.getHeight() / 2f : cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }
}

/*
 * Builds a StateListDrawable for backgrounds that use one color normally and another when pressed,
 * selected or checked. Constructors choose flat ColorDrawables or GradientDrawables with rounded
 * corners. A single radius is taken as dp and converted to pixels through the application context,
 * while a radii array is applied unchanged.
 */
package com.norvetra.ui.customview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.norvetra.lanviria.common.AppContext;
import com.norvetra.util.common.CommonUtils;

public class SelectorDrawable extends StateListDrawable {

    /**
     * Public constructors call this and then register the state entries.
     */
    private SelectorDrawable() {
    }

    public SelectorDrawable(int normalColor, int pressedColor) {
        this();
        setSolidColors(normalColor, pressedColor);
    }

    public SelectorDrawable(int normalColor, int pressedColor, float cornerRadius) {
        this();
        setGradientColors(normalColor, pressedColor, null, cornerRadius);
    }
    /**
     * The same color for both states leaves only the corners, giving a static rounded background.
     */
    public SelectorDrawable(int color,float cornerRadius) {
        this(color,color, cornerRadius);
    }

    public SelectorDrawable(int normalColor, int pressedColor, float[] cornerRadii) {
        this();
        setGradientColors(normalColor, pressedColor, cornerRadii, 0);
    }

    private void setSolidColors(int normalColor, int pressedColor) {
        // StateListDrawable uses the first matching entry, so the highlighted states come before
        // the empty state set, which matches any state and must stay last.
        addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(pressedColor));
        addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(pressedColor));
        addState(new int[]{}, new ColorDrawable(normalColor));
    }

    private void setGradientColors(int normalColor, int pressedColor, float[] cornerRadii, float cornerRadius) {
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(normalColor);
        applyCornerRadius(normal, cornerRadii, cornerRadius);

        // One GradientDrawable instance is shared by all three highlighted states.
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(pressedColor);
        applyCornerRadius(pressed, cornerRadii, cornerRadius);
        addState(new int[]{android.R.attr.state_pressed}, pressed);
        addState(new int[]{android.R.attr.state_selected}, pressed);
        addState(new int[]{android.R.attr.state_checked}, pressed);

        normal.setColor(normalColor);
        addState(new int[]{}, normal);
    }

    private void applyCornerRadius(GradientDrawable drawable, float[] cornerRadii, float cornerRadius) {
        if (cornerRadii != null) {
            // GradientDrawable expects eight values here, two per corner, starting top-left and
            // going clockwise.
            drawable.setCornerRadii(cornerRadii);
        } else {
            drawable.setCornerRadius(CommonUtils.dpToPx(AppContext.application, cornerRadius));
        }
    }
}

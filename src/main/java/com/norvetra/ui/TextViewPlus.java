/*
 * Resizes the compound drawables of a TextView. Sizes come from XML attributes read at
 * construction or from setDrawableSize and are kept per side in two arrays. applyDrawableSizes
 * copies them onto the drawables' bounds, then sets the drawables again so the view lays them out
 * with those bounds.
 */
package com.norvetra.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvetra.lanviria.R;

/**
 * TextView whose compound drawables can be resized, from the TextViewPlus styleable attributes or
 * from code. Sides are numbered as in the styleable: 0 left, 1 right, 2 top, 3 bottom. A size of -1
 * means none was given, and the drawable keeps its own bounds.
 */
public class TextViewPlus extends TextView {

    /** Width and height per side, in styleable order: left, right, top, bottom. */
    private final int[] widths = {-1, -1, -1, -1};
    /**
     * A side is only resized when both its width and its height differ from -1.
     */
    private final int[] heights = {-1, -1, -1, -1};

    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super, so drawables declared in XML already exist when the sizes are
        // applied.
        readAttributes(context, attrs, 0);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus, defStyleAttr, 0);
        // Indices 0..7 are leftHeight, leftWidth, rightHeight, rightWidth, topHeight, topWidth,
        // bottomHeight, bottomWidth, as EditTextPlus reads them.
        for (int i = 0, n = a.getIndexCount(); i < n; i++) {
            int attr = a.getIndex(i);
            // Only the eight size attributes are handled. An even index is a height, an odd one a
            // width, and index / 2 gives the side; for example index 5, topWidth, sets widths[2].
            if (attr >= 0 && attr < 8) {
                int value = a.getDimensionPixelSize(attr, -1);
                if (attr % 2 == 0) {
                    heights[attr / 2] = value;
                } else {
                    widths[attr / 2] = value;
                }
            }
        }
        a.recycle();
        applyDrawableSizes();
    }

    /**
     * Sets the size of the drawable on one side (0 left, 1 right, 2 top, 3 bottom) and applies it.
     */
    public void setDrawableSize(int side, int width, int height) {
        // side must be 0 to 3, or the array access throws. Passing -1 for either size leaves that
        // drawable's current bounds alone.
        widths[side] = width;
        heights[side] = height;
        applyDrawableSizes();
    }

    private void applyDrawableSizes() {
        // getCompoundDrawables is left, top, right, bottom; this maps each to its styleable side.
        Drawable[] drawables = getCompoundDrawables();
        // Drawable index 1 (top) maps to side 2 and index 2 (right) to side 1; left and bottom
        // keep their positions.
        int[] sides = {0, 2, 1, 3};
        for (int i = 0; i < 4; i++) {
            Drawable drawable = drawables[i];
            int side = sides[i];
            if (drawable != null && widths[side] != -1 && heights[side] != -1) {
                drawable.setBounds(0, 0, widths[side], heights[side]);
            }
        }
        // setCompoundDrawables, unlike its intrinsic-bounds variant, keeps the bounds just set.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}

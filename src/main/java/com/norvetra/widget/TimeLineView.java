/*
 * Draws a vertical timeline segment: an optional icon square at the top-left of the padded
 * content, plus optional top and bottom line drawables centred on the icon's horizontal centre.
 * The constructor reads sizes and drawables from styled attributes. updateBounds recomputes every
 * bound when the size changes, and onDraw paints the drawables that are present.
 */
package com.norvetra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.norvetra.lanviria.R;

/**
 * 自定义TimeLineView
 */

public class TimeLineView extends View {

    private Drawable topDrawable, bottomDrawable, iconDrawable;
    private int iconSize = 24;
    private int lineWidth = 12;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indices below are positions in the TimeLineView styleable array; when an attribute
        // is absent, the defaults 24 and 12 are used as raw pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeLineView, defStyleAttr, 0);
        iconSize = typedArray.getDimensionPixelSize(0, iconSize);
        lineWidth = typedArray.getDimensionPixelSize(4, lineWidth);
        topDrawable = typedArray.getDrawable(2);
        bottomDrawable = typedArray.getDrawable(3);
        iconDrawable = typedArray.getDrawable(1);
        typedArray.recycle();
        // Registering this view as the callback lets each drawable request a redraw of the view.
        if (topDrawable != null) {
            topDrawable.setCallback(this);
        }
        if (bottomDrawable != null) {
            bottomDrawable.setCallback(this);
        }
        if (iconDrawable != null) {
            iconDrawable.setCallback(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lines are drawn before the icon, so the icon paints over any overlap. Bounds are set
        // only from onSizeChanged, so nothing is positioned before the first layout.
        if (topDrawable != null) {
            topDrawable.draw(canvas);
        }
        if (bottomDrawable != null) {
            bottomDrawable.draw(canvas);
        }
        if (iconDrawable != null) {
            iconDrawable.draw(canvas);
        }
        super.onDraw(canvas);
    }

    /**
     * Update the bounds of the drawables based on the size of the view
     */
    private void updateBounds() {
        final int paddingLeft = this.getPaddingLeft();
        final int paddingRight = this.getPaddingRight();
        final int paddingTop = this.getPaddingTop();
        final int paddingBottom = this.getPaddingBottom();

        final int contentWidth = this.getWidth() - paddingLeft - paddingRight;
        final int contentHeight = this.getHeight() - paddingTop - paddingBottom;

        Rect drawableRect;
        if (iconDrawable != null) {
            // Lay out the icon in a square at the top-left of the content area
            int allowedSize = Math.min(iconSize, Math.min(contentWidth, contentHeight));
            // Example: a 100x200 view with padding 10 and iconSize 24 gives content 80x180,
            // allowedSize 24 and icon bounds (10,10,34,34).
            iconDrawable.setBounds(paddingLeft, paddingTop, paddingLeft + allowedSize, paddingTop + allowedSize);
            drawableRect = iconDrawable.getBounds();
        } else {
            // If there is no icon, use the entire content area
            drawableRect = new Rect(paddingLeft, paddingTop, paddingLeft + contentWidth, paddingTop + contentHeight);
        }

        // Lay out the top and bottom lines in rectangles above and below the icon
        int lineLeft = drawableRect.centerX() - (lineWidth >> 1);
        // Continuing the example with lineWidth 12: centerX 22 gives lineLeft 16, the top line
        // spans (16,0,28,10) and the bottom line spans (16,34,28,200) to the full view height.
        // Without an icon, the lines cover only the top and bottom padding.
        if (topDrawable != null) {
            topDrawable.setBounds(lineLeft, 0, lineLeft + lineWidth, drawableRect.top);
        }
        if (bottomDrawable != null) {
            bottomDrawable.setBounds(lineLeft, drawableRect.bottom, lineLeft + lineWidth, this.getHeight());
        }
    }
}

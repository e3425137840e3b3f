/*
 * Holds the page count and current page that the caller sets, and draws one circle per page,
 * centred as a row. It listens to no pager, so the caller must call setCurrentPage on every page
 * change.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of small circles, one per page, the current one filled white and the others outlined.
 */
public class Xcircleindicator extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int currentPage;

    public Xcircleindicator(Context context) {
        this(context, null);
    }

    public Xcircleindicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The circles have a 3 dp radius and the outline a 1 dp stroke, both scaled by density.
        radius = 3 * density;
        fillPaint.setColor(0xffffffff);
        strokePaint.setColor(0xffffffff);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
    }

    public void initData(int count, int currentPage) {
        this.count = count;
        this.currentPage = currentPage;
        requestLayout();
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the diameter plus 2 px plus padding; at density 2 that is 6 * 2 + 2 = 14 px
        // before padding. Width takes whatever the parent offers.
        int height = (int) (radius * 2 + 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spacing = radius * 4;
        // The row is centred horizontally. Width 200, count 3 and radius 6 give spacing 24 and
        // centres at 76, 100 and 124. The vertical centre ignores padding. A currentPage outside
        // 0..count-1 leaves every circle outlined, and count 0 draws nothing.
        float x = (getWidth() - spacing * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * spacing, y, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }
}

/*
 * Draws a row of dots for a pager's pages. setupWithViewPager stores the count, registers one page
 * listener and syncs the index. Each page change then calls setCurrentIndex, which reduces the
 * position modulo the count and redraws. onMeasure asks for exactly the row's size plus padding,
 * and onDraw centres the row in whatever width it is given.
 */
package com.norvetra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots under a ViewPager: one dot per page, the current one filled dark, the others light.
 * The page count is the adapter's (setViewPager) or given (setupWithViewPager); positions past it
 * are taken modulo the count.
 */
public class FlycoPageIndicaor extends View {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int currentIndex;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentIndex(position);
        }
    };

    public FlycoPageIndicaor(Context context) {
        this(context, null);
    }

    public FlycoPageIndicaor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlycoPageIndicaor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Dot radius is 3 dp and the gap is 6 dp, so three dots need 30 dp of width.
        radius = 3 * density;
        gap = 6 * density;
        selectedPaint.setColor(0xff43bd1f);
        unselectedPaint.setColor(0xffdddddd);
    }

    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager, viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount());
    }

    public void setupWithViewPager(ViewPager viewPager, int count) {
        this.count = count;
        // Removing the listener first keeps a repeated setup from registering it twice.
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        setCurrentIndex(viewPager.getCurrentItem());
        requestLayout();
    }

    public void setCurrentIndex(int index) {
        // With 5 dots, pager position 7 lights dot 2. Before any count is set, the index is kept
        // as given.
        currentIndex = count > 0 ? index % count : index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Gaps fall only between dots, hence count minus one, and a count of zero adds no gap.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * gap;
        // Starts at the first dot's centre, one radius in from the left edge of the centred row.
        float x = (getWidth() - total) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == currentIndex ? selectedPaint : unselectedPaint);
            x += radius * 2 + gap;
        }
    }
}

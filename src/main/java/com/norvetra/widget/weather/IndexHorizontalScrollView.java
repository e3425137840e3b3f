/*
 * Couples a horizontal scroll position to a chart view. Every scroll, and each draw where the
 * scrollable range has changed, goes through report. report passes the offset and range to the
 * chart, asks the chart which item the offset lies on, and calls the listener only when that index
 * changes. The chart and the listener are both optional; without the chart nothing is reported.
 * The mode switches return to the start and force a fresh report.
 */
package com.norvetra.widget.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of the 24-hour weather/tide chart. It tells the chart how far it is
 * scrolled, so the chart moves its marker, and tells the listener whenever the marked item
 * changes. switchToWeather/switchToTide change the chart's mode and go back to the start.
 */
public class IndexHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollItemIndexListener {
        void onScrollItemIndex(int index);
    }

    private Today24HourView today24HourView;
    private OnScrollItemIndexListener listener;
    /**
     * -1 so the first report always reaches the listener.
     */
    private int lastIndex = -1;
    /**
     * Holds the last raw range, before it is raised to 1. MIN_VALUE never matches a real range, so
     * the first draw with a child always reports.
     */
    private int lastMax = Integer.MIN_VALUE;

    public IndexHorizontalScrollView(Context context) {
        super(context);
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setToday24HourView(Today24HourView today24HourView) {
        this.today24HourView = today24HourView;
    }

    public void setOnScrollItemIndexListener(OnScrollItemIndexListener listener) {
        this.listener = listener;
    }

    public void switchToWeather() {
        if (today24HourView != null) {
            today24HourView.switchToWeather();
        }
        restart();
    }

    public void switchToTide() {
        if (today24HourView != null) {
            today24HourView.switchToTide();
        }
        restart();
    }

    private void restart() {
        // Cleared so the listener hears the index after a switch, even if it is the same number as
        // before.
        lastIndex = -1;
        scrollTo(0, 0);
        // scrollTo(0, 0) fires onScrollChanged only if the position moved. The posted report
        // covers the case where it was already 0, and it runs after whatever is already queued on
        // the main thread.
        post(new Runnable() {
            @Override
            public void run() {
                report(getScrollX());
            }
        });
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        // the chart draws its marker from the position, so it gets one before it first draws
        if (today24HourView != null && getChildCount() > 0 && getChildAt(0).getWidth() - getWidth() != lastMax) {
            report(getScrollX());
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        report(l);
    }

    private void report(int offset) {
        if (today24HourView == null || getChildCount() == 0) {
            return;
        }
        // Content width minus visible width: a 1200 px chart in a 400 px view gives 800.
        int max = getChildAt(0).getWidth() - getWidth();
        lastMax = max;
        // The chart divides by max; while all of it fits, the marker stays on the first item.
        if (max <= 0) {
            max = 1;
        }
        today24HourView.setScrollPosition(offset, max);
        int index = today24HourView.getItemIndexAt(offset);
        if (index != lastIndex) {
            lastIndex = index;
            if (listener != null) {
                listener.onScrollItemIndex(index);
            }
        }
    }
}

/*
 * A ListView that carries an optional FastScroller and passes drawing, touch, adapter and size
 * changes to it. Each hook checks the scroller for null, so while fast scroll is off the view acts
 * as a plain ListView. A fling shows the scroller.
 */
package com.norvetra.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

public class IndexableListView extends ListView {
    private boolean fastScroll = false;
    private FastScroller fastScroller = null;
    private GestureDetector gestureDetector = null;

    public IndexableListView(Context context) {super(context);}

    public IndexableListView(Context context, AttributeSet attrs) {super(context, attrs);}

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {super(context, attrs, defStyle);}

    @Override
    public boolean isFastScrollEnabled() {return fastScroll;}

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        // The scroller is created only once while enabled. Disabling it hides the scroller and
        // drops it, so a new one is built the next time fast scroll is turned on. A scroller
        // created after setAdapter gets no adapter until setAdapter is called again.
        fastScroll = enabled;
        if (fastScroll) {
            if (fastScroller == null)
                fastScroller = new FastScroller(getContext(), this);
        } else {
            if (fastScroller != null) {
                fastScroller.hide();
                fastScroller = null;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Drawn after the list so it appears above the rows.
        if (fastScroller != null)
            fastScroller.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Intercept ListView's touch event
        if (fastScroller != null && fastScroller.onTouchEvent(ev)) return true;

        // Created on the first touch and kept. Its fling callback still checks for the scroller,
        // because fast scroll may be turned off later.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (fastScroller != null)
                        fastScroller.show();
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
            });
        }
        // The result is ignored, and the event still goes on to normal list scrolling below.
        gestureDetector.onTouchEvent(ev);

        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking touches that fall inside the scroller keeps child rows from getting them, and
        // onTouchEvent then gives them to the scroller.
        return (fastScroller != null && fastScroller.contains(ev.getX(), ev.getY())) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);

        if (fastScroller != null)
            fastScroller.setAdapter(adapter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Forwarded so the scroller can lay itself out again for the new width and height.
        if (fastScroller != null)
            fastScroller.onSizeChanged(w, h, oldw, oldh);
    }
}

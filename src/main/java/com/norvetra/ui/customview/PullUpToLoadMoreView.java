/*
 * Stacks two scrollable children vertically and switches between them by scrolling this container.
 * A drag up while the upper child sits at its bottom reveals the lower child, and a drag down
 * while the lower child sits at its top brings the upper child back. Listeners attached in a
 * posted runnable keep topAtBottom and bottomAtTop current. onInterceptTouchEvent reads those
 * flags to take over the gesture, and onTouchEvent moves the content and, on release, picks a page
 * by fling velocity. animateScrollTo and computeScroll then run the settling animation.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class PullUpToLoadMoreView extends ViewGroup {
    public static String TAG = PullUpToLoadMoreView.class.getSimpleName();

    /**
     * Collects every event passed to onTouchEvent so that ACTION_UP can read the release velocity
     * in pixels per second.
     */
    VelocityTracker velocityTracker = VelocityTracker.obtain();
    Scroller scroller = new Scroller(getContext());
    NickScrollView topScrollView;
    NickScrollView bottomScrollView;

    /**
     * Scroll position at which the lower child's top lines up with this view's top, because
     * onLayout stacks the children directly below one another.
     */
    int scrollBottomOffset;
    /**
     * 0 while the upper child is shown and 1 while the lower child is shown; it changes only on a
     * fling in onTouchEvent or in scrollToTop.
     */
    int scrollState = 0;

    int lastTouchY;

    public int touchSlop;

    int minFlingVelocity = 200;

    boolean intercepted;

    /**
     * Both flags are written only by the child scroll listeners and read by onInterceptTouchEvent
     * to decide whether the container may take the drag.
     */
    public boolean bottomAtTop = false;
    public boolean topAtBottom = false;

    public OnScrollBottomListener bottomListener;
    public OnScrollTopListener topListener;

    public PullUpToLoadMoreView(Context context) {
        super(context);
        init();
    }

    public PullUpToLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullUpToLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The work is posted so that it runs after the children have been added; exactly two
     * NickScrollView children are expected, at indexes 0 and 1, or the casts fail.
     */
    private void init() {
        post(new Runnable() {
            @Override
            public void run() {
                topScrollView = (NickScrollView) getChildAt(0);
                bottomScrollView = (NickScrollView) getChildAt(1);
                topScrollView.setScrollListener(new NickScrollView.OnScrollListener() {
                    @Override
                    public void onScrollToBottom() {
                        topAtBottom = true;
                    }

                    @Override
                    public void onScrollToTop() {

                    }

                    @Override
                    public void onScroll(int position) {
                    }

                    @Override
                    public void onNotBottom() {
                        topAtBottom = false;
                    }
                });
                bottomScrollView.setScrollListener(new NickScrollView.OnScrollListener() {
                    @Override
                    public void onScrollToBottom() {
                    }

                    @Override
                    public void onScrollToTop() {

                    }

                    @Override
                    public void onScroll(int position) {
                        if (position == 0) {
                            bottomAtTop = true;
                        } else {
                            bottomAtTop = false;
                        }
                    }

                    @Override
                    public void onNotBottom() {

                    }
                });
                // This is read once, so scrollBottomOffset reflects the upper child's bottom at
                // this moment; until the runnable runs, touchSlop is still 0.
                scrollBottomOffset = topScrollView.getBottom();
                touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e(TAG, "dispatchTouchEvent");
        // Clearing any disallow request a child made on the previous event keeps
        // onInterceptTouchEvent reachable for every event of the gesture.
        this.requestDisallowInterceptTouchEvent(false);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int curTouchY = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e(TAG, "onInterceptTouchEvent------------ACTION_DOWN");
                lastTouchY = curTouchY;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e(TAG, "onInterceptTouchEvent------------ACTION_MOVE");

                if (topAtBottom) {
                    int dy = lastTouchY - curTouchY;

                    // A positive dy means the finger moved up. Interception happens only on the
                    // upper page and only once the movement reaches touch slop.
                    if (dy > 0 && scrollState == 0) {
                        if (dy >= touchSlop) {
                            intercepted = true;
                            // Resetting the anchor means the first scroll in onTouchEvent starts
                            // from the interception point, so the slop distance is not applied as
                            // a jump.
                            lastTouchY = curTouchY;
                        }
                    }
                }

                if (bottomAtTop) {
                    int dy = lastTouchY - curTouchY;

                    // A negative dy is a downward drag, which is taken only while the lower page
                    // is shown and its content is at its top.
                    if (dy < 0 && scrollState == 1) {
                        if (Math.abs(dy) >= touchSlop) {
                            intercepted = true;
                        }
                    }
                }
                break;
        }

        // The flag stays true for the rest of the gesture; it is cleared only on ACTION_UP in
        // onTouchEvent.
        return intercepted;
    }

    public void setScrollBottomListener(OnScrollBottomListener scrollBottomListener) {
        this.bottomListener = scrollBottomListener;
    }

    public void setOnScrollTopListener(OnScrollTopListener topListener) {
        this.topListener = topListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int curTouchY = (int) ev.getY();

        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                Log.e(TAG, "onTouchEvent------------ACTION_MOVE");
                // dy is positive when the finger moves up, which scrolls the content up.
                int dy = lastTouchY - curTouchY;

                // a move that would go above the top is cancelled
                if (getScrollY() + dy < 0) {
                    // The sum reduces to 0; for example, with scrollY 10 and dy -30 it gives -30 +
                    // 10 + 20 = 0.
                    dy = dy + getScrollY() + Math.abs(getScrollY() + dy);
                }

                // do not scroll past the bottom edge of the lower view
                if (getScrollY() + dy + getHeight() > bottomScrollView.getBottom()) {
                    // This sets dy so that the view lands exactly at the lower edge; for example,
                    // with bottom 2000, height 800, scrollY 1150 and dy 100, it gives 100 - (1250
                    // - 1200) = 50, ending at 1200.
                    dy = dy - (getScrollY() + dy - (bottomScrollView.getBottom() - getHeight()));
                }

                scrollBy(0, dy);
                break;
            case MotionEvent.ACTION_UP:
                Log.e(TAG, "onTouchEvent------------ACTION_UP");
                // Releasing the flag lets the next gesture start with children receiving events
                // again.
                intercepted = false;

                // The unit of 1000 gives velocity in pixels per second; a negative value means an
                // upward fling.
                velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = velocityTracker.getYVelocity();

                // On the upper page, only an upward fling faster than 200 px/s moves to the lower
                // page; anything slower springs back to 0.
                if (scrollState == 0) {
                    if (yVelocity < 0 && yVelocity < -minFlingVelocity) {
                        animateScrollTo(scrollBottomOffset);
                        scrollState = 1;
                        if (bottomListener != null) {
                            bottomListener.onScrollBottom(true);
                            Log.e(TAG, "scrollToBottom");
                        }
                    } else {
                        animateScrollTo(0);
                    }
                } else {
                    // On the lower page, only a downward fling faster than 200 px/s returns to the
                    // top; otherwise the view settles back on scrollBottomOffset.
                    if (yVelocity > 0 && yVelocity > minFlingVelocity) {
                        animateScrollTo(0);
                        scrollState = 0;
                        if (topListener != null) {
                            topListener.onScrollTop();
                            Log.e(TAG, "scrollToTop");
                        }
                    } else {
                        animateScrollTo(scrollBottomOffset);
                    }
                }
                break;
        }
        // The anchor is updated after every event so that each ACTION_MOVE scrolls by the change
        // since the previous event.
        lastTouchY = curTouchY;
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        int top = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child is placed below the previous one at its measured height, so the
            // scrollable range runs down to the lower child's bottom.
            child.layout(l, top, r, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }


    /**
     * Starts a relative Scroller animation from the current offset; invalidate triggers drawing,
     * which calls computeScroll for each frame.
     */
    private void animateScrollTo(int end) {
        int begin = this.getScrollY();
        int dy = end - begin;
        scroller.startScroll(this.getScrollX(), this.getScrollY(), 0, dy);
        invalidate();
    }

    public void scrollToTop() {
        animateScrollTo(0);
        scrollState = 0;
        // Also resets the upper child's own scroll, so the container returns to the very start of
        // the content.
        topScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the animation runs; each frame applies the new
        // position and requests another frame until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public interface OnScrollTopListener {
        void onScrollTop();
    }

    public interface OnScrollBottomListener {
        void onScrollBottom(boolean atBottom);
    }

}

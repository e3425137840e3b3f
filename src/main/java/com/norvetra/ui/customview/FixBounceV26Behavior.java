/*
 * AppBarLayout behavior that stops a fling-driven nested scroll from carrying on into the app bar.
 * When constructed from XML, or on the first non-touch pre-scroll, it puts its own OverScroller
 * into the mScroller field two classes up the hierarchy through reflection. During non-touch
 * pre-scrolls it aborts that scroller if it is still running and, when the top offset is 0, stops
 * the nested scroll on the scrolling target. The other overrides log and pass through to the base
 * behavior.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.norvetra.util.log.LogUtil;

import java.lang.reflect.Field;

public class FixBounceV26Behavior extends AppBarLayout.Behavior {
    private OverScroller mFlingScroller;
    private boolean canScroll = true;

    public FixBounceV26Behavior() {
    }


    /**
     * The XML-inflated path binds the scroller at once; the no-argument constructor leaves it to
     * onNestedPreScroll.
     */
    public FixBounceV26Behavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindScrollerValue(context);
    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int axes, int type) {
        LogUtil.log("FixBounceV26Behavior onStartNestedScroll:" + axes);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {

        LogUtil.log("FixBounceV26Behavior onInterceptTouchEvent:" + child.getBottom());
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        return super.setTopAndBottomOffset(offset);
    }

    /** 用自己的 OverScroller 替换父类的 mScroller，以便在非触摸滚动时中止惯性 */
    private void bindScrollerValue(Context context) {
        // mFlingScroller is set before the reflection, so if the field lookup fails the error is
        // only printed and no later call retries it.
        if (null == mFlingScroller) {
            mFlingScroller = new OverScroller(context);
            Field field = null;
            try {
                // Walks two levels up from this class to reach the class that declares mScroller;
                // a missing field or access error lands in the catch.
                field = this.getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(FixBounceV26Behavior.this, mFlingScroller);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, AppBarLayout abl, View dependency) {
        LogUtil.log("FixBounceV26Behavior:" + dependency.getBottom() + "======" + abl.getTop());

        return super.onDependentViewChanged(parent, abl, dependency);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                 @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent,
                                  AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed, int type) {
        LogUtil.logWithTag("FixBounceV26Behavior onNestedPreScroll:  ", "dy" + dy + "  consumed" + consumed[1] + " child.getTranslationY()" + child.getTranslationY() + target);
        // Only non-touch scrolls, which are flings, are handled here; touch drags go straight to
        // the base behavior.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            bindScrollerValue(parent.getContext());
            // Aborting the shared scroller ends any fling the base behavior started on the app
            // bar.
            if (mFlingScroller.computeScrollOffset()) {
                mFlingScroller.abortAnimation();
            }
            int topOffset = getTopAndBottomOffset();
            // An offset of 0 means the app bar is fully expanded; stopping the nested scroll then
            // keeps the fling from moving it further.
            if (topOffset == 0) {
                ViewCompat.stopNestedScroll(target, type);
            }

        }
        // The base pre-scroll still runs afterwards, so the app bar can consume dy as usual.
        super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}

/*
 * Scrolling-view behavior for a CoordinatorLayout child laid out under an AppBarLayout that
 * swallows all vertical nested pre-scroll and otherwise keeps the stock behavior, logging
 * pre-fling and dependent-view changes before delegating.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.norvetra.util.log.LogUtil;

public class HomeScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
  public HomeScrollingViewBehavior() {
  }

  public HomeScrollingViewBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
    LogUtil.log("onDependentViewChanged:onNestedPreScroll" + dy);
    // Reporting the whole dy as consumed, without calling super or moving anything, leaves the
    // nested scrolling child no vertical distance to scroll itself; dx is left untouched.
    consumed[1] = dy;
  }

  @Override
  public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY) {
    LogUtil.log("onDependentViewChanged:onNestedPreFling" + velocityY);
    return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
    LogUtil.log("onDependentViewChanged:" + dependency.getBottom() + "======" + child.getTop());
    // The base behavior still repositions the child relative to the AppBarLayout dependency.
    return super.onDependentViewChanged(parent, child, dependency);
  }

  @Override
  public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
    return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
  }
}

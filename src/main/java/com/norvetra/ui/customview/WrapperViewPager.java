/*
 * A ViewPager whose intercept and dispatch steps catch any exception thrown by the base class,
 * print its stack trace and return false. A failing touch event is therefore reported as not
 * handled instead of propagating up the view tree.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WrapperViewPager extends ViewPager {
  public WrapperViewPager(@NonNull Context context) {
    super(context);
  }

  public WrapperViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }


  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    try {
      return super.onInterceptTouchEvent(ev);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    try {
      return super.dispatchTouchEvent(ev);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
}

/*
 * Draws solid-colour dividers between RecyclerView children and reserves the space for them.
 * getItemOffsets adds dividerSize pixels below each item in vertical mode, or to the right of each
 * item in horizontal mode, and onDraw paints a rectangle into that gap with one shared Paint. In
 * vertical mode the last footerCount attached children get no painted line, but their gap is still
 * reserved. Instances come from the static factories or the public five-argument constructor.
 */
package com.norvetra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {

  private static final int ORIENTATION_HORIZONTAL = 0 ;
  private static final int ORIENTATION_VERTICAL   = 1 ;

  /**
   * The default of 1 means createVertical also leaves the last attached child without a line.
   */
  private int footerCount = 1; //最后这么多个child下面不画分割线，比如footerView
  private int orientation;
  private int dividerSize = 1;
  /**
   * Reused for every rectangle, so drawing does not allocate.
   */
  private Rect bounds = new Rect(0,0,0,0);
  private Paint dividerPaint = new Paint();

  private RecyclerDividerDecoration(Context context, int orientation,@ColorInt int color,int dividerSize) {
    this.orientation = orientation;
    // A size of zero or less keeps the 1-pixel default.
    if(dividerSize > 0 ) {
      this.dividerSize = dividerSize;
    }

    dividerPaint.setColor(color);
  }

  public RecyclerDividerDecoration(Context context,int orientation,int color,int dividerSize,int footerCount) {
    this(context,orientation,color,dividerSize);
    this.footerCount = footerCount;
  }

  @Override
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(canvas, parent, state);
    // A vertical list is separated by horizontal lines, and a horizontal list by vertical lines.
    if(orientation == ORIENTATION_VERTICAL) {
      drawHorizontalDividers(canvas, parent);
    }else {
      drawVerticalDividers(canvas,parent);
    }
  }

  public void drawHorizontalDividers(Canvas canvas,RecyclerView parent) {
    final int left = parent.getPaddingLeft();
    final int right = parent.getWidth() - parent.getPaddingRight();
    final int childCount = parent.getChildCount();

    // If footerCount exceeds childCount, nothing is drawn. For example, with 5 children and
    // footerCount 1, lines go under children 0 to 3.
    if(childCount - footerCount >= 0 ) {
      for (int i = 0; i < childCount - footerCount ; i++) {
        final View child = parent.getChildAt(i);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The line starts just past the child's bottom margin, inside the gap that getItemOffsets
        // reserved.
        final int top = child.getBottom() + params.bottomMargin;
        final int bottom = top + dividerSize ;
        bounds.set(left, top, right, bottom);
        canvas.drawRect(bounds, dividerPaint);
      }
    }
  }

  public void drawVerticalDividers(Canvas canvas,RecyclerView parent) {
    final int top = parent.getPaddingTop();
    final int bottom = parent.getHeight() - parent.getPaddingBottom();
    final int childCount = parent.getChildCount();

    // Horizontal mode draws after every child; footerCount is not applied here.
    for (int i = 0; i < childCount ; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      final int left = child.getRight() + params.rightMargin;
      final int right = left + dividerSize;
      bounds.set(left, top, right, bottom);
      canvas.drawRect(bounds, dividerPaint);
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    if(orientation == ORIENTATION_VERTICAL) {
      // For example, dividerSize 2 gives every item a 2-pixel bottom inset, including footers.
      outRect.set(0, 0, 0, dividerSize);
    }else {
      outRect.set(0, 0, dividerSize, 0);
    }
  }


  public static RecyclerDividerDecoration createVertical(Context context, @ColorInt int color, int dividerSize) {

    return new RecyclerDividerDecoration(context,ORIENTATION_VERTICAL,color,dividerSize);
  }

  public static RecyclerDividerDecoration createVerticalSkipping(Context context, @ColorInt int color, int dividerSize,int footerCount) {

    return new RecyclerDividerDecoration(context,ORIENTATION_VERTICAL,color,dividerSize,footerCount);
  }

  public static RecyclerDividerDecoration createHorizontal(Context context, @ColorInt int color, int dividerSize) {

    return new RecyclerDividerDecoration(context,ORIENTATION_HORIZONTAL,color,dividerSize);
  }


}

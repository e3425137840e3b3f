/*
 * A four-stop slider: a RelativeLayout whose second child is dragged horizontally over the first
 * with a ViewDragHelper, snapped to one of four positions, and reported by index to an
 * OnCheckedItemListener. Sizes start from fixed dp values in the constructor and are recomputed
 * from the real width in onSizeChanged and from the drag view in onLayout. Drags go through the
 * helper callback, which clamps x and pins y, while taps go through handleTouchAction, which
 * shifts the drag view by whole steps. computeScroll drives the settling animation that
 * onViewReleased or setDragViewPosition starts, and settledX and checkedIndex carry state between
 * taps, drags and programmatic moves.
 */
package com.norvetra.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvetra.util.common.CommonUtils;

public class VDHLayout extends RelativeLayout {

   /**
    * Default sizes in dp, used until onSizeChanged and onLayout replace them with measured values.
    */
   private static final int TOTAL_LENGTH_DP =   180 ;
   private static final int CONTAINER_HEIGHT_DP =   40 ;
   private static final int DRAG_VIEW_SIZE_DP =   24 ;

   private static final int POINT_SIZE_DP =   8 ;

   private ViewDragHelper dragHelper;

   private int layoutWidth;
   private int layoutHeight;

   private int dragViewHeight;
   private int dragViewTop;
   private int pointHeight;
   private int averageLength; //point + padding between two point
   private int pointLength;
   private int settledX; //left of the drag view after a tap or setDragViewPosition, used as default in onViewReleased
   private int downX; //x of the last ACTION_DOWN
   private int stepWidth; //a third of the layout width, used to move the drag view on a tap

   /**
    * The last index handed to the listener; a release, a tap or setDragViewPosition updates it.
    */
   private int checkedIndex;

   private OnCheckedItemListener checkedItemListener;

   public VDHLayout(Context context) {
      this(context,null);
   }

   public VDHLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public VDHLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);

      pointHeight = CommonUtils.dpToPx(context,POINT_SIZE_DP);
      // At one pixel per dp this gives pointHeight 8 and pointLength (180 - 48) / 3 = 44, so
      // averageLength is 52 and stepWidth is 60.
      pointLength = ( CommonUtils.dpToPx(context,TOTAL_LENGTH_DP) - pointHeight*6 ) / 3 ;
      dragViewHeight = CommonUtils.dpToPx(context,DRAG_VIEW_SIZE_DP);
      // Centres the drag view in the 40dp container: 20 - 12 = 8dp from the top.
      dragViewTop = CommonUtils.dpToPx(context,CONTAINER_HEIGHT_DP) /2 - dragViewHeight / 2;

      averageLength = pointLength + pointHeight;
      stepWidth = CommonUtils.dpToPx(context,TOTAL_LENGTH_DP) / 3;

      Log.e("VDHLayout","mPointLength:" + pointLength + ", mPointHeight:" + pointHeight + ", mDragViewHeigth:" + dragViewHeight);

      dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {

         @Override
         public boolean tryCaptureView(View child, int pointerId) {
            // Only the drag view can be captured; touches on the background start no drag.
            return child == dragView;
         }

         /**
          * 将拖动视图的左边限制在父容器的水平范围内
          */
         @Override
         public int clampViewPositionHorizontal(View child, int left, int dx) {
            final int leftBound = getPaddingLeft();
            // The rightmost allowed left edge; the left padding is subtracted on this side as
            // well.
            final int leftRight = getWidth() - dragView.getWidth() - leftBound;

            final int newLeft = Math.min( Math.max(left,leftBound) , leftRight);

            return newLeft;
         }

         @Override
         public int clampViewPositionVertical(View child, int top, int dy) {
            // Always the fixed top, so vertical finger motion never moves the view.
            return dragViewTop;
         }

         /**
          * 松手后吸附到四个位置中的一个，并回调选中项
          */
         @Override
         public void onViewReleased(View releasedChild, float xvel, float yvel) {

            // settledX is kept when releaseX matches none of the ranges. With averageLength 52 and
            // dragViewHeight 24, a release at x 10 snaps to 0 (index 0), and one at x 60 snaps to
            // 52 (index 1).
            int left = settledX;
            int checkedIndex = 0;

            if (releasedChild == dragView) {

               int releaseX = (int) releasedChild.getX();

               if(releaseX >= 0 && releaseX < averageLength/2 - dragViewHeight/2) {
                  left = 0 ;
                  checkedIndex = 0;
               }else if(releaseX >= averageLength/2 - dragViewHeight/2 && releaseX < averageLength*2 - dragViewHeight/2 ) {
                  left = averageLength*1 ;
                  checkedIndex = 1;
               }else if( releaseX >= averageLength*2 - pointLength/2 && releaseX < averageLength*3 - dragViewHeight/2 ) {
                  left = averageLength*2 ;
                  checkedIndex = 2;
               }else if(releaseX >= averageLength*3 - dragViewHeight/2 && releaseX <= layoutWidth) {
                  left = averageLength*3 ;
                  checkedIndex = 3;
               }

               // This only starts the animation; computeScroll advances it on each frame that
               // invalidate schedules.
               dragHelper.settleCapturedViewAt(left, dragViewTop);
               if (checkedItemListener != null){
                  // The stored index is updated only when a listener is registered.
                  VDHLayout.this.checkedIndex = checkedIndex;
                  checkedItemListener.onItemChecked(checkedIndex);
               }
               invalidate();
            }

         }

         @Override
         public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            super.onEdgeDragStarted(edgeFlags, pointerId);
         }

         /**
          * 返回水平方向可拖动的范围，返回0则不能水平拖动
          */
         @Override
         public int getViewHorizontalDragRange(View child) {
            // A positive range lets the helper treat horizontal motion as a drag of this child.
            return getMeasuredWidth()- child.getMeasuredWidth();
         }

         @Override
         public int getViewVerticalDragRange(View child) {
            return super.getViewVerticalDragRange(child);
         }

         @Override
         public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
         }
      });
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {

      Log.e("VDHLayout","onInterceptTouchEvent()");

      return  dragHelper.shouldInterceptTouchEvent(ev);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {

      Log.e("VDHLayout","onTouchEvent():" + event.getAction());

      handleTouchAction(event);
      // The tap logic sees each event before the helper does, so a tap's offset is applied first.
      dragHelper.processTouchEvent(event);

      return true; //消费所有触摸事件
   }


   //点击（按下与抬起的x相同）时，按点击位置把拖动视图移动若干格
   private void handleTouchAction(MotionEvent event) {
      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            Log.e("VDHLayout","ACTION_DOWN");

            downX = (int) event.getX();

            break;
         case MotionEvent.ACTION_UP:

            Log.e("VDHLayout","ACTION_UP");

            int touchX = (int) event.getX();

            // Only an up event at the same integer x as the down counts as a tap, so any drag
            // skips this block.
            if(downX == touchX) {

               int deltaX = (int) (touchX - dragView.getX());

               // Steps are counted from the drag view's left edge and rounded up at half a step.
               // With a divisor of 44 + 4 + 12 = 60, a tap 100 right gives 1 with a remainder of
               // 40, so 2 steps. A tap 20 right gives 0 steps. Integer division truncates toward
               // zero, so a tap 16 left gives 0 and then -1: any tap to the left moves at least
               // one step.
               int deltaNum = deltaX / ( pointLength + pointHeight/2 + dragViewHeight/2);

               int deltaSurplus = Math.abs(deltaX % (pointLength + pointHeight/2 + dragViewHeight/2));

               Log.e("VHDLayout","touchX:"+touchX + ", deltaX:"+deltaX + ", deltaNum:"+deltaNum + ", deltaSurplus:"+deltaSurplus + ", mDragViewX:"+dragView.getX());

               if(deltaSurplus < (pointLength + pointHeight/2 + dragViewHeight/2)/2 ) {
                  if(deltaX < 0) {
                     deltaNum --;

                  }
               }else {
                  if(deltaX < 0) {
                     deltaNum --;

                  }else {
                     deltaNum ++;
                  }
               }

               // Each step is 60 - 12 + 4 = 52 in the example sizes, which equals averageLength.
               // The view jumps directly, without helper animation.
               ViewCompat.offsetLeftAndRight(dragView, (stepWidth - dragViewHeight/2 +pointHeight/2)*deltaNum );

               if ( checkedItemListener != null ){
                  checkedIndex = checkedIndex + deltaNum ;
                  checkedItemListener.onItemChecked(checkedIndex);
               }

               // Recorded so that a later release outside every range snaps back here.
               settledX = (int) dragView.getX();

               Log.e("VDHLayout","processTouchEvent:"+ (settledX));
            }
            break;
         default:
            break;
      }
   }


   @Override
   public void computeScroll() {
      // Each call advances the settle by one frame; invalidate keeps computeScroll running until
      // the helper reports completion.
      if(dragHelper.continueSettling(true)) {
         Log.e("VDHLayout","computeScroll()");

         invalidate();
      }
   }


   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b) {
      super.onLayout(changed, l, t, r, b);

      Log.e("VDHLayout","onLayout()");

      // Replaces the dp estimates with the drag view's actual size and position.
      dragViewHeight = dragView.getHeight();
      dragViewTop = dragView.getTop();
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);

      layoutWidth = w;
      layoutHeight = h;

      // For example, a width of 360 gives pointLength (360 - 48) / 3 = 104, stepWidth 120 and
      // averageLength 112.
      pointLength = (layoutWidth - pointHeight*6) /3;
      stepWidth = layoutWidth/3;
      averageLength = pointLength + pointHeight;
      Log.e("VDHLayout","width:"+w+", height:"+h+ ", averageLength:" + averageLength);
   }

   /**
    * The layout needs at least two children; the drag, tap and settle paths all read dragView.
    */
   private View backgroundView;  //first child
   private View dragView;  //second child

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();

      backgroundView = getChildAt(0);
      dragView = getChildAt(1);
   }


   /**
    * Moves to averageLength * position with animation, for example position 2 to 2 *
    * averageLength. settledX and checkedIndex change at once, but the listener is not called.
    */
   public void setDragViewPosition(int position) {
      int touchX  = averageLength*position;
      settledX = touchX;
      checkedIndex = position;
      dragHelper.smoothSlideViewTo(dragView,touchX,dragViewTop);
      invalidate();
   }

   public void setOnCheckedItemListener(OnCheckedItemListener listener) {
      checkedItemListener = listener;
   }

   public interface OnCheckedItemListener {
      void onItemChecked(int position);
   }

}

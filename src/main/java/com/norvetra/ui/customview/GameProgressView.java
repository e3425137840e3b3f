/*
 * Draws a circular countdown: a wide background ring, a narrower arc in the progress colour that
 * starts at 12 o'clock, and the remaining whole seconds as centred text. startCountdown runs a
 * linear animator whose update listener records elapsed play time and invalidates, and onDraw
 * turns that time into a shrinking arc and a falling number. startRestore cancels the countdown
 * and animates restoreProgress up to 100, growing the arc from where the countdown left it back to
 * a full circle. Before either starts, state matches neither constant, so only the ring and the
 * configured seconds are drawn.
 */
package com.norvetra.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.norvetra.lanviria.R;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;

/**
 * 倒计时 控件
 * 三个状态：   无 -》倒计时 -》倒计时结束恢复
 */

public class GameProgressView extends View {

  private static final String TAG = "GameProgressView";
  private final Context context;
  
  private int viewWidth, viewHeight;
  /**
   * Stroke width of the background ring and also the inset of every arc's bounds; derived from the
   * width in updateSizes.
   */
  private float ringSize;
  /**
   * Stroke width of the progress arc, narrower than the ring it sits on.
   */
  private float strokeWidth;
  /**
   * Sweep of the countdown arc at its last draw; restoreSweep grows the arc from this value, so
   * the restore starts where the countdown stopped.
   */
  private float sweepAngle;

  private int countdownSeconds;
  private int restoreDuration;

  private final Paint paint;

  private static final int DEFAULT_RESTORE_DURATION = 200;
  /**
   * End value of the countdown animator; drawing uses play time instead, so only reaching this end
   * value matters, in the finish check.
   */
  private static final float MAX_PROGRESS = 10000f;
  private static final float FULL_PERCENT = 100f;

  
  private static final int STATE_RESTORE = 0x10;
  private static final int STATE_COUNTDOWN = 0x11;
  
  /**
   * Holds STATE_RESTORE, STATE_COUNTDOWN, or the default 0 before either phase has run.
   */
  private int state;

  private ValueAnimator restoreAnimator;
  float restoreProgress;

  private ValueAnimator countdownAnimator;
  private float animatedValue;
  /**
   * Whole seconds truncated from elapsedMillis, so 2999 ms still counts as 2.
   */
  private int elapsedSeconds;
  private float elapsedMillis;

  private final int progressColor;
  private final int backgroundColor;
  private CountdownListener countdownListener;
  GameProgressListener listener;

  private String text;
  private final float textSize;

  public GameProgressView(Context context) {
    this(context, null);
  }

  public GameProgressView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    // Attributes are read by index within the GameProgressView styleable: 0 seconds (default 3), 1
    // restore duration in ms (default 200), 2 background colour, 3 progress colour, 4 text size
    // (default 20 px).
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GameProgressView);
    countdownSeconds = typedArray.getInt(0, 3);
    restoreDuration = typedArray.getInt(1, DEFAULT_RESTORE_DURATION);
    progressColor = typedArray.getColor(3, Color.YELLOW);
    backgroundColor = typedArray.getColor(2, Color.WHITE);
    textSize = typedArray.getDimension(4, 20f);
    typedArray.recycle();

    this.context = context;
    // getWidth and getHeight are still 0 before layout, so the derived sizes stay 0 until
    // onSizeChanged supplies real ones.
    viewWidth = this.getWidth();
    viewHeight = this.getHeight();

    updateSizes();

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setDither(true);

  }

  private void updateSizes() {
    // Integer division happens before widening to float: a 200 px wide view gives ringSize 33 and
    // strokeWidth 14.
    ringSize = viewWidth / 6;
    strokeWidth = viewWidth / 14;
  }

  private void beginCountdown() {
      // The animator is built once and reused across starts.
      if (countdownAnimator == null) {
          // The duration is refreshed from countdownSeconds on every start.
          countdownAnimator = ValueAnimator.ofFloat(0, MAX_PROGRESS).setDuration(countdownSeconds * 1000);
          countdownAnimator.setInterpolator(new LinearInterpolator());
      }
      countdownAnimator.setDuration(countdownSeconds * 1000);
      if (countdownListener == null) {
          countdownListener = new CountdownListener();
      }
      // The update listener is attached on each start because cancelAnimator strips all listeners
      // whenever a countdown or restore is cancelled.
      countdownAnimator.addUpdateListener(countdownListener);
      state = STATE_COUNTDOWN;
      countdownAnimator.start();
  }

  @Override
  protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      //背景
      drawBackgroundRing(canvas);
      //进度
      drawProgress(canvas);

      drawText(canvas);
  }

  //显示在圆环中间的文字
  private void drawText(Canvas canvas) {

    // Text is painted in the background colour, with a 1 dp stroke and the configured size.
    paint.setColor(backgroundColor);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(CommonUtils.dp2px(context, 1.0F));
    paint.setTextSize(textSize);


    if(state == STATE_RESTORE) { //恢复动画中

      // During a restore the number becomes the full countdownSeconds only once progress reaches
      // 100; until then the last countdown text stays on screen.
      if(restoreProgress >= FULL_PERCENT) {
          text = String.valueOf(countdownSeconds);
      }

    }else {
      // Remaining seconds clamped at 0: with 3 seconds and 1.7 s elapsed, elapsedSeconds is 1 and
      // 2 is shown; in the idle state elapsedSeconds is 0, so the full count shows.
      int elapsed = countdownSeconds - elapsedSeconds < 0 ? 0 : countdownSeconds - elapsedSeconds;
      text = String.valueOf(elapsed);
    }

    float textWidth = paint.measureText(text);
    int x = (int) ((viewWidth - textWidth) / 2f);
    // The baseline is shifted by half of descent plus ascent so the glyphs sit vertically centred
    // in the view.
    int y = (int) (getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f);
    canvas.drawText(text, x, y, paint);
  }

  //画出运动的那个圆环
  private void drawProgress(Canvas canvas) {

      paint.setColor(progressColor);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(strokeWidth);

      if(state == STATE_COUNTDOWN) {
        //倒计时中，一部分动画
        sweepAngle = countdownSweep();
        // Arcs start at -90 degrees (12 o'clock) with a negative sweep, so they extend
        // counter-clockwise; bounds inset by half the ring width put the arc on the ring's centre
        // line.
        canvas.drawArc(new RectF(ringSize/2f, ringSize/2f, viewWidth - ringSize/2f, viewHeight - ringSize/2f), -90, -sweepAngle, false, this.paint);

      }else if(state == STATE_RESTORE) { //倒计时结束恢复中

        canvas.drawArc(new RectF(ringSize/2f, ringSize/2f, viewWidth - ringSize/2f, viewHeight - ringSize/2f), -90, -restoreSweep(), false, this.paint);
      }
  }

  //恢复旋转角度
  private float restoreSweep() {
    // Fills the missing part of the circle in proportion to restoreProgress: with sweepAngle 90
    // and progress 50, 135 is added for 225; the result is capped at 360.
    float fullSweep = restoreProgress * (360f - sweepAngle)/ FULL_PERCENT;
    float sweepAll = sweepAngle + fullSweep;
    return sweepAll > 360f ? 360f : sweepAll;
  }

  //大圈的倒计时
  private float countdownSweep() {
    // Elapsed share of the full duration in degrees: 3 seconds with 1500 ms elapsed gives 180, so
    // 180 remains; at or past the full duration the arc is 0.
    float miliCount = elapsedMillis * 360f / (countdownSeconds * 1000);
    return miliCount > 360f ? 0f : 360f - miliCount;
  }

  //背景圆环
  private void drawBackgroundRing(Canvas canvas) {
      paint.setColor(backgroundColor);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(ringSize);
      // Full circle whose stroke equals ringSize, inset by half of it so the stroke stays inside
      // the view.
      canvas.drawArc(new RectF(ringSize/2f, ringSize/2f, viewWidth - ringSize/2f, viewHeight - ringSize/2f),0,360,false,this.paint);

  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);

      // Without an exact width the view asks for 200 px, or less if the parent's AT_MOST limit is
      // smaller; an AT_MOST height follows that width, keeping the view square where the parent
      // allows.
      if (widthMode != MeasureSpec.EXACTLY) {
          if (widthMode == MeasureSpec.AT_MOST) {
              widthSize = Math.min(200, widthSize);
          } else {
              widthSize = 200;
          }
      }
      if (heightMode != MeasureSpec.EXACTLY) {
          if (heightMode == MeasureSpec.AT_MOST) {
              heightSize = Math.min(widthSize, heightSize);
          } else {
              heightSize = 200;
          }
      }
      this.setMeasuredDimension(widthSize, heightSize);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      this.viewWidth = w;
      this.viewHeight = h;
      updateSizes();
  }

  public void startCountdown() {
      beginCountdown();
  }

  public void setRestoreDuration(int duration) {
    this.restoreDuration = duration;
  }

  public void stopCountdown() {
    // Cancels and detaches listeners but leaves state as countdown, so the arc and number freeze
    // at their last values.
    cancelAnimator(countdownAnimator);
  }

  public void setCountdownSeconds(int countdownSeconds) {
    // Applies to the animator duration on the next start, but drawing divides by it immediately.
    this.countdownSeconds = countdownSeconds;
  }

  public void startRestore() {
      // Both animators are stripped and cancelled so no countdown update changes the frozen sweep
      // and the update listener added below is the only one on the restore animator.
      cancelAnimator(restoreAnimator);
      cancelAnimator(countdownAnimator);

      if(restoreAnimator == null) {
          // Built once with the duration current at that moment; later setRestoreDuration calls do
          // not alter an existing animator.
          restoreAnimator = ValueAnimator.ofFloat(FULL_PERCENT).setDuration(restoreDuration);
          restoreAnimator.setInterpolator(new AccelerateInterpolator());
      }

      restoreAnimator.addUpdateListener(animation -> {
          restoreProgress = (float) animation.getAnimatedValue();
          // Completion is reported from the update that reaches 100 rather than from an end
          // callback.
          if (restoreProgress >= FULL_PERCENT && listener != null) {
              listener.onRestoreFinished();
          }
          invalidate();
      });
      restoreAnimator.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation, boolean isReverse) {
              super.onAnimationEnd(animation, isReverse);
          }
      });
      restoreAnimator.start();
      state = STATE_RESTORE;

  }

  /**
   * Removing listeners first means cancelling fires none of their callbacks; the animator object
   * is kept for reuse.
   */
  private void cancelAnimator(ValueAnimator animator) {
      if(animator != null) {
          animator.removeAllListeners();
          animator.removeAllUpdateListeners();
          animator.cancel();
      }
  }

  public void setGameProgressListener(GameProgressListener listener) {
      this.listener = listener;
  }

  @Override
  protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      LogUtil.e(TAG, "onDetachedFromWindow");
    cancelAnimator(countdownAnimator);
    cancelAnimator(restoreAnimator);
  }

    /**
     * Only the update callback takes part here, since beginCountdown registers this object as an
     * update listener.
     */
    class CountdownListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

      @Override
      public void onAnimationStart(Animator animation, boolean isReverse) {

      }

      @Override
      public void onAnimationEnd(Animator animation, boolean isReverse) {
          LogUtil.e(TAG, "onAnimationEnd:");
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
          super.onAnimationRepeat(animation);
          LogUtil.e(TAG, "onAnimationRepeat:");
      }

      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        animatedValue = ((float) animation.getAnimatedValue());
        elapsedMillis = animation.getCurrentPlayTime();
        elapsedSeconds = (int) (elapsedMillis / 1000f);

        // Finish is reported when the whole-second count equals countdownSeconds and the value has
        // reached MAX_PROGRESS, which the linear animator hits only on its final frame.
        if(elapsedSeconds == countdownSeconds) {
          if(animatedValue >= MAX_PROGRESS) {
              if (listener != null) {
                  listener.onCountdownFinished();
              }
          }
        }

        invalidate();
      }
    }

    public interface GameProgressListener {
      void onRestoreFinished();
      void onCountdownFinished();
    }
}

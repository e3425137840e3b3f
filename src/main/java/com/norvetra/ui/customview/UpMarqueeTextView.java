/*
 * A TextView that swaps its text with a vertical slide. setText moves the current text up by the
 * view's height; when that animation ends, the new text is set and slides back into place from
 * below. The slide distance is the view height captured in onDraw, and both animator sets are
 * built lazily and dropped whenever that height changes. This view listens only to the up
 * animation, and that listener is what chains the two steps.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class UpMarqueeTextView extends TextView implements com.nineoldandroids.animation.Animator.AnimatorListener {

  private String text;
  private float textHeight;
  private com.nineoldandroids.animation.AnimatorSet upAnimator;
  private com.nineoldandroids.animation.AnimatorSet downAnimator;

  /**
   * 动画过渡的时间
   */
  private static final int ANIM_DURATION = 400;
  private static final String TAG = "UpMarqueeTextView";

  public UpMarqueeTextView(Context context) {
    super(context);
  }

  public UpMarqueeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // textHeight is refreshed on each draw; when it changes, the animators are dropped so they are
    // rebuilt with the new height on next use.
    float height = getHeight();
    if (height != textHeight) {
      textHeight = height;
      upAnimator = null;
      downAnimator = null;
    }
  }

  /**
   * The two animators target the same property over the same range and play together, so the pair
   * moves the view as one motion from 0 up to -textHeight.
   */
  private void buildUpAnimator() {
    com.nineoldandroids.animation.ObjectAnimator translationUp1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(this, "translationY", new float[]{0.0F, -textHeight});
    com.nineoldandroids.animation.ObjectAnimator translationUp2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(this, "translationY", new float[]{0.0F, -textHeight});

    upAnimator = new com.nineoldandroids.animation.AnimatorSet();
    upAnimator.play(translationUp1).with(translationUp2);
    upAnimator.setDuration(ANIM_DURATION);
    // Only the up set has this view as its listener, so onAnimationEnd runs once per up slide and
    // never for the down slide.
    upAnimator.addListener(this);
  }

  private void buildDownAnimator() {
    // The animation starts textHeight below the resting position and returns to 0, so the new text
    // enters from below.
    com.nineoldandroids.animation.ObjectAnimator translationDown = com.nineoldandroids.animation.ObjectAnimator.ofFloat(this, "translationY", new float[]{textHeight, 0.0F});

    downAnimator = new com.nineoldandroids.animation.AnimatorSet();
    downAnimator.play(translationDown);
    downAnimator.setDuration(ANIM_DURATION);
  }

  /**
   * Null or empty text is ignored, and the visible text only changes when the up slide ends.
   * Before the first draw textHeight is 0, so the slide covers no distance.
   */
  public void setText(String text) {
    if (!TextUtils.isEmpty(text)) {
      this.text = text;

      if (upAnimator == null) {
        buildUpAnimator();
      }
      upAnimator.start();
    }
  }

  @Override
  public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
  }

  // 结束动画
  @Override
  public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
    // super.setText skips the animated overload and puts the stored text in place while the view
    // is still shifted up by its full height.
    super.setText(text);
    if (downAnimator == null) {
      buildDownAnimator();
    }
    downAnimator.start();
  }

  @Override
  public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
  }

  @Override
  public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
  }
}

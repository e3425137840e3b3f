package com.norvetra.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * setText(String) overloads rather than replaces TextView's setText(CharSequence), so only calls
 * with a String argument reach it.
 */
public class UpMarqueeTextView extends TextView implements com.d.a.a_2.a_3 {

  private String text;
  private float textHeight;
  private com.d.a.d upAnimator;
  private com.d.a.d downAnimator;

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
    // textHeight is refreshed on each draw, but the animators capture it when first built and are
    // reused, so a later size change does not reach them.
    textHeight = getHeight();
  }

  private void buildUpAnimator() {
    com.d.a.l translationUp1 = com.d.a.l.a(this, "translationY", new float[]{0.0F, -textHeight});
    com.d.a.l translationUp2 = com.d.a.l.a(this, "translationY", new float[]{0.0F, -textHeight});

    upAnimator = new com.d.a.d();
    upAnimator.a(translationUp1).b(translationUp2);
    upAnimator.c(ANIM_DURATION);
    upAnimator.a(this);
  }

  private void buildDownAnimator() {
    // Runs from textHeight back to 0, mirroring the up animator's 0 to -textHeight values.
    com.d.a.l translationDown = com.d.a.l.a(this, "translationY", new float[]{textHeight, 0.0F});

    downAnimator = new com.d.a.d();
    downAnimator.a(translationDown);
    downAnimator.c(ANIM_DURATION);
  }

  public void setText(String text) {
    // Null or empty text is ignored and the shown text stays.
    if (!TextUtils.isEmpty(text)) {
      this.text = text;

      if (upAnimator == null) {
        buildUpAnimator();
      }
      upAnimator.a();
    }
  }

  @Override
  public void a(com.d.a.a_2 animation) {
  }

  // 结束动画
  @Override
  public void c(com.d.a.a_2 animation) {
    // super.setText bypasses this class's overload, so no new up animation starts here.
    super.setText(text);
    if (downAnimator == null) {
      buildDownAnimator();
    }
    downAnimator.a();
  }

  @Override
  public void b(com.d.a.a_2 animation) {
  }

  @Override
  public void d(com.d.a.a_2 animation) {
  }
}

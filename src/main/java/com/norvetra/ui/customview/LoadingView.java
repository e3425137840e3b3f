/*
 * Loading placeholder that inflates the pager_loading layout into itself and spins its mouse and
 * two eye views with identical endless counter-clockwise rotations of 1.5 s each. setupAnimations
 * builds the content and animations; it runs from the one-argument constructor for views made in
 * code and from onFinishInflate for views inflated from XML. onVisibilityChanged then starts the
 * rotations when the view becomes visible and cancels them otherwise.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.norvetra.lanviria.R;

/**
 * loading页面，1.5秒 1个循环
 */

public class LoadingView extends LinearLayout {


  /**
   * Shared MATCH_PARENT params for the inflated content.
   */
  private final ViewGroup.LayoutParams layoutParams;
  private RotateAnimation mouseAnimation, leftEyeAnimation, rightEyeAnimation;

  public LoadingView(Context context) {
    super(context);
    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    setupAnimations();
  }

  public LoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    setupAnimations();
  }

  private void setupAnimations() {

    // Inflated without a parent, so the layout's root params are dropped; the explicit params
    // passed to addView make it fill this view.
    View root = LayoutInflater.from(getContext()).inflate(R.layout.pager_loading, null);
    View mouse = root.findViewById(R.id.mouse);
    View leftEye = root.findViewById(R.id.eye_left);
    View rightEye = root.findViewById(R.id.eye_right);

    // Index 0 places the content before any children declared in XML, so it draws beneath them.
    addView(root, 0, layoutParams);

    // Rotating from 360 to 0 degrees turns counter-clockwise, pivoting on the view's own centre.
    mouseAnimation = new RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    mouseAnimation.setRepeatCount(Animation.INFINITE);
    mouseAnimation.setDuration(1500L);

    leftEyeAnimation = new RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    leftEyeAnimation.setRepeatCount(Animation.INFINITE);
    leftEyeAnimation.setDuration(1500L);

    rightEyeAnimation = new RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    rightEyeAnimation.setRepeatCount(Animation.INFINITE);
    rightEyeAnimation.setDuration(1500L);

    LinearInterpolator linearInterpolator = new LinearInterpolator();
    mouseAnimation.setInterpolator(linearInterpolator);
    leftEyeAnimation.setInterpolator(linearInterpolator);
    rightEyeAnimation.setInterpolator(linearInterpolator);
    mouse.setAnimation(mouseAnimation);

    leftEye.setAnimation(leftEyeAnimation);
    rightEye.setAnimation(rightEyeAnimation);
  }

  @Override
  protected void onVisibilityChanged(@NonNull android.view.View changedView, int visibility) {
      super.onVisibilityChanged(changedView, visibility);
      // Visible restarts all three rotations; any other visibility cancels them.
      if(visibility == VISIBLE) {
          mouseAnimation.start();
          leftEyeAnimation.start();
          rightEyeAnimation.start();
      }else {

          mouseAnimation.cancel();
          leftEyeAnimation.cancel();
          rightEyeAnimation.cancel();
      }

  }
}

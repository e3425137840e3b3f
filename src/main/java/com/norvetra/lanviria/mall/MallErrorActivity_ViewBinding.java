/*
 * Connects MallErrorActivity's annotated fields to the views in its layout, looking each one up by
 * id under the given root and casting it to the field's type. The three video image views also get
 * click listeners that forward to the activity's onClick, which lets repeated taps in quick
 * succession be dropped. unbind reverses this: it nulls the activity's fields, detaches the
 * listeners and clears the kept views, and it can run only once.
 */
package com.norvetra.lanviria.mall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

/**
 * Holds the activity and the three clickable views so that unbind can undo exactly what the
 * constructor set up.
 */
public class MallErrorActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private MallErrorActivity target;

  private View takeVideoView;

  private View retakeVideoView;

  private View videoView;

  @UiThread
  public MallErrorActivity_ViewBinding(MallErrorActivity target) {
    // With no root given, the activity window's decor view is searched, so every bound id must be
    // in the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallErrorActivity_ViewBinding(final MallErrorActivity target, View source) {
    super(target, source);

    this.target = target;

    // One variable is reused for each clickable view: the view is found, cast into its field and
    // saved for unbind before its listener is attached.
    View view;
    // The required lookups throw if an id is missing or has the wrong type, so a layout change
    // fails here when the screen opens rather than later.
    target.mEtQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'mEtQuestion'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_take_video, "field 'mIvTakeVideo' and method 'onClick'");
    target.mIvTakeVideo = Utils.castView(view, R.id.iv_take_video, "field 'mIvTakeVideo'", ImageView.class);
    takeVideoView = view;
    // The debouncing listener drops repeated taps arriving in quick succession before they reach
    // onClick, so one tap does not start the recorder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTakeTip = Utils.findRequiredViewAsType(source, R.id.tv_take_tip, "field 'mTvTakeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_retake_video, "field 'mIvRetakeVideo' and method 'onClick'");
    target.mIvRetakeVideo = Utils.castView(view, R.id.iv_retake_video, "field 'mIvRetakeVideo'", ImageView.class);
    retakeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'mIvVideo' and method 'onClick'");
    target.mIvVideo = Utils.castView(view, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlVideoBefore = Utils.findRequiredViewAsType(source, R.id.ll_video_before, "field 'mLlVideoBefore'", LinearLayout.class);
    target.mLlVideoAfter = Utils.findRequiredViewAsType(source, R.id.ll_video_after, "field 'mLlVideoAfter'", LinearLayout.class);
    // These two are bound as plain Views because the activity only toggles their visibility.
    target.mflOther = Utils.findRequiredView(source, R.id.fl_other, "field 'mflOther'");
    target.mRlRepetition = Utils.findRequiredView(source, R.id.rl_repetition, "field 'mRlRepetition'");
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'tv_shop_name'", TextView.class);
    target.iv_shop_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'iv_shop_logo'", ImageView.class);
    target.rb_shop_score = Utils.findRequiredViewAsType(source, R.id.shop_rating_score, "field 'rb_shop_score'", RatingBar.class);
    target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'tv_shop_address'", TextView.class);
    target.tv_shop_distance = Utils.findRequiredViewAsType(source, R.id.shop_distance, "field 'tv_shop_distance'", TextView.class);
    target.tv_shop_money = Utils.findRequiredViewAsType(source, R.id.shop_money, "field 'tv_shop_money'", TextView.class);
  }

  @Override
  public void unbind() {
    MallErrorActivity target = this.target;
    // A second unbind fails here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtQuestion = null;
    target.mEtPhone = null;
    target.mIvTakeVideo = null;
    target.mTvTakeTip = null;
    target.mIvRetakeVideo = null;
    target.mIvVideo = null;
    target.mLlVideoBefore = null;
    target.mLlVideoAfter = null;
    target.mflOther = null;
    target.mRlRepetition = null;
    target.tv_shop_name = null;
    target.iv_shop_logo = null;
    target.rb_shop_score = null;
    target.tv_shop_address = null;
    target.tv_shop_distance = null;
    target.tv_shop_money = null;

    // Listeners are detached from the saved views, which still hold a listener capturing the
    // activity, and only then are those views released.
    takeVideoView.setOnClickListener(null);
    takeVideoView = null;
    retakeVideoView.setOnClickListener(null);
    retakeVideoView = null;
    videoView.setOnClickListener(null);
    videoView = null;

    super.unbind();
  }
}

/*
 * Binds TrimVideoActivity's video surface, thumbnail list, and trim and effect panels with their
 * indicator views into the activity's fields, using Butter Knife. Four views, for the next step,
 * back and the two tabs, forward clicks to the activity's single onClick through debouncing
 * listeners. They are kept in fields only so that unbind can detach them. unbind nulls the
 * activity's fields, removes those listeners and then unbinds the superclass, and a second call
 * throws.
 */
package com.norvetra.lanviria.home.video;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.marvhong.videoeffect.GPUVideoView;

public class TrimVideoActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private TrimVideoActivity target;

  /**
   * Each of these four fields holds a clickable view only so that unbind can remove its listener;
   * none of them is exposed to the activity.
   */
  private View viewStepNext;

  private View viewBack;

  private View viewTrimTab;

  private View viewEffectTab;

  @UiThread
  public TrimVideoActivity_ViewBinding(TrimVideoActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrimVideoActivity_ViewBinding(final TrimVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The video view is cast to GPUVideoView, so the layout element with this id must be of that
    // type or binding throws.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.glsurfaceview, "field 'mVideoView'", GPUVideoView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvShootTip = Utils.findRequiredViewAsType(source, R.id.video_shoot_tip, "field 'mTvShootTip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_thumb_listview, "field 'mRecyclerView'", RecyclerView.class);
    target.positionIcon = Utils.findRequiredViewAsType(source, R.id.positionIcon, "field 'positionIcon'", ImageView.class);
    target.seekBarLayout = Utils.findRequiredViewAsType(source, R.id.id_seekBarLayout, "field 'seekBarLayout'", LinearLayout.class);
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.layout_surface_view, "field 'mRlVideo'", RelativeLayout.class);
    // The two indicator views use findRequiredView without a type check, so any view type with
    // these ids is accepted.
    target.mViewTrimIndicator = Utils.findRequiredView(source, R.id.view_trim_indicator, "field 'mViewTrimIndicator'");
    target.mViewEffectIndicator = Utils.findRequiredView(source, R.id.view_effect_indicator, "field 'mViewEffectIndicator'");
    target.mLlTrimContainer = Utils.findRequiredViewAsType(source, R.id.ll_trim_container, "field 'mLlTrimContainer'", LinearLayout.class);
    target.mHsvEffect = Utils.findRequiredViewAsType(source, R.id.hsv_effect, "field 'mHsvEffect'", HorizontalScrollView.class);
    target.mLlEffectContainer = Utils.findRequiredViewAsType(source, R.id.ll_effect_container, "field 'mLlEffectContainer'", LinearLayout.class);
    // These click-only views get no field in the activity. The description names only the method
    // and appears in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_step_next, "method 'onClick'");
    viewStepNext = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The trim and effect tabs share the same onClick as next and back, so onClick must tell them
    // apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_trim_tab, "method 'onClick'");
    viewTrimTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_effect_tab, "method 'onClick'");
    viewEffectTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TrimVideoActivity target = this.target;
    // A repeated unbind throws here instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mTvTitle = null;
    target.mTvShootTip = null;
    target.mRecyclerView = null;
    target.positionIcon = null;
    target.seekBarLayout = null;
    target.mRlVideo = null;
    target.mViewTrimIndicator = null;
    target.mViewEffectIndicator = null;
    target.mLlTrimContainer = null;
    target.mHsvEffect = null;
    target.mLlEffectContainer = null;

    // Listeners are removed as well as fields nulled. Otherwise the views would keep calling
    // onClick on an activity whose bindings are gone.
    viewStepNext.setOnClickListener(null);
    viewStepNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTrimTab.setOnClickListener(null);
    viewTrimTab = null;
    viewEffectTab.setOnClickListener(null);
    viewEffectTab = null;

    // The superclass is unbound last, after every field and listener of this class is released.
    super.unbind();
  }
}

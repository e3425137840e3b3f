/*
 * Binds WeatherActivity's annotated view fields. The constructor looks up each id in the source
 * view and assigns it with its cast type, and unbind sets every field back to null and then clears
 * the base binding.
 */
package com.norvetra.lanviria.home.weather;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.RainView;
import com.norvetra.widget.FlycoPageIndicaor;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class WeatherActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private WeatherActivity activity;

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target) {
    // The one-argument form uses the window's decor view as the place to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    super(target, source);

    this.activity = target;

    // Each lookup fails with an exception if the id is missing or has the wrong type; the quoted
    // field name is used in that error message.
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIvReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    target.mLlCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'mLlCity'", LinearLayout.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mPageIndicaor = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'mPageIndicaor'", FlycoPageIndicaor.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mRainView = Utils.findRequiredViewAsType(source, R.id.rainview, "field 'mRainView'", RainView.class);
    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'mRlTitleBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WeatherActivity target = this.activity;
    // Because activity is cleared on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mRlRoot = null;
    target.mIvBg = null;
    target.mViewPager = null;
    target.mIvReturn = null;
    target.mLlCity = null;
    target.mSmartTabLayout = null;
    target.mPageIndicaor = null;
    target.mIvShare = null;
    target.mRainView = null;
    target.mRlTitleBar = null;

    super.unbind();
  }
}

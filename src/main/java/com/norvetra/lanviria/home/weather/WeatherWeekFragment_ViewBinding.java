/*
 * Binds and unbinds the six view fields of WeatherWeekFragment. The constructor looks up each one
 * in the source view by id and stores it in the fragment, and unbind sets them all back to null.
 */
package com.norvetra.lanviria.home.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.norvetra.lanviria.R;
import com.norvetra.widget.CircleProgressView;

public class WeatherWeekFragment_ViewBinding implements Unbinder {
  private WeatherWeekFragment target;

  @UiThread
  public WeatherWeekFragment_ViewBinding(WeatherWeekFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type, and the message names the field.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'mProgressView'", CircleProgressView.class);
    target.mTvTempMax = Utils.findRequiredViewAsType(source, R.id.tv_temp_max, "field 'mTvTempMax'", TextView.class);
    target.mTvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'mTvTipsTitle'", TextView.class);
    target.mTvTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'mTvTipsContent'", TextView.class);
    target.mRvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'mRvArticle'", RecyclerView.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxlayout, "field 'mFlexboxLayout'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherWeekFragment target = this.target;
    // A second unbind throws because the first call clears the target. Clearing it before the
    // fields keeps any later call failing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.mTvTempMax = null;
    target.mTvTipsTitle = null;
    target.mTvTipsContent = null;
    target.mRvArticle = null;
    target.mFlexboxLayout = null;
  }
}

/*
 * Binds the back arrow, title, scroll view, day strip and content pager of WeatherWeekActivity
 * after the base bindings, and clears them again in unbind. The one-argument constructor roots the
 * lookups at the window's decor view.
 */
package com.norvetra.lanviria.home.weather;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.widget.DynamicHeightViewPager;

public class WeatherWeekActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses it to tell whether the bindings were
   * already cleared.
   */
  private WeatherWeekActivity target;

  @UiThread
  public WeatherWeekActivity_ViewBinding(WeatherWeekActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherWeekActivity_ViewBinding(WeatherWeekActivity target, View source) {
    // super runs first, so the base fields are bound before these. A missing id or a view of the
    // wrong class throws with the field named in the message.
    super(target, source);
    this.target = target;

    target.mIvReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_root, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'mRvWeek'", RecyclerView.class);
    // vp_content must be a DynamicHeightViewPager in the layout, because the activity calls
    // resetHeight on it.
    target.mVpVontent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpVontent'", DynamicHeightViewPager.class);
  }

  @Override
  public void unbind() {
    WeatherWeekActivity target = this.target;
    // A second call throws. The own fields are set to null before super.unbind releases the base
    // ones, the reverse of the order used in the constructor.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvReturn = null;
    target.mTvTitle = null;
    target.mNestedScrollView = null;
    target.mRvWeek = null;
    target.mVpVontent = null;

    super.unbind();
  }
}

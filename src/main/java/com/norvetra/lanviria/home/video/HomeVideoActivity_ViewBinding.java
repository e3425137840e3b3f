/*
 * Wires a HomeVideoActivity to its layout with Butter Knife. The constructor looks up the pager,
 * the two tab labels and the refresh icon into the activity's fields, and routes clicks on the
 * refresh and return views to the activity's onClick through debouncing listeners. unbind reverses
 * this by clearing the fields and listeners, and it may run only once per binding.
 */
package com.norvetra.lanviria.home.video;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class HomeVideoActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private HomeVideoActivity target;

  private View viewThreadBarReturn;

  private View viewThreadRefresh;

  @UiThread
  public HomeVideoActivity_ViewBinding(HomeVideoActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeVideoActivity_ViewBinding(final HomeVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLeftTab = Utils.findRequiredViewAsType(source, R.id.title_place, "field 'mLeftTab'", RoundTextView.class);
    target.mRightTab = Utils.findRequiredViewAsType(source, R.id.title_shop, "field 'mRightTab'", RoundTextView.class);
    // The refresh view is both the mIvSearch field and a click target. It is fetched once without
    // a type and then cast, and it is kept in viewThreadRefresh so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.thread_Refresh, "field 'mIvSearch' and method 'onClick'");
    target.mIvSearch = Utils.castView(view, R.id.thread_Refresh, "field 'mIvSearch'", ImageView.class);
    viewThreadRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.thread_bar_return, "method 'onClick'");
    viewThreadBarReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeVideoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLeftTab = null;
    target.mRightTab = null;
    target.mIvSearch = null;

    viewThreadRefresh.setOnClickListener(null);
    viewThreadRefresh = null;
    viewThreadBarReturn.setOnClickListener(null);
    viewThreadBarReturn = null;

    // The superclass is unbound last, after this class has released its own fields and listeners.
    super.unbind();
  }
}

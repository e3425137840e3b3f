/*
 * Connects NewThreadActivity's annotated fields and click handler to the inflated views. The
 * constructor looks up each view by id and casts it into the activity field. For the three
 * clickable views it also attaches a listener that forwards to the activity's onClick. unbind
 * reverses all of this and may run only once per binding.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class NewThreadActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private NewThreadActivity target;

  private View returnView;

  private View titleLeftView;

  private View titleRightView;

  @UiThread
  public NewThreadActivity_ViewBinding(NewThreadActivity target) {
    // Searching from the window's decor view covers the whole content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewThreadActivity_ViewBinding(final NewThreadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted text names the field and method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.newtab_return_iv, "field 'newtabReturnIv' and method 'onClick'");
    target.newtabReturnIv = Utils.castView(view, R.id.newtab_return_iv, "field 'newtabReturnIv'", ImageView.class);
    // The view is kept in a field so that unbind can detach its listener after the activity field
    // has been cleared.
    returnView = view;
    // The debouncing listener filters rapid repeat clicks before the activity's onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.newtab_titleLeft_tv, "field 'newtabTitleLeftTv' and method 'onClick'");
    target.newtabTitleLeftTv = Utils.castView(view, R.id.newtab_titleLeft_tv, "field 'newtabTitleLeftTv'", TextView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.newtab_titleRight_tv, "field 'newtabTitleRightTv' and method 'onClick'");
    target.newtabTitleRightTv = Utils.castView(view, R.id.newtab_titleRight_tv, "field 'newtabTitleRightTv'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.newNearbyVp = Utils.findRequiredViewAsType(source, R.id.new_nearby_vp, "field 'newNearbyVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewThreadActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newtabReturnIv = null;
    target.newtabTitleLeftTv = null;
    target.newtabTitleRightTv = null;
    target.newNearbyVp = null;

    returnView.setOnClickListener(null);
    returnView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;

    // Base-class bindings are released last, after this class's own views.
    super.unbind();
  }
}

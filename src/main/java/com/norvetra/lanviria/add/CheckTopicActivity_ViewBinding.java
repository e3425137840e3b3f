/*
 * Connects CheckTopicActivity's annotated view fields to its layout. The one-argument constructor
 * binds against the window's decor view. The two-argument constructor lets the base binding run
 * first, then looks up each required view by id and assigns it with its expected type. unbind
 * clears the same four fields, throws IllegalStateException on a second call, then lets the base
 * clear its own bindings.
 */
package com.norvetra.lanviria.add;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class CheckTopicActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private CheckTopicActivity target;

  @UiThread
  public CheckTopicActivity_ViewBinding(CheckTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckTopicActivity_ViewBinding(CheckTopicActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name is what the lookup reports if the view is missing or of the wrong
    // type.
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexboxlayout, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mTvChecked = Utils.findRequiredViewAsType(source, R.id.tv_checked, "field 'mTvChecked'", RoundTextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlexboxLayout = null;
    target.mMultipleStatusView = null;
    target.mTvChecked = null;
    target.mTvTip = null;

    super.unbind();
  }
}

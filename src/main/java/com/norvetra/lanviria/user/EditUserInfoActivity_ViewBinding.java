/*
 * Connects EditUserInfoActivity's eight annotated view fields to views found in a source view, and
 * clears them again. The one-argument constructor uses the activity's window decor view as that
 * source. Every lookup is required, so a missing id or wrong view type fails during construction,
 * with the quoted field name in the message. unbind drops the target and nulls each field before
 * the base unbind, and a second call throws IllegalStateException.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class EditUserInfoActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private EditUserInfoActivity target;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    // The base binding runs first with the same target and source.
    super(target, source);

    this.target = target;

    target.mEtGatheringInfo = Utils.findRequiredViewAsType(source, R.id.et_gathering_info, "field 'mEtGatheringInfo'", EditText.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'mSwitch'", SwitchCompat.class);
    target.mDividerSw = Utils.findRequiredView(source, R.id.divider_sw, "field 'mDividerSw'");
    target.mRlSw = Utils.findRequiredView(source, R.id.rl_sw, "field 'mRlSw'");
    target.mRlCity = Utils.findRequiredView(source, R.id.rl_city, "field 'mRlCity'");
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mRlYears = Utils.findRequiredView(source, R.id.rl_years, "field 'mRlYears'");
    target.mTvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'mTvYears'", TextView.class);
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtGatheringInfo = null;
    target.mSwitch = null;
    target.mDividerSw = null;
    target.mRlSw = null;
    target.mRlCity = null;
    target.mTvCity = null;
    target.mRlYears = null;
    target.mTvYears = null;

    super.unbind();
  }
}

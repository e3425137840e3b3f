/*
 * Binds the gathering screen's switch and text field onto the activity by id, after the base
 * activity binding, and clears both in unbind, which throws if called twice. The one-argument
 * constructor searches from the window's decor view.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.SlipButton;

public class UserGatheringActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private UserGatheringActivity target;

  @UiThread
  public UserGatheringActivity_ViewBinding(UserGatheringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGatheringActivity_ViewBinding(UserGatheringActivity target, View source) {
    super(target, source);

    this.target = target;

    // The switch is looked up as a SlipButton, so a view of another type at that id makes the
    // lookup throw here.
    target.mSlipButton = Utils.findRequiredViewAsType(source, R.id.splitbutton, "field 'mSlipButton'", SlipButton.class);
    target.mEtinfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'mEtinfo'", EditText.class);
  }

  @Override
  public void unbind() {
    UserGatheringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlipButton = null;
    target.mEtinfo = null;

    // Base unbind runs last, after this class's two fields are cleared.
    super.unbind();
  }
}

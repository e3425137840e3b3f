/*
 * Connects FishGoldActivity's four view fields to required views in a source view, which defaults
 * to the activity's window decor view, after the base binding has run. A missing view or wrong
 * view type fails during construction, naming the field. unbind clears the target and all four
 * fields before calling the base unbind, and a second call throws IllegalStateException because
 * the target is already gone.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.ProgressWebView;

public class FishGoldActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private FishGoldActivity target;

  @UiThread
  public FishGoldActivity_ViewBinding(FishGoldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FishGoldActivity_ViewBinding(FishGoldActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fishgoldRecord = Utils.findRequiredViewAsType(source, R.id.fishgold_record, "field 'fishgoldRecord'", TextView.class);
    target.fishgoldExpend = Utils.findRequiredViewAsType(source, R.id.fishgold_expend, "field 'fishgoldExpend'", TextView.class);
    target.fishgoleLl = Utils.findRequiredViewAsType(source, R.id.fishgole_ll, "field 'fishgoleLl'", LinearLayout.class);
    target.fishgoldPwv = Utils.findRequiredViewAsType(source, R.id.fishgold_pwv, "field 'fishgoldPwv'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    FishGoldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fishgoldRecord = null;
    target.fishgoldExpend = null;
    target.fishgoleLl = null;
    target.fishgoldPwv = null;

    super.unbind();
  }
}

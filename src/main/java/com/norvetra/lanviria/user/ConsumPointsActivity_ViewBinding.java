/*
 * Binds ConsumPointsActivity's progress web view on top of the base activity binding, using either
 * the activity's window or a given root. unbind clears it and throws if called twice.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.ProgressWebView;

public class ConsumPointsActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ConsumPointsActivity target;

  @UiThread
  public ConsumPointsActivity_ViewBinding(ConsumPointsActivity target) {
    // The decor view spans the whole window, so the id can be found anywhere in it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumPointsActivity_ViewBinding(ConsumPointsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.leveLpwv = Utils.findRequiredViewAsType(source, R.id.level_pwv, "field 'leveLpwv'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    ConsumPointsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leveLpwv = null;

    // Base fields are cleared after this class's own field.
    super.unbind();
  }
}

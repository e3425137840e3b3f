/*
 * Binds MySignAndLevelActivity's web view after the base binding has bound its own views, and
 * clears it in unbind before the base class clears its own.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.ProgressWebView;

/**
 * Butter Knife binding for MySignAndLevelActivity: the web view, after the base title bar.
 */
public class MySignAndLevelActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private MySignAndLevelActivity target;

  /**
   * The only constructor takes an explicit root view, so the caller decides where the search
   * starts.
   */
  @UiThread
  public MySignAndLevelActivity_ViewBinding(MySignAndLevelActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws if level_pwv is missing or is not a ProgressWebView.
    target.leveLpwv = Utils.findRequiredViewAsType(source, R.id.level_pwv, "field 'leveLpwv'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySignAndLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leveLpwv = null;

    // @CallSuper makes subclasses call this; the base views are cleared after this class's own
    // field.
    super.unbind();
  }
}

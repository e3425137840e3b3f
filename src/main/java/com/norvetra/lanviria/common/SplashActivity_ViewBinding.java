/*
 * Binds splash_start_iv into SplashActivity.splashStartIv and fails if that view is missing or is
 * not an ImageView. The one-argument constructor searches from the activity's decor view. unbind
 * clears the field, then unbinds the base binding last. It may run only once; a second call throws
 * IllegalStateException.
 */
package com.norvetra.lanviria.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class SplashActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    target.splashStartIv = Utils.findRequiredViewAsType(source, R.id.splash_start_iv, "field 'splashStartIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashStartIv = null;

    super.unbind();
  }
}

/*
 * Binds FriendActivity's ViewPager field to the required list_viewpager view, looked up by default
 * in the activity's decor view, after the base binding has run. unbind nulls the target and the
 * field before the base unbind, and a second call throws IllegalStateException.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class FriendActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private FriendActivity target;

  @UiThread
  public FriendActivity_ViewBinding(FriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendActivity_ViewBinding(FriendActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listViewpager = Utils.findRequiredViewAsType(source, R.id.list_viewpager, "field 'listViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewpager = null;

    super.unbind();
  }
}

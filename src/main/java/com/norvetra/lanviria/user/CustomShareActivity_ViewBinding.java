/*
 * Binds CustomShareActivity's share list on top of the base binding, and unbind clears it before
 * the base clears its views.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

/**
 * Butter Knife binding for CustomShareActivity. It fills the screen's view fields from the layout
 * and clears them again in unbind.
 */
public class CustomShareActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private CustomShareActivity target;

  @UiThread
  public CustomShareActivity_ViewBinding(CustomShareActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomShareActivity_ViewBinding(CustomShareActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if share_rv is missing or is not a RecyclerView.
    target.shareRv = Utils.findRequiredViewAsType(source, R.id.share_rv, "field 'shareRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomShareActivity target = this.target;
    // A repeated unbind fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareRv = null;

    super.unbind();
  }
}

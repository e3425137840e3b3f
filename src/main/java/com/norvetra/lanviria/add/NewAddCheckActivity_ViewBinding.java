/*
 * Connects NewAddCheckActivity's list field to the newcheck_rv view and clears it on unbind,
 * alongside the base binding's own work.
 */
package com.norvetra.lanviria.add;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class NewAddCheckActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private NewAddCheckActivity target;

  @UiThread
  public NewAddCheckActivity_ViewBinding(NewAddCheckActivity target) {
    // With no source view given, lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddCheckActivity_ViewBinding(NewAddCheckActivity target, View source) {
    super(target, source);

    this.target = target;

    target.newcheckRv = Utils.findRequiredViewAsType(source, R.id.newcheck_rv, "field 'newcheckRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewAddCheckActivity target = this.target;
    // Nulling the target first makes a repeated unbind fail with the exception above instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newcheckRv = null;

    super.unbind();
  }
}

/*
 * Binds recyclerView of AddMapPOIActivity to R.id.recycler_view and clears that reference in
 * unbind before the base class unbinds its own fields.
 */
package com.norvetra.lanviria.add;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class AddMapPOIActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private AddMapPOIActivity target;

  @UiThread
  public AddMapPOIActivity_ViewBinding(AddMapPOIActivity target) {
    // Falls back to the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMapPOIActivity_ViewBinding(AddMapPOIActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddMapPOIActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}

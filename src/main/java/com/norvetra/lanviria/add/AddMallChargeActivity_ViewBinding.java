/*
 * Binds the recyclerView field of AddMallChargeActivity to the R.id.recycler_view view and clears
 * it again on unbind, after the base binding has handled its own fields.
 */
package com.norvetra.lanviria.add;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class AddMallChargeActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private AddMallChargeActivity target;

  @UiThread
  public AddMallChargeActivity_ViewBinding(AddMallChargeActivity target) {
    // With no explicit root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMallChargeActivity_ViewBinding(AddMallChargeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddMallChargeActivity target = this.target;
    // A second unbind fails fast because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}

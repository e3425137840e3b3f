/*
 * Binds mRecyclerView of AddMallTypeActivity to R.id.recyclerView on construction and nulls it on
 * unbind, with the base class handling its own bindings before and after.
 */
package com.norvetra.lanviria.add;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class AddMallTypeActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private AddMallTypeActivity target;

  @UiThread
  public AddMallTypeActivity_ViewBinding(AddMallTypeActivity target) {
    // The single-argument form looks views up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMallTypeActivity_ViewBinding(AddMallTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddMallTypeActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}

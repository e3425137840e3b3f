/*
 * Binds grid_view of AddMallFishActivity to R.id.grid_view, failing if the view is missing or of
 * another type, and nulls it again on unbind before delegating to the base binding.
 */
package com.norvetra.lanviria.add;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class AddMallFishActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private AddMallFishActivity target;

  @UiThread
  public AddMallFishActivity_ViewBinding(AddMallFishActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMallFishActivity_ViewBinding(AddMallFishActivity target, View source) {
    super(target, source);

    this.target = target;

    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", GridView.class);
  }

  @Override
  public void unbind() {
    AddMallFishActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_view = null;

    super.unbind();
  }
}

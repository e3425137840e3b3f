/*
 * Looks up the activity's status view and RecyclerView by id and stores them in its bound fields,
 * after the base binding does its own work. unbind clears them again and can run only once.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class UserFootprintActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private UserFootprintActivity target;

  @UiThread
  public UserFootprintActivity_ViewBinding(UserFootprintActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFootprintActivity_ViewBinding(UserFootprintActivity target, View source) {
    // The superclass binds first, so base-class fields are set before this class's fields.
    super(target, source);

    this.target = target;

    // A required lookup fails with a message naming the field if the id is missing or the view has
    // another type.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserFootprintActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mRecyclerView = null;

    // The superclass is released last, after this class's own fields are nulled.
    super.unbind();
  }
}

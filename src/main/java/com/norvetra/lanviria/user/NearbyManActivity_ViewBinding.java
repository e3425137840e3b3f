/*
 * Binds two views of NearbyManActivity after the base binding has filled its own fields. In unbind
 * it releases them in reverse order: its own fields first, then the base.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * Butter Knife binding for NearbyManActivity. It fills the screen's view fields from the layout
 * and clears them again in unbind.
 */
public class NearbyManActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private NearbyManActivity target;

  @UiThread
  public NearbyManActivity_ViewBinding(NearbyManActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyManActivity_ViewBinding(NearbyManActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NearbyManActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of reaching
    // super.unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainMultiplestatusview = null;
    target.contentView = null;

    super.unbind();
  }
}

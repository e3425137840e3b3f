/*
 * Binds PraiseActivity's RecyclerView and MultipleStatusView to its fields once the base binding
 * has run. unbind nulls both fields before handing over to the base unbind.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class PraiseActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private PraiseActivity target;

  @UiThread
  public PraiseActivity_ViewBinding(PraiseActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseActivity_ViewBinding(PraiseActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException, quoting the field name, if the id is absent or the view is of
    // another type.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
    target.praiseMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.praise_multiplestatusview, "field 'praiseMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    PraiseActivity target = this.target;
    // Clearing target on the first call makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.praiseMultiplestatusview = null;

    super.unbind();
  }
}

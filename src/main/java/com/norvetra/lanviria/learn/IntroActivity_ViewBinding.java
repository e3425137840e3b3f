/*
 * Binds IntroActivity's RecyclerView and MultipleStatusView on top of the base activity binding
 * and clears both on unbind.
 */
package com.norvetra.lanviria.learn;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class IntroActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private IntroActivity target;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // Without an explicit root, it searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required and typed; a missing id or the wrong view type throws during
    // binding.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
    target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // A second unbind throws. The two fields are cleared before the base binding's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.mainMultiplestatusview = null;

    super.unbind();
  }
}

/*
 * Looks up the popup's status view and list by id inside source and stores them in
 * ClassifyPopWindow's fields; unbind clears them and may run only once.
 */
package com.norvetra.lanviria.learn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class ClassifyPopWindow_ViewBinding implements Unbinder {
  private ClassifyPopWindow target;

  /**
   * Each lookup throws IllegalStateException naming the field when the id is missing or the view
   * has another type.
   */
  @UiThread
  public ClassifyPopWindow_ViewBinding(ClassifyPopWindow target, View source) {
    this.target = target;

    target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above.
    this.target = null;

    target.mainMultiplestatusview = null;
    target.contentView = null;
  }
}

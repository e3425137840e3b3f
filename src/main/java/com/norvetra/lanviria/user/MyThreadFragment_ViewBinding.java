/*
 * Binds the fragment's RecyclerView and MultipleStatusView from a root view the caller passes in,
 * and clears them on unbind. It stands alone, implementing Unbinder with no base binding to chain
 * to.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * Butter Knife binding for MyThreadFragment: the list and its status view.
 */
public class MyThreadFragment_ViewBinding implements Unbinder {
  private MyThreadFragment target;

  @UiThread
  public MyThreadFragment_ViewBinding(MyThreadFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException, quoting the field text, if the id is absent or its view is not
    // of the stated class.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
    target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyThreadFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.mainMultiplestatusview = null;
  }
}

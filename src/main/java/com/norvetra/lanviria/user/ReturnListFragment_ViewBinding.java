/*
 * Binds ReturnListFragment's status view, refresh layout and RecyclerView from a root view that
 * the caller passes in, and nulls them in unbind. It has no base binding, so these three fields
 * are all it manages.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.AutoSwipeRefreshLayout;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * Butter Knife binding for ReturnListFragment. It fills the fragment's view fields from the layout
 * and clears them again in unbind.
 */
public class ReturnListFragment_ViewBinding implements Unbinder {
  private ReturnListFragment target;

  @UiThread
  public ReturnListFragment_ViewBinding(ReturnListFragment target, View source) {

    this.target = target;

    // The field is named indentMultiplestatusview but is bound to return_multiplestatusview, and
    // the error text quotes the field name.
    target.indentMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.return_multiplestatusview, "field 'indentMultiplestatusview'", MultipleStatusView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", AutoSwipeRefreshLayout.class);
    target.indentRecycler = Utils.findRequiredViewAsType(source, R.id.indent_recycler, "field 'indentRecycler'", RecyclerView.class);
  }

  /**
   * Subclasses that override unbind must call this one, or these three fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReturnListFragment target = this.target;
    // Calling unbind twice always throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indentMultiplestatusview = null;
    target.contentView = null;
    target.indentRecycler = null;
  }
}

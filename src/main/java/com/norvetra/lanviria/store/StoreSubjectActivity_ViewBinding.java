/*
 * Binds four views of StoreSubjectActivity from a source view into its fields, after the base
 * binding has bound the fields it handles, and clears them again on unbind. The single-argument
 * constructor uses the window's decor view as the source, so it needs the activity's content view
 * to be set first.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.widget.DropDownView;

public class StoreSubjectActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private StoreSubjectActivity target;

  @UiThread
  public StoreSubjectActivity_ViewBinding(StoreSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSubjectActivity_ViewBinding(StoreSubjectActivity target, View source) {
    super(target, source);

    // The target is kept so that unbind can clear the same fields later; a null target marks the
    // binding as already released.
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes construction fail
    // instead of leaving a null field.
    target.indentRecycler = Utils.findRequiredViewAsType(source, R.id.indent_recycler, "field 'indentRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.indentMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.indent_multiplestatusview, "field 'indentMultiplestatusview'", MultipleStatusView.class);
    target.mDropDownView = Utils.findRequiredViewAsType(source, R.id.dropDownView, "field 'mDropDownView'", DropDownView.class);
  }

  @Override
  public void unbind() {
    StoreSubjectActivity target = this.target;
    // A second unbind call ends here with an exception, because the target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indentRecycler = null;
    target.mRefreshLayout = null;
    target.indentMultiplestatusview = null;
    target.mDropDownView = null;

    // The base fields are cleared last, after this subclass has released its own four.
    super.unbind();
  }
}

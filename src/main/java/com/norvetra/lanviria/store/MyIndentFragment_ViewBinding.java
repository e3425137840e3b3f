/*
 * Fills MyIndentFragment's recycler, swipe layout and status view fields from a given root view,
 * and nulls them on unbind. The constructor takes the fragment and its inflated root. unbind can
 * run only once, because a second call finds target null and throws. After unbind the three fields
 * are null, so code that touches them afterwards fails.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.AutoSwipeRefreshLayout;
import com.norvetra.ui.customview.MultipleStatusView;

public class MyIndentFragment_ViewBinding implements Unbinder
{
  private MyIndentFragment target;

  @UiThread
  public MyIndentFragment_ViewBinding(MyIndentFragment target, View source)
  {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or holds a view of another
    // type, so a layout mismatch shows up at bind time rather than at first use.
    target.indentRecycler = Utils.findRequiredViewAsType(source, R.id.indent_recycler, "field 'indentRecycler'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", AutoSwipeRefreshLayout.class);
    target.indentMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.indent_multiplestatusview, "field 'indentMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    MyIndentFragment target = this.target;
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a repeat call fails at the null check above.
    this.target = null;

    target.indentRecycler = null;
    target.contentView = null;
    target.indentMultiplestatusview = null;
  }
}

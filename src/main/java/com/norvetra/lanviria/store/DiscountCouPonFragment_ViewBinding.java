/*
 * Binds the fragment's list, status view and bottom text from its root view, and nulls them on
 * unbind. Unlike the activity binding, it has no base binding to chain to.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class DiscountCouPonFragment_ViewBinding implements Unbinder {
  private DiscountCouPonFragment target;

  @UiThread
  public DiscountCouPonFragment_ViewBinding(DiscountCouPonFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, so the fragment layout must
    // contain all three.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
    target.dcpMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.dcp_multiplestatusview, "field 'dcpMultiplestatusview'", MultipleStatusView.class);
    target.dcpNodcpTv = Utils.findRequiredViewAsType(source, R.id.dcp_nodcp_tv, "field 'dcpNodcpTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountCouPonFragment target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.dcpMultiplestatusview = null;
    target.dcpNodcpTv = null;
  }
}

/*
 * Binds the three views of UserDiscountCouPonFragment's layout to its fields and clears them again
 * on unbind.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class UserDiscountCouPonFragment_ViewBinding implements Unbinder {
  private UserDiscountCouPonFragment target;

  @UiThread
  public UserDiscountCouPonFragment_ViewBinding(UserDiscountCouPonFragment target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
    target.dcpMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.dcp_multiplestatusview, "field 'dcpMultiplestatusview'", MultipleStatusView.class);
    target.dcpNodcpTv = Utils.findRequiredViewAsType(source, R.id.dcp_nodcp_tv, "field 'dcpNodcpTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDiscountCouPonFragment target = this.target;
    // A second unbind throws, because target is nulled during the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.dcpMultiplestatusview = null;
    target.dcpNodcpTv = null;
  }
}

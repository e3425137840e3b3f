/*
 * Binds the list screen's refresh layout, RecyclerView and status view from a given root after the
 * base binding, and clears them again in unbind before the base does.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * Butter Knife binding for NewReturnListActivity: refresh layout, list and status view, after the
 * base title bar.
 */
public class NewReturnListActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private NewReturnListActivity target;

  @UiThread
  public NewReturnListActivity_ViewBinding(NewReturnListActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or its view is not of the
    // stated class, such as a view at content_view that is not a SwipeRefreshLayout.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", SwipeRefreshLayout.class);
    target.returnRecycler = Utils.findRequiredViewAsType(source, R.id.mall_recycler, "field 'returnRecycler'", RecyclerView.class);
    target.returnMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.mall_multiplestatusview, "field 'returnMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReturnListActivity target = this.target;
    // target is nulled before the fields, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.returnRecycler = null;
    target.returnMultiplestatusview = null;

    // @CallSuper above requires this call; it releases the base binding's fields.
    super.unbind();
  }
}

/*
 * Butter Knife binding that assigns the fragment's three view fields from the inflated layout and
 * nulls them on unbind.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class ShopCommentFragment_ViewBinding implements Unbinder {
  private ShopCommentFragment target;

  @UiThread
  public ShopCommentFragment_ViewBinding(ShopCommentFragment target, View source) {
    this.target = target;

    target.mallRecycler = Utils.findRequiredViewAsType(source, R.id.mall_recycler, "field 'mallRecycler'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", SwipeRefreshLayout.class);
    target.mallMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.mall_multiplestatusview, "field 'mallMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException; clearing target first drops the binding's
    // reference to the fragment.
    ShopCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mallRecycler = null;
    target.contentView = null;
    target.mallMultiplestatusview = null;
  }
}

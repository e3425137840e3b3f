/*
 * Binds the WebView and the inner scroll view onto TabFragment's fields from the fragment's root
 * view. It has no base binding, so unbind() only nulls these two fields and throws if called
 * twice.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.EventWebView;
import com.norvetra.ui.view.ObservableScrollView;

public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  @UiThread
  public TabFragment_ViewBinding(TabFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.sss = Utils.findRequiredViewAsType(source, R.id.sss, "field 'sss'", EventWebView.class);
    target.idStickynavlayoutInnerscrollview = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'", ObservableScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sss = null;
    target.idStickynavlayoutInnerscrollview = null;
  }
}

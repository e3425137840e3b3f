/*
 * Binds ProtocolActivity's WebView field from the protoclo_webview id. unbind nulls the field
 * before the base unbind runs.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class ProtocolActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ProtocolActivity target;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException, naming mWebView, if the id is missing or the view is not a
    // WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.protoclo_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}

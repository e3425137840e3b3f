/*
 * Connects HelpHtmlActivity's WebView field to its layout. It binds against the window decor view
 * unless a source view is given, and the base binding runs first. unbind clears the field, throws
 * IllegalStateException if called twice, then lets the base clear its own bindings.
 */
package com.norvetra.lanviria.add;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class HelpHtmlActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private HelpHtmlActivity target;

  @UiThread
  public HelpHtmlActivity_ViewBinding(HelpHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpHtmlActivity_ViewBinding(HelpHtmlActivity target, View source) {
    super(target, source);

    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.webview_help, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
    HelpHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;

    super.unbind();
  }
}

/*
 * Binds the system message WebView onto SystemMessageHtmlActivity, on top of the base activity
 * bindings, and nulls it on unbind. The one-argument constructor searches the window's decor view.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class SystemMessageHtmlActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private SystemMessageHtmlActivity target;

  @UiThread
  public SystemMessageHtmlActivity_ViewBinding(SystemMessageHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageHtmlActivity_ViewBinding(SystemMessageHtmlActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no system_message_wv or if that view is not a WebView.
    target.systemMessageWv = Utils.findRequiredViewAsType(source, R.id.system_message_wv, "field 'systemMessageWv'", WebView.class);
  }

  @Override
  public void unbind() {
    SystemMessageHtmlActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemMessageWv = null;

    super.unbind();
  }
}

/*
 * Binds the WebView of ServiceWebViewActivity from the id servicw_wv, spelled as in the layout,
 * after the parent binding runs. unbind clears it before the parent clears its own fields and
 * throws if the binding was already cleared.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class ServiceWebViewActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ServiceWebViewActivity target;

  @UiThread
  public ServiceWebViewActivity_ViewBinding(ServiceWebViewActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceWebViewActivity_ViewBinding(ServiceWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.servicwWv = Utils.findRequiredViewAsType(source, R.id.servicw_wv, "field 'servicwWv'", WebView.class);
  }

  @Override
  public void unbind() {
    ServiceWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.servicwWv = null;

    super.unbind();
  }
}

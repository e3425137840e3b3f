/*
 * Binds the activity's single web view field to R.id.video_skip_webview after the parent binding,
 * with the window's decor view as root when no source is given. unbind nulls it before clearing
 * the parent's fields, and a second unbind throws.
 */
package com.norvetra.lanviria.learn;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.ProgressWebView;

public class ArticleDetailVideoSkipActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ArticleDetailVideoSkipActivity target;

  @UiThread
  public ArticleDetailVideoSkipActivity_ViewBinding(ArticleDetailVideoSkipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailVideoSkipActivity_ViewBinding(ArticleDetailVideoSkipActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.video_skip_webview, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailVideoSkipActivity target = this.target;
    // This guard stops a repeat unbind before the parent is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}

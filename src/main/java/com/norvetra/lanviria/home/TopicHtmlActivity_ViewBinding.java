/*
 * Binds the comment bar, web view, emoji pager and status views of a TopicHtmlActivity layout to
 * the activity's fields, and clears them on unbind. After the base binding runs, each field is
 * filled by looking up a resource id under the source view. A lookup throws if the view is missing
 * or has the wrong type. unbind() nulls the same fields, then unbinds the base class, and it may
 * be called only once.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.ArticleWebView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;

public class TopicHtmlActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * The bound activity; set to null when unbind() runs, which marks the binding as cleared.
   */
  private TopicHtmlActivity target;

  @UiThread
  public TopicHtmlActivity_ViewBinding(TopicHtmlActivity target) {
    // With no source view given, lookups start at the window's decor view, so the layout must
    // already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicHtmlActivity_ViewBinding(TopicHtmlActivity target, View source) {
    // The base class binds its views before any lookup here.
    super(target, source);

    this.target = target;

    // The string argument names the field in the error message when the lookup fails.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_root, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ArticleWebView.class);
    target.itemEditClear = Utils.findRequiredViewAsType(source, R.id.item_edit_clear, "field 'itemEditClear'", ImageView.class);
    target.itemEdit = Utils.findRequiredViewAsType(source, R.id.item_edit, "field 'itemEdit'", EditTextPlus.class);
    target.itemEditLayout = Utils.findRequiredViewAsType(source, R.id.item_edit_layout, "field 'itemEditLayout'", LinearLayout.class);
    target.newCommentCount = Utils.findRequiredViewAsType(source, R.id.new_comment_count, "field 'newCommentCount'", TextViewPlus.class);
    target.threadLikeIv = Utils.findRequiredViewAsType(source, R.id.thread_like_iv, "field 'threadLikeIv'", TextViewPlus.class);
    target.itemSend = Utils.findRequiredViewAsType(source, R.id.item_send, "field 'itemSend'", TextView.class);
    target.bottomCommentLl = Utils.findRequiredViewAsType(source, R.id.bottom_comment_ll, "field 'bottomCommentLl'", LinearLayout.class);
    target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", JazzyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.faceLl = Utils.findRequiredViewAsType(source, R.id.face_ll, "field 'faceLl'", LinearLayout.class);
    target.articleDetailCommentBottom = Utils.findRequiredViewAsType(source, R.id.article_detail_comment_bottom, "field 'articleDetailCommentBottom'", RelativeLayout.class);
    target.threadShareIv = Utils.findRequiredViewAsType(source, R.id.thread_share_iv, "field 'threadShareIv'", TextViewPlus.class);
    // Looked up as a plain View, so only the id's presence is checked, not its type.
    target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
  }

  @Override
  public void unbind() {
    TopicHtmlActivity target = this.target;
    // A second unbind() throws here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated call is caught by the
    // check above.
    this.target = null;

    // Fields are nulled in the same order they were bound.
    target.mMultipleStatusView = null;
    target.mWebView = null;
    target.itemEditClear = null;
    target.itemEdit = null;
    target.itemEditLayout = null;
    target.newCommentCount = null;
    target.threadLikeIv = null;
    target.itemSend = null;
    target.bottomCommentLl = null;
    target.facePager = null;
    target.indicator = null;
    target.faceLl = null;
    target.articleDetailCommentBottom = null;
    target.threadShareIv = null;
    target.lineDivider = null;

    // The base class is unbound after this subclass, the reverse of the constructor order.
    super.unbind();
  }
}

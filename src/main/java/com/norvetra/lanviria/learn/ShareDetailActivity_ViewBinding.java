/*
 * Binds the comment bar, emoji pager and article web view of ShareDetailActivity to its fields,
 * and clears them again on unbind. The base binding sets its fields first. Each id is then looked
 * up under the source view and type-checked, and a missing or mistyped view throws while the
 * activity is being bound. unbind clears the reference and the fields, then lets the base class
 * release its own.
 */
package com.norvetra.lanviria.learn;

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
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;

public class ShareDetailActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; the guard in unbind uses null to detect a
   * repeated call.
   */
  private ShareDetailActivity target;

  @UiThread
  public ShareDetailActivity_ViewBinding(ShareDetailActivity target) {
    // Uses the decor view as root so the whole window's views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDetailActivity_ViewBinding(ShareDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field description appears in the exception thrown when this id is missing or its
    // view is not an ImageView.
    target.itemEditClear = Utils.findRequiredViewAsType(source, R.id.item_edit_clear, "field 'itemEditClear'", ImageView.class);
    target.itemEdit = Utils.findRequiredViewAsType(source, R.id.item_edit, "field 'itemEdit'", EditTextPlus.class);
    target.itemEditLayout = Utils.findRequiredViewAsType(source, R.id.item_edit_layout, "field 'itemEditLayout'", LinearLayout.class);
    target.newCommentCount = Utils.findRequiredViewAsType(source, R.id.new_comment_count, "field 'newCommentCount'", TextViewPlus.class);
    target.threadLikeIv = Utils.findRequiredViewAsType(source, R.id.thread_like_iv, "field 'threadLikeIv'", TextViewPlus.class);
    target.threadShareIv = Utils.findRequiredViewAsType(source, R.id.thread_share_iv, "field 'threadShareIv'", TextViewPlus.class);
    // Looked up without a type, so any View may serve as the divider.
    target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
    target.itemSend = Utils.findRequiredViewAsType(source, R.id.item_send, "field 'itemSend'", TextView.class);
    target.bottomCommentLl = Utils.findRequiredViewAsType(source, R.id.bottom_comment_ll, "field 'bottomCommentLl'", LinearLayout.class);
    target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", JazzyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.faceLl = Utils.findRequiredViewAsType(source, R.id.face_ll, "field 'faceLl'", LinearLayout.class);
    target.articleDetailCommentBottom = Utils.findRequiredViewAsType(source, R.id.article_detail_comment_bottom, "field 'articleDetailCommentBottom'", RelativeLayout.class);
    // The web view field is bound to the swipe_target id, so the layout must place an
    // ArticleWebView under that id.
    target.shareAwv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'shareAwv'", ArticleWebView.class);
  }

  @Override
  public void unbind() {
    ShareDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemEditClear = null;
    target.itemEdit = null;
    target.itemEditLayout = null;
    target.newCommentCount = null;
    target.threadLikeIv = null;
    target.threadShareIv = null;
    target.lineDivider = null;
    target.itemSend = null;
    target.bottomCommentLl = null;
    target.facePager = null;
    target.indicator = null;
    target.faceLl = null;
    target.articleDetailCommentBottom = null;
    target.shareAwv = null;

    // Base fields are released last, the reverse of the order in the constructor.
    super.unbind();
  }
}

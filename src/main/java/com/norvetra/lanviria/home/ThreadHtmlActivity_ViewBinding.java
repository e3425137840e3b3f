/*
 * Wires the thread detail screen's views into the activity: the full-screen video container, the
 * article web view, the comment input row with its clear and send controls, the emoji pager and
 * its indicator, the swipe-to-load wrapper, the status view, and the bottom bar with comment
 * count, like, share and a divider. The two-argument constructor fills every field from the given
 * root, and unbind nulls them all before handing off to the base binding, so a field added in one
 * place must be added in the other.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.ArticleWebView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;

public class ThreadHtmlActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ThreadHtmlActivity target;

  @UiThread
  public ThreadHtmlActivity_ViewBinding(ThreadHtmlActivity target) {
    // Without an explicit root the window's decor view is searched, so this only works after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadHtmlActivity_ViewBinding(ThreadHtmlActivity target, View source) {
    // The base binding runs first, so the views it binds are in place before these lookups.
    super(target, source);

    this.target = target;

    // Every lookup throws if the id is missing from the layout or the view has another type, so a
    // mismatched layout fails while binding rather than on first use.
    target.videoFullView = Utils.findRequiredViewAsType(source, R.id.thread_video_fullView, "field 'videoFullView'", FrameLayout.class);
    // The web view is found under the swipe_target id, which is the child the swipe-to-load layout
    // works with.
    target.threadHtmlWv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'threadHtmlWv'", ArticleWebView.class);
    target.itemEditClear = Utils.findRequiredViewAsType(source, R.id.item_edit_clear, "field 'itemEditClear'", ImageView.class);
    target.itemEdit = Utils.findRequiredViewAsType(source, R.id.item_edit, "field 'itemEdit'", EditTextPlus.class);
    target.itemEditLayout = Utils.findRequiredViewAsType(source, R.id.item_edit_layout, "field 'itemEditLayout'", LinearLayout.class);
    target.itemSend = Utils.findRequiredViewAsType(source, R.id.item_send, "field 'itemSend'", TextView.class);
    target.bottomCommentLl = Utils.findRequiredViewAsType(source, R.id.bottom_comment_ll, "field 'bottomCommentLl'", LinearLayout.class);
    target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", JazzyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.faceLl = Utils.findRequiredViewAsType(source, R.id.face_ll, "field 'faceLl'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.thread_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
    target.articleDetailCommentBottom = Utils.findRequiredViewAsType(source, R.id.article_detail_comment_bottom, "field 'articleDetailCommentBottom'", RelativeLayout.class);
    target.newCommentCount = Utils.findRequiredViewAsType(source, R.id.new_comment_count, "field 'newCommentCount'", TextView.class);
    target.threadLikeIv = Utils.findRequiredViewAsType(source, R.id.thread_like_iv, "field 'threadLikeIv'", TextViewPlus.class);
    target.threadShareIv = Utils.findRequiredViewAsType(source, R.id.thread_share_iv, "field 'threadShareIv'", TextViewPlus.class);
    // The divider is only needed as a plain View, so it is fetched without a type check.
    target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
  }

  @Override
  public void unbind() {
    ThreadHtmlActivity target = this.target;
    // Fails fast on a second unbind, because target is nulled here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoFullView = null;
    target.threadHtmlWv = null;
    target.itemEditClear = null;
    target.itemEdit = null;
    target.itemEditLayout = null;
    target.itemSend = null;
    target.bottomCommentLl = null;
    target.facePager = null;
    target.indicator = null;
    target.faceLl = null;
    target.contentView = null;
    target.mSwipeToLoadLayout = null;
    target.mainMultiplestatusview = null;
    target.articleDetailCommentBottom = null;
    target.newCommentCount = null;
    target.threadLikeIv = null;
    target.threadShareIv = null;
    target.lineDivider = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}

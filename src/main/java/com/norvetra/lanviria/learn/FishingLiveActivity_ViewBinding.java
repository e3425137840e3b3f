/*
 * Binds eighteen view fields of FishingLiveActivity and clears them again on unbind. They cover
 * the root and content layouts, a video player, a web view, a comment input bar, and a face pager
 * with its page indicator. It sits on top of the base activity binding, which is built first and
 * cleared last.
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
import com.norvetra.widget.video.DefinitionLandLayoutVideo;

public class FishingLiveActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private FishingLiveActivity target;

  @UiThread
  public FishingLiveActivity_ViewBinding(FishingLiveActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FishingLiveActivity_ViewBinding(FishingLiveActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before these.
    super(target, source);

    this.target = target;

    // Every lookup here is required: a missing id or a view of another type throws at bind time,
    // and binding stops there.
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // The video and web views are bound as DefinitionLandLayoutVideo and ArticleWebView. The
    // layout must declare those exact types, or the type check fails.
    target.mLandLayoutVideo = Utils.findRequiredViewAsType(source, R.id.landLayoutVideo, "field 'mLandLayoutVideo'", DefinitionLandLayoutVideo.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ArticleWebView.class);
    target.mRlBottomContainer = Utils.findRequiredViewAsType(source, R.id.article_detail_comment_bottom, "field 'mRlBottomContainer'", RelativeLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The comment bar: a clear button, the EditTextPlus input and its container, the count, like
    // and share views as TextViewPlus, and the send TextView.
    target.itemEditClear = Utils.findRequiredViewAsType(source, R.id.item_edit_clear, "field 'itemEditClear'", ImageView.class);
    target.itemEdit = Utils.findRequiredViewAsType(source, R.id.item_edit, "field 'itemEdit'", EditTextPlus.class);
    target.itemEditLayout = Utils.findRequiredViewAsType(source, R.id.item_edit_layout, "field 'itemEditLayout'", LinearLayout.class);
    target.newCommentCount = Utils.findRequiredViewAsType(source, R.id.new_comment_count, "field 'newCommentCount'", TextViewPlus.class);
    target.threadLikeIv = Utils.findRequiredViewAsType(source, R.id.thread_like_iv, "field 'threadLikeIv'", TextViewPlus.class);
    target.itemSend = Utils.findRequiredViewAsType(source, R.id.item_send, "field 'itemSend'", TextView.class);
    target.bottomCommentLl = Utils.findRequiredViewAsType(source, R.id.bottom_comment_ll, "field 'bottomCommentLl'", LinearLayout.class);
    // The face pager, its CirclePageIndicator and the faceLl layout are bound as separate fields.
    target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", JazzyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.faceLl = Utils.findRequiredViewAsType(source, R.id.face_ll, "field 'faceLl'", LinearLayout.class);
    target.threadShareIv = Utils.findRequiredViewAsType(source, R.id.thread_share_iv, "field 'threadShareIv'", TextViewPlus.class);
    // lineDivider uses the untyped lookup, so any view type under that id is accepted.
    target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
  }

  @Override
  public void unbind() {
    FishingLiveActivity target = this.target;
    // Calling unbind twice throws; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mLlContent = null;
    target.mLandLayoutVideo = null;
    target.mWebView = null;
    target.mRlBottomContainer = null;
    target.mIvBack = null;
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
    target.threadShareIv = null;
    target.lineDivider = null;

    // This class's fields are nulled before the base binding clears its own, the reverse of the
    // bind order.
    super.unbind();
  }
}

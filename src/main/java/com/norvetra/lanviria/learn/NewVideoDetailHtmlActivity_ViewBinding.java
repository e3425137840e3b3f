/*
 * Binds the views of the video detail layout to fields of NewVideoDetailHtmlActivity, then clears
 * them again on unbind. The constructor first lets the base binding set its own fields. It then
 * looks up each id under the source view and casts the result to the field's type. unbind does the
 * reverse: it nulls the same fields first and calls the base unbind last, so the base fields
 * outlive this class's fields.
 */
package com.norvetra.lanviria.learn;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;
import com.norvetra.widget.video.DefinitionLandLayoutVideo;

public class NewVideoDetailHtmlActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Holds the activity only between construction and unbind; null here means the bindings were
   * already cleared, which the guard in unbind depends on.
   */
  private NewVideoDetailHtmlActivity target;

  @UiThread
  public NewVideoDetailHtmlActivity_ViewBinding(NewVideoDetailHtmlActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's whole view tree can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVideoDetailHtmlActivity_ViewBinding(NewVideoDetailHtmlActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws at bind time when the id is missing or its view is not of the given
    // class. The quoted field description goes into that exception message, so a layout change
    // shows up at once and not as a later null.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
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
    target.mLandLayoutVideo = Utils.findRequiredViewAsType(source, R.id.landLayoutVideo, "field 'mLandLayoutVideo'", DefinitionLandLayoutVideo.class);
    target.threadShareIv = Utils.findRequiredViewAsType(source, R.id.thread_share_iv, "field 'threadShareIv'", TextViewPlus.class);
    // No type is given here, so the divider may be any kind of View in the layout.
    target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
    // This field and nestedScrollView are checked only as ViewGroup, so the layout may use any
    // container class for these two ids.
    target.mExpressAdContainer = Utils.findRequiredViewAsType(source, R.id.express_ad_container, "field 'mExpressAdContainer'", ViewGroup.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    NewVideoDetailHtmlActivity target = this.target;
    // A second unbind throws instead of doing nothing, so the caller must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields are nulled makes any later unbind hit the guard
    // above.
    this.target = null;

    target.mLlContent = null;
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
    target.mLandLayoutVideo = null;
    target.threadShareIv = null;
    target.lineDivider = null;
    target.mExpressAdContainer = null;
    target.nestedScrollView = null;

    // Runs after this class's fields are cleared, mirroring the constructor, where the base
    // binding ran first.
    super.unbind();
  }
}

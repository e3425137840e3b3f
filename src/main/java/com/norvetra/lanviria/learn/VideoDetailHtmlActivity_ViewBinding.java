/*
 * Butter Knife binding for VideoDetailHtmlActivity. The constructor looks up eleven required views
 * (the comment bar and its edit, send and clear controls, the emoji pager with its indicator and
 * layout, the comment count and the like control) and assigns them to the activity's fields.
 * unbind sets the same fields back to null and refuses a second call.
 */
package com.norvetra.lanviria.learn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;

public class VideoDetailHtmlActivity_ViewBinding implements Unbinder {
  private VideoDetailHtmlActivity target;

  @UiThread
  public VideoDetailHtmlActivity_ViewBinding(VideoDetailHtmlActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing or of another class,
    // so a layout edit that drops one of these views fails here at bind time.
    target.newCommentCount = Utils.findRequiredViewAsType(source, R.id.new_comment_count, "field 'newCommentCount'", TextViewPlus.class);
    target.itemEdit = Utils.findRequiredViewAsType(source, R.id.item_edit, "field 'itemEdit'", EditTextPlus.class);
    target.itemSend = Utils.findRequiredViewAsType(source, R.id.item_send, "field 'itemSend'", TextView.class);
    target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", JazzyViewPager.class);
    target.itemEditLayout = Utils.findRequiredViewAsType(source, R.id.item_edit_layout, "field 'itemEditLayout'", LinearLayout.class);
    // The like control is bound as a TextViewPlus, so the activity's field type must stay
    // compatible with that class.
    target.threadLikeIv = Utils.findRequiredViewAsType(source, R.id.thread_like_iv, "field 'threadLikeIv'", TextViewPlus.class);
    target.itemEditClear = Utils.findRequiredViewAsType(source, R.id.item_edit_clear, "field 'itemEditClear'", ImageView.class);
    target.articleDetailCommentBottom = Utils.findRequiredViewAsType(source, R.id.article_detail_comment_bottom, "field 'articleDetailCommentBottom'", RelativeLayout.class);
    target.bottomCommentLl = Utils.findRequiredViewAsType(source, R.id.bottom_comment_ll, "field 'bottomCommentLl'", LinearLayout.class);
    target.faceLl = Utils.findRequiredViewAsType(source, R.id.face_ll, "field 'faceLl'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the "Bindings already
    // cleared." check.
    this.target = null;

    // A view added to the binding needs a line here as well as in the constructor, or the activity
    // keeps a reference to it after unbind.
    target.newCommentCount = null;
    target.itemEdit = null;
    target.itemSend = null;
    target.facePager = null;
    target.itemEditLayout = null;
    target.threadLikeIv = null;
    target.itemEditClear = null;
    target.articleDetailCommentBottom = null;
    target.bottomCommentLl = null;
    target.faceLl = null;
    target.indicator = null;
  }
}

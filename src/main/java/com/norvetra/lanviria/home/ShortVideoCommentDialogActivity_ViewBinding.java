/*
 * Connects ShortVideoCommentDialogActivity's view fields to views in its layout and clears them
 * again on unbind. Every lookup is required, so a layout that lacks one of these ids, or has it on
 * a view of another type, fails at bind time rather than with a later null.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.ArticleWebView;
import com.norvetra.ui.customview.MultipleStatusView;

public class ShortVideoCommentDialogActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ShortVideoCommentDialogActivity activity;

  @UiThread public ShortVideoCommentDialogActivity_ViewBinding(
      ShortVideoCommentDialogActivity activity) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread public ShortVideoCommentDialogActivity_ViewBinding(
      ShortVideoCommentDialogActivity activity, View view) {
    super(activity, view);
    // Kept so unbind() can reach the activity; it is non-null only while the bindings are live.
    this.activity = activity;

    activity.mMultipleStatusView = Utils.findRequiredViewAsType(view, R.id.multipleStatusView,
        "field 'mMultipleStatusView'", MultipleStatusView.class);
    activity.commentWv = Utils.findRequiredViewAsType(view, R.id.comment_wv, "field 'commentWv'",
        ArticleWebView.class);
    activity.closeIv = Utils.findRequiredViewAsType(view, R.id.close_iv, "field 'closeIv'",
        ImageView.class);
    activity.addCommentTv = Utils.findRequiredViewAsType(view, R.id.add_comment_tv,
        "field 'addCommentTv'", TextView.class);
    activity.topMargin = Utils.findRequiredView(view, R.id.top_margin, "field 'topMargin'");
    activity.llTopTitle = Utils.findRequiredView(view, R.id.ll_top_title, "field 'llTopTitle'");
  }

  @Override public void unbind() {
    ShortVideoCommentDialogActivity activity = this.activity;
    // A second unbind() throws, because the stored activity is already null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mMultipleStatusView = null;
    activity.commentWv = null;
    activity.closeIv = null;
    activity.addCommentTv = null;
    activity.topMargin = null;
    activity.llTopTitle = null;

    super.unbind();
  }
}

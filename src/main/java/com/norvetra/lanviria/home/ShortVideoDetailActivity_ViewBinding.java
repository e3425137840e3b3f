/*
 * Connects ShortVideoDetailActivity's view fields to views found by id and sets them back to null
 * on unbind. The fields cover the comment edit bar and send button, the emoji pager and its
 * indicator, the comment and like counters, the video player and the loading view. The base
 * binding's work runs first in the constructor and last in unbind.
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
import com.norvetra.ui.customview.LoadingView;
import com.norvetra.ui.face.CirclePageIndicator;
import com.norvetra.ui.face.JazzyViewPager;
import com.norvetra.widget.video.LandLayoutVideo;

public class ShortVideoDetailActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ShortVideoDetailActivity activity;

  @UiThread public ShortVideoDetailActivity_ViewBinding(ShortVideoDetailActivity activity) {
    // Without an explicit root, the lookups search the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread public ShortVideoDetailActivity_ViewBinding(ShortVideoDetailActivity activity,
      View view) {
    // The base binding runs before these lookups, so the fields it handles are bound first.
    super(activity, view);
    this.activity = activity;

    // findRequiredViewAsType fails with an IllegalStateException naming the field when the id is
    // missing or the view has a different type. The layout must therefore contain every id below
    // with the stated class.
    activity.itemEditClear = Utils.findRequiredViewAsType(view, R.id.item_edit_clear,
        "field 'itemEditClear'", ImageView.class);
    activity.itemEdit = Utils.findRequiredViewAsType(view, R.id.item_edit, "field 'itemEdit'",
        EditTextPlus.class);
    activity.itemEditLayout = Utils.findRequiredViewAsType(view, R.id.item_edit_layout,
        "field 'itemEditLayout'", LinearLayout.class);
    activity.newCommentCount = Utils.findRequiredViewAsType(view, R.id.new_comment_count,
        "field 'newCommentCount'", TextViewPlus.class);
    activity.threadLikeIv = Utils.findRequiredViewAsType(view, R.id.thread_like_iv,
        "field 'threadLikeIv'", TextViewPlus.class);
    activity.itemSend = Utils.findRequiredViewAsType(view, R.id.item_send, "field 'itemSend'",
        TextView.class);
    activity.bottomCommentLl = Utils.findRequiredViewAsType(view, R.id.bottom_comment_ll,
        "field 'bottomCommentLl'", LinearLayout.class);
    activity.facePager = Utils.findRequiredViewAsType(view, R.id.face_pager, "field 'facePager'",
        JazzyViewPager.class);
    activity.indicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'indicator'",
        CirclePageIndicator.class);
    activity.faceLl = Utils.findRequiredViewAsType(view, R.id.face_ll, "field 'faceLl'",
        LinearLayout.class);
    activity.articleDetailCommentBottom = Utils.findRequiredViewAsType(view,
        R.id.article_detail_comment_bottom, "field 'articleDetailCommentBottom'",
        RelativeLayout.class);
    // The video player and loading view are bound like the rest; none of these lookups is
    // optional.
    activity.mLandLayoutVideo = Utils.findRequiredViewAsType(view, R.id.landLayoutVideo,
        "field 'mLandLayoutVideo'", LandLayoutVideo.class);
    activity.mLoadingView = Utils.findRequiredViewAsType(view, R.id.loadingView, "field 'mLoadingView'",
        LoadingView.class);
  }

  @Override public void unbind() {
    ShortVideoDetailActivity activity = this.activity;
    // Guards against clearing twice: the reference is dropped at once, so a repeated call throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Fields are nulled before super.unbind(), so no view references remain on the activity once
    // unbinding finishes.
    activity.itemEditClear = null;
    activity.itemEdit = null;
    activity.itemEditLayout = null;
    activity.newCommentCount = null;
    activity.threadLikeIv = null;
    activity.itemSend = null;
    activity.bottomCommentLl = null;
    activity.facePager = null;
    activity.indicator = null;
    activity.faceLl = null;
    activity.articleDetailCommentBottom = null;
    activity.mLandLayoutVideo = null;
    activity.mLoadingView = null;

    super.unbind();
  }
}

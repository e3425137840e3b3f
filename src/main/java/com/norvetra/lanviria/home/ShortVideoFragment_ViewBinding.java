/*
 * Connects ShortVideoFragment's view fields to views found under a given root. These are the
 * vertical pager, the status view, the author avatar, name and follow toggle, the comment, like,
 * share and reward controls, and the caption, location and music texts. Unlike the two activity
 * bindings, it has no base binding and implements Unbinder itself, so unbind clears only the
 * fields listed here.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.EventVerticalViewPager;
import com.norvetra.ui.customview.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShortVideoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() checks it to detect a second call.
   */
  private ShortVideoFragment fragment;

  /**
   * source is the root that is searched for every id below. Each view must exist there with a
   * matching type, or binding fails.
   */
  @UiThread public ShortVideoFragment_ViewBinding(ShortVideoFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView,
        "field 'mMultipleStatusView'", MultipleStatusView.class);
    fragment.mVerticalViewPager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager,
        "field 'mVerticalViewPager'", EventVerticalViewPager.class);
    fragment.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'",
        CircleImageView.class);
    fragment.mIvAddVideo = Utils.findRequiredViewAsType(source, R.id.iv_add_video, "field 'mIvAddVideo'",
        ImageView.class);
    fragment.mIvCommentList = Utils.findRequiredViewAsType(source, R.id.iv_comment_list,
        "field 'mIvCommentList'", ImageView.class);
    fragment.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'",
        ImageView.class);
    fragment.mTvCommentListCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_list_count,
        "field 'mTvCommentListCount'", TextView.class);
    fragment.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count,
        "field 'mTvLikeCount'", TextView.class);
    fragment.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'",
        ImageView.class);
    fragment.mIvReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'mIvReward'",
        ImageView.class);
    // The field mTvAddComment is bound to R.id.tv_comment, so its name and id differ; a layout
    // change must keep that id.
    fragment.mTvAddComment = Utils.findRequiredViewAsType(source, R.id.tv_comment,
        "field 'mTvAddComment'", TextView.class);
    fragment.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",
        TextView.class);
    fragment.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'",
        TextView.class);
    fragment.mTvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'mTvMusic'",
        TextView.class);
    fragment.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'",
        TextView.class);
    // The follow toggle is a CheckedTextView, so the fragment can read and set its checked state.
    fragment.mCtvAttention = Utils.findRequiredViewAsType(source, R.id.tv_user_attention,
        "field 'mCtvAttention'", CheckedTextView.class);
    // Typed only as ViewGroup, so any container class in the layout satisfies this lookup.
    fragment.mVideoBottomRl = Utils.findRequiredViewAsType(source, R.id.video_bottom_rl,
        "field 'mVideoBottomRl'", ViewGroup.class);
  }

  @Override @CallSuper public void unbind() {
    ShortVideoFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes a repeated unbind() fail at once.
    this.fragment = null;

    fragment.mMultipleStatusView = null;
    fragment.mVerticalViewPager = null;
    fragment.mIvUserHead = null;
    fragment.mIvAddVideo = null;
    fragment.mIvCommentList = null;
    fragment.mIvLike = null;
    fragment.mTvCommentListCount = null;
    fragment.mTvLikeCount = null;
    fragment.mIvShare = null;
    fragment.mIvReward = null;
    fragment.mTvAddComment = null;
    fragment.mTvTitle = null;
    fragment.mTvLocation = null;
    fragment.mTvMusic = null;
    fragment.mTvUserName = null;
    fragment.mCtvAttention = null;
    fragment.mVideoBottomRl = null;
  }
}

/*
 * ButterKnife view binding for FellowFragment. The constructor looks up each required view by id
 * under source and writes it into the matching fragment field. unbind clears those fields again
 * and drops the target. Each lookup is required, so a layout that lacks one of these ids, or has a
 * view of the wrong type, fails inside the constructor with an exception that names the field. No
 * field is bound when that happens.
 */
package com.norvetra.lanviria.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.AutoSwipeRefreshLayout;
import com.norvetra.ui.customview.MultipleStatusView;

public class FellowFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as already cleared.
   */
  private FellowFragment target;

  @UiThread
  public FellowFragment_ViewBinding(FellowFragment target, View source) {
    this.target = target;

    target.titleBarReturn = Utils.findRequiredViewAsType(source, R.id.title_bar_return, "field 'titleBarReturn'", ImageView.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar_top, "field 'statusBar'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fellow_recycler, "field 'recyclerView'", RecyclerView.class);
    // The id content_view is bound to fellowSrl as an AutoSwipeRefreshLayout, so that id's view
    // must be of this type.
    target.fellowSrl = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'fellowSrl'", AutoSwipeRefreshLayout.class);
    target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
    target.titleBarActionText = Utils.findRequiredViewAsType(source, R.id.title_bar_action_text, "field 'titleBarActionText'", TextView.class);
    target.mLlTitleShare = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'mLlTitleShare'", LinearLayout.class);
    target.mTvTitleDynamicShare = Utils.findRequiredViewAsType(source, R.id.item_top_dynamic_share, "field 'mTvTitleDynamicShare'", TextView.class);
    target.mTvTitleDynamicRecommend = Utils.findRequiredViewAsType(source, R.id.item_top_dynamic_recommed, "field 'mTvTitleDynamicRecommend'", TextView.class);
    target.mTvGroupChatMsgNum = Utils.findRequiredViewAsType(source, R.id.item_top_dynamic_group_chat_msg_num, "field 'mTvGroupChatMsgNum'", TextView.class);
    target.mGroupChatLl = Utils.findRequiredViewAsType(source, R.id.item_top_dynamic_group_chat_ll, "field 'mGroupChatLl'", LinearLayout.class);
    // Bound as a TextView, so the view with this id must be a TextView or the lookup fails.
    target.mGroupChatIv = Utils.findRequiredViewAsType(source, R.id.item_top_dynamic_group_chat_message_iv, "field 'mGroupChatIv'", TextView.class);
    target.ivPost = Utils.findRequiredViewAsType(source, R.id.iv_post, "field 'ivPost'", FrameLayout.class);
    // Looked up without a type, so groupChatRl receives a plain View and needs no cast check.
    target.groupChatRl = Utils.findRequiredView(source, R.id.group_chat_rl, "field 'groupChatRl'");
  }

  /**
   * Subclasses that override unbind must call this version so these fields are cleared as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    FellowFragment target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.titleBarReturn = null;
    target.titleBarTitle = null;
    target.statusBar = null;
    target.recyclerView = null;
    target.fellowSrl = null;
    target.mainMultiplestatusview = null;
    target.titleBarActionText = null;
    target.mLlTitleShare = null;
    target.mTvTitleDynamicShare = null;
    target.mTvTitleDynamicRecommend = null;
    target.mTvGroupChatMsgNum = null;
    target.mGroupChatLl = null;
    target.mGroupChatIv = null;
    target.ivPost = null;
    target.groupChatRl = null;
  }
}

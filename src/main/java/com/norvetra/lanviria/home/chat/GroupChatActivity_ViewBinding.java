/*
 * Connects GroupChatActivity's @BindView fields to the views of its layout, and clears them again.
 * The constructor looks up each view by id under a root view and stores it in the activity's
 * field; it fails if a required view is missing or has the wrong type. unbind nulls those fields
 * and then lets the base binding clear its own.
 */
package com.norvetra.lanviria.home.chat;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.widget.BlankRecyclerView;

public class GroupChatActivity_ViewBinding extends BaseMvpActivity_ViewBinding {

  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private GroupChatActivity activity;

  @UiThread
  public GroupChatActivity_ViewBinding(GroupChatActivity target) {
    // Without an explicit root, views are searched under the window's decor view, which contains
    // the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatActivity_ViewBinding(GroupChatActivity target, View source) {
    // The base binding runs first, so the inherited fields are bound before these.
    super(target, source);
    this.activity = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mRecyclerView'", BlankRecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_chat, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_chat, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.groupt_chat_bottom_layout, "field 'mBottomLayout'", ViewGroup.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", RelativeLayout.class);
    target.mTvBottomMute = Utils.findRequiredViewAsType(source, R.id.tv_bottom_mute, "field 'mTvBottomMute'", TextView.class);
    target.mTitleNoDisturbing = Utils.findRequiredViewAsType(source, R.id.title_no_disturbing, "field 'mTitleNoDisturbing'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupChatActivity target = this.activity;
    // A second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mRecyclerView = null;
    target.mMultipleStatusView = null;
    target.mSwipeRefreshLayout = null;
    target.mBottomLayout = null;
    target.mContentView = null;
    target.mTvBottomMute = null;
    target.mTitleNoDisturbing = null;

    super.unbind();
  }
}

/*
 * Binds GroupNoticeActivity's single RecyclerView field by id under a root view and clears it on
 * unbind, chaining to the base binding for the inherited fields.
 */
package com.norvetra.lanviria.home.chat;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class GroupNoticeActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private GroupNoticeActivity activity;

  @UiThread
  public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target) {
    // Without an explicit root, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target, View source) {
    super(target, source);
    this.activity = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupNoticeActivity target = this.activity;
    // Unbinding twice throws, because the activity reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}

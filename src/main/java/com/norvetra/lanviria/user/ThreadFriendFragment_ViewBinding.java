/*
 * Binds the RecyclerView and the status view onto ThreadFriendFragment's fields from the
 * fragment's root view. unbind() nulls them, which is the state the fragment's error callback
 * checks before using the status view. A second unbind() throws because target is already null.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class ThreadFriendFragment_ViewBinding implements Unbinder {
  private ThreadFriendFragment target;

  @UiThread
  public ThreadFriendFragment_ViewBinding(ThreadFriendFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
    target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreadFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.mainMultiplestatusview = null;
  }
}

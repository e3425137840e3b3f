/*
 * Binds the fragment's status view, recycler view and empty view from the given root by id. unbind
 * clears them again and may be called only once, because it throws once target is null.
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

public class UserFriendFrgment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, so a second call throws instead of clearing again.
   */
  private UserFriendFrgment target;

  @UiThread
  public UserFriendFrgment_ViewBinding(UserFriendFrgment target, View source) {
    this.target = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv1, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRecyclerView'", RecyclerView.class);
    // The empty view is found without a type check, which matches its plain View field.
    target.mEmptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFriendFrgment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, so the binding holds no reference to the fragment.
    this.target = null;

    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}

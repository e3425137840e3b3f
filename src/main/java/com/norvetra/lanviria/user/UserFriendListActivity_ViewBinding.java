/*
 * Binds the friend-request screen's recycler view and status view onto the activity by id, on top
 * of what the base activity binding handles, and clears both in unbind. The one-argument
 * constructor uses the window's decor view as the search root.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class UserFriendListActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind throws instead of clearing twice.
   */
  private UserFriendListActivity target;

  @UiThread
  public UserFriendListActivity_ViewBinding(UserFriendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFriendListActivity_ViewBinding(UserFriendListActivity target, View source) {
    // The base binding is set up before this class's two fields.
    super(target, source);

    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
    target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    UserFriendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.mainMultiplestatusview = null;

    // Base unbind runs after this class's fields are cleared.
    super.unbind();
  }
}

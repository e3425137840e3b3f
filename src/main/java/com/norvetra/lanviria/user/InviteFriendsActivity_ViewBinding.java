/*
 * Binds shareRv of InviteFriendsActivity from the view tree and clears it on unbind, chaining to
 * the base binding for the inherited views.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class InviteFriendsActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private InviteFriendsActivity target;

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
    super(target, source);

    this.target = target;

    // The view is required: a missing or wrong-typed share_rv makes binding fail.
    target.shareRv = Utils.findRequiredViewAsType(source, R.id.share_rv, "field 'shareRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareRv = null;

    super.unbind();
  }
}

/*
 * Finds the like list's RecyclerView and status view in the activity's view tree and assigns them
 * to its fields, then clears them on unbind before letting the base binding release its own views.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class ThreadFriendActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ThreadFriendActivity target;

  @UiThread
  public ThreadFriendActivity_ViewBinding(ThreadFriendActivity target) {
    // Uses the decor view as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadFriendActivity_ViewBinding(ThreadFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
    target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    ThreadFriendActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.mainMultiplestatusview = null;

    super.unbind();
  }
}

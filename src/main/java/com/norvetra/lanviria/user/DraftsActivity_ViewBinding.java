/*
 * Finds DraftsActivity's list, status view and delete bar by id and stores them in its fields
 * after the base bindings are made; unbind nulls these fields again.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class DraftsActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private DraftsActivity activity;

  @UiThread public DraftsActivity_ViewBinding(DraftsActivity target) {
    // With no source given, views are looked up in the activity's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public DraftsActivity_ViewBinding(DraftsActivity target, View source) {
    super(target, source);
    this.activity = target;
    // Each lookup throws if the id is missing or the view has another type, and the given text
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_root, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRlDel = Utils.findRequiredViewAsType(source, R.id.rl_del, "field 'mRlDel'", RelativeLayout.class);
  }

  @Override public void unbind() {
    DraftsActivity target = this.activity;
    // A second unbind throws because activity was nulled the first time; this class's fields are
    // cleared before the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    target.mRecyclerView = null;
    target.mMultipleStatusView = null;
    target.mRlDel = null;
    super.unbind();
  }
}

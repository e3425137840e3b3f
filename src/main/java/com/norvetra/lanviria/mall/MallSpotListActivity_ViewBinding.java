/*
 * Binds the spot list screen's three required views from a root view into the activity's fields.
 * unbind nulls those fields and then runs the base unbind, throwing if the bindings were already
 * cleared.
 */
package com.norvetra.lanviria.mall;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class MallSpotListActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private MallSpotListActivity target;

  @UiThread
  public MallSpotListActivity_ViewBinding(MallSpotListActivity target) {
    // The decor view is used as the root, so the ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallSpotListActivity_ViewBinding(MallSpotListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MallSpotListActivity target = this.target;
    // this.target being null is the only record that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}

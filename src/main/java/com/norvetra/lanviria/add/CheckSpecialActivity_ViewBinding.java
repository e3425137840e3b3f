/*
 * Binds the status view, swipe-refresh layout and recycler view of CheckSpecialActivity to their
 * layout ids, throwing if any is missing or of the wrong type, and nulls all three on unbind. The
 * base binding runs first on construction and last on unbind.
 */
package com.norvetra.lanviria.add;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class CheckSpecialActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private CheckSpecialActivity target;

  @UiThread
  public CheckSpecialActivity_ViewBinding(CheckSpecialActivity target) {
    // Without an explicit root, lookups start from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckSpecialActivity_ViewBinding(CheckSpecialActivity target, View source) {
    super(target, source);

    this.target = target;

    // The string names the field in the error raised when the view is absent.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckSpecialActivity target = this.target;
    // A repeated unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}

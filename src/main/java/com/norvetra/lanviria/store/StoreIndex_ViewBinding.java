/*
 * Fills StoreIndex's five view fields from a root view by id and sets them back to null in unbind.
 * The superclass binding runs first when binding and last when unbinding. Each lookup is required,
 * so a missing id or a view of the wrong type throws while the binding is built.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * Butter Knife binding for StoreIndex. It fills the screen's view fields from the layout and
 * clears them again in unbind.
 */
public class StoreIndex_ViewBinding extends BaseMvpActivity_ViewBinding {
  private StoreIndex target;

  @UiThread
  public StoreIndex_ViewBinding(StoreIndex target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreIndex_ViewBinding(StoreIndex target, View source) {
    super(target, source);

    this.target = target;

    target.huanxinMessageIv = Utils.findRequiredViewAsType(source, R.id.huanxin_message_iv, "field 'huanxinMessageIv'", ImageView.class);
    target.storeServiceIv = Utils.findRequiredViewAsType(source, R.id.store_service_iv, "field 'storeServiceIv'", ImageView.class);
    target.storeMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.store_multiplestatusview, "field 'storeMultiplestatusview'", MultipleStatusView.class);
    target.storeRecycler = Utils.findRequiredViewAsType(source, R.id.store_recycler, "field 'storeRecycler'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StoreIndex target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the null check above
    // instead of touching the activity again.
    this.target = null;

    target.huanxinMessageIv = null;
    target.storeServiceIv = null;
    target.storeMultiplestatusview = null;
    target.storeRecycler = null;
    target.contentView = null;

    // The parent's fields are released after this class's own, the reverse of the order used in
    // the constructor.
    super.unbind();
  }
}

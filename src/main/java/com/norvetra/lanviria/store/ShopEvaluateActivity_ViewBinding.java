/*
 * Looks up the evaluation screen's goods list, its status view and the eva_ensure_tv text view in
 * the source view, and stores them in ShopEvaluateActivity's fields. unbind reverses this so the
 * activity drops its view references.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

/**
 * Butter Knife binding for ShopEvaluateActivity. It fills the screen's view fields from the layout
 * and clears them again in unbind.
 */
public class ShopEvaluateActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private ShopEvaluateActivity target;

  @UiThread
  public ShopEvaluateActivity_ViewBinding(ShopEvaluateActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopEvaluateActivity_ViewBinding(ShopEvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    // All three lookups are required; any missing or wrongly typed view throws right away.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
    target.evaMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.eva_multiplestatusview, "field 'evaMultiplestatusview'", MultipleStatusView.class);
    target.evaEnsureTv = Utils.findRequiredViewAsType(source, R.id.eva_ensure_tv, "field 'evaEnsureTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopEvaluateActivity target = this.target;
    // Unbinding twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.evaMultiplestatusview = null;
    target.evaEnsureTv = null;

    // The base fields are released after this class's own.
    super.unbind();
  }
}

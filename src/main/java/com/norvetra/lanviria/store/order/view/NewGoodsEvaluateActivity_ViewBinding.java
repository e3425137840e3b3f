/*
 * Binds the rcyEvaluate view, looked up in the given root or else in the activity's decor view,
 * into the activity's mRcyEvaluate field, on top of the bindings the base class sets up. unbind
 * clears that field and then the base bindings, and throws IllegalStateException if it is called a
 * second time. findRequiredViewAsType fails when the view is missing or is not a
 * FamiliarRecyclerView.
 */
package com.norvetra.lanviria.store.order.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class NewGoodsEvaluateActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private NewGoodsEvaluateActivity target;

  @UiThread
  public NewGoodsEvaluateActivity_ViewBinding(NewGoodsEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGoodsEvaluateActivity_ViewBinding(NewGoodsEvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRcyEvaluate = Utils.findRequiredViewAsType(source, R.id.rcyEvaluate, "field 'mRcyEvaluate'", FamiliarRecyclerView.class);
  }

  @Override
  public void unbind() {
    NewGoodsEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyEvaluate = null;

    super.unbind();
  }
}

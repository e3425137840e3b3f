/*
 * Connects GoodsPackageDetailActivity's view fields to the views in its layout, and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view. Each lookup
 * through Utils.findRequiredViewAsType passes the field's name so that a missing id or a wrong
 * view type can be reported against that field. The base binding is built first and released last.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class GoodsPackageDetailActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private GoodsPackageDetailActivity target;

  @UiThread
  public GoodsPackageDetailActivity_ViewBinding(GoodsPackageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsPackageDetailActivity_ViewBinding(GoodsPackageDetailActivity target, View source) {
    // Base-class fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_package_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_package, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_package_all, "field 'mTvAllPrice'", TextView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_package_discount, "field 'mTvDiscount'", TextView.class);
    target.mTvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_package_cart, "field 'mTvAddCart'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsPackageDetailActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBottom = null;
    target.mMultipleStatusView = null;
    target.mRecyclerView = null;
    target.mTvAllPrice = null;
    target.mTvDiscount = null;
    target.mTvAddCart = null;
    target.mTvTitle = null;

    // Base bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}

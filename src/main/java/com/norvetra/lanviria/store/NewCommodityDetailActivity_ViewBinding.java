/*
 * Binds the view fields of NewCommodityDetailActivity to views found by resource ID in its layout,
 * and clears those fields again when unbound. Both constructors end in the two-argument one, which
 * lets the base binding run first and then fills each field. The unbind method may run only once:
 * it drops the target, nulls every field it set, and only then lets the base class release its own
 * bindings.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.widget.CanScrollViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class NewCommodityDetailActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private NewCommodityDetailActivity target;

  @UiThread
  public NewCommodityDetailActivity_ViewBinding(NewCommodityDetailActivity target) {
    // Using the window's decor view as the root means every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCommodityDetailActivity_ViewBinding(NewCommodityDetailActivity target, View source) {
    // The base binding runs before any field here is assigned, so its own views are bound first.
    super(target, source);

    this.target = target;

    // Each ButterKnife lookup fails at once if the ID is missing from the layout or the view has a
    // different type, rather than leaving a null field.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_root, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CanScrollViewPager.class);
    target.mTvTitleDetail = Utils.findRequiredViewAsType(source, R.id.tv_title_detail, "field 'mTvTitleDetail'", TextView.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mRlReturnHome = Utils.findRequiredViewAsType(source, R.id.rl_return_home, "field 'mRlReturnHome'", RelativeLayout.class);
    target.mRlCartService = Utils.findRequiredViewAsType(source, R.id.rl_cart_service, "field 'mRlCartService'", RelativeLayout.class);
    target.mIvHuanxinMessage = Utils.findRequiredViewAsType(source, R.id.huanxin_message_iv, "field 'mIvHuanxinMessage'", ImageView.class);
    target.mRlCartCount = Utils.findRequiredViewAsType(source, R.id.rl_cart_count, "field 'mRlCartCount'", RelativeLayout.class);
    target.mTvCartCount = Utils.findRequiredViewAsType(source, R.id.cart_count_tv, "field 'mTvCartCount'", TextView.class);
    target.mTvAddCart = Utils.findRequiredViewAsType(source, R.id.add_cart_tv, "field 'mTvAddCart'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    // This field is bound as a plain View, so no type check is made for it.
    target.mCartContainer = Utils.findRequiredView(source, R.id.ll_cart_container, "field 'mCartContainer'");
  }

  @Override
  public void unbind() {
    NewCommodityDetailActivity target = this.target;
    // A second unbind fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind sees it is already
    // done.
    this.target = null;

    target.mMultipleStatusView = null;
    target.mIvBack = null;
    target.mIvShare = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvTitleDetail = null;
    target.mViewFlipper = null;
    target.mRlReturnHome = null;
    target.mRlCartService = null;
    target.mIvHuanxinMessage = null;
    target.mRlCartCount = null;
    target.mTvCartCount = null;
    target.mTvAddCart = null;
    target.mTvBuy = null;
    target.mCartContainer = null;

    // The base class is released last, after this class has nulled its own fields.
    super.unbind();
  }
}

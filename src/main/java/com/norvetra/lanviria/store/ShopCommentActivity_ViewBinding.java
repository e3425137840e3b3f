/*
 * Binds the comment screen's pager, its indicator, the cart and service buttons, the add-to-cart
 * text and the cart count into ShopCommentActivity. It reads them from the source view or, in the
 * one-argument form, from the window's decor view. unbind nulls them so the views are not held
 * after the screen is gone.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseFragmentMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.NewViewPagerIndicator;

/**
 * Butter Knife binding for ShopCommentActivity. It fills the screen's view fields from the layout
 * and clears them again in unbind.
 */
public class ShopCommentActivity_ViewBinding extends BaseFragmentMvpActivity_ViewBinding {
  private ShopCommentActivity target;

  @UiThread
  public ShopCommentActivity_ViewBinding(ShopCommentActivity target) {
    // Without a source view, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCommentActivity_ViewBinding(ShopCommentActivity target, View source) {
    // The base class binding handles the fields of BaseFragmentMvpActivity before these seven are
    // set.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, naming
    // the quoted field in the message.
    target.newmallSvpi = Utils.findRequiredViewAsType(source, R.id.newmall_svpi, "field 'newmallSvpi'", NewViewPagerIndicator.class);
    target.newmallVp = Utils.findRequiredViewAsType(source, R.id.newmall_vp, "field 'newmallVp'", ViewPager.class);
    target.comCartIb = Utils.findRequiredViewAsType(source, R.id.com_cart_ib, "field 'comCartIb'", ImageButton.class);
    target.customerServiceIb = Utils.findRequiredViewAsType(source, R.id.customer_service_ib, "field 'customerServiceIb'", ImageButton.class);
    target.addCartTv = Utils.findRequiredViewAsType(source, R.id.add_cart_tv, "field 'addCartTv'", TextView.class);
    target.comLl = Utils.findRequiredViewAsType(source, R.id.com_ll, "field 'comLl'", LinearLayout.class);
    target.cartCountTv = Utils.findRequiredViewAsType(source, R.id.cart_count_tv, "field 'cartCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCommentActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newmallSvpi = null;
    target.newmallVp = null;
    target.comCartIb = null;
    target.customerServiceIb = null;
    target.addCartTv = null;
    target.comLl = null;
    target.cartCountTv = null;

    super.unbind();
  }
}

/*
 * Binds the cart activity's list, status view, select-all checkbox, total text views and shop
 * header views from its layout. This happens on top of the fields bound by
 * BaseMvpActivity_ViewBinding, and all of them are cleared again on unbind.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.MultipleStatusView;

public class ShopCartActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private ShopCartActivity target;

    /**
     * Searches from the window's decor view, so the bound views must already be in the activity's
     * window when this runs.
     */
    @UiThread
    public ShopCartActivity_ViewBinding(ShopCartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * super runs first so the base class binds its own fields. Each lookup here throws when its id
     * is absent or its view has a different type, so the layout must contain all fifteen ids.
     */
    @UiThread
    public ShopCartActivity_ViewBinding(ShopCartActivity target, View source) {
        super(target, source);
        this.target = target;

        // The id content_view is bound here as a RecyclerView, while the add-on fragment binds the
        // same id in its own layout as a SwipeRefreshLayout.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.shopcarts_multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.cartAllCb = Utils.findRequiredViewAsType(source, R.id.cart_all_cb, "field 'cartAllCb'", CheckBox.class);
        target.cartSumTv = Utils.findRequiredViewAsType(source, R.id.cart_sum_tv, "field 'cartSumTv'", TextView.class);
        target.cartTotalTv = Utils.findRequiredViewAsType(source, R.id.cart_total_tv, "field 'cartTotalTv'", TextView.class);
        target.cartDiscountTv = Utils.findRequiredViewAsType(source, R.id.cart_discount_tv, "field 'cartDiscountTv'", TextView.class);
        target.cartAccountTv = Utils.findRequiredViewAsType(source, R.id.cart_account_tv, "field 'cartAccountTv'", TextView.class);
        target.cartAllTv = Utils.findRequiredViewAsType(source, R.id.cart_all_tv, "field 'cartAllTv'", TextView.class);
        target.cartAllRl = Utils.findRequiredViewAsType(source, R.id.cart_all_rl, "field 'cartAllRl'", RelativeLayout.class);
        target.shopHeadLeft = Utils.findRequiredViewAsType(source, R.id.shop_head_left, "field 'shopHeadLeft'", TextViewPlus.class);
        target.shopHeadRight = Utils.findRequiredViewAsType(source, R.id.shop_head_right, "field 'shopHeadRight'", TextView.class);
        target.shopHeadPrice = Utils.findRequiredViewAsType(source, R.id.shop_head_price, "field 'shopHeadPrice'", TextView.class);
        target.shopHeadAddOn = Utils.findRequiredViewAsType(source, R.id.shop_head_add_on, "field 'shopHeadAddOn'", TextView.class);
        target.shopHeadLabelTv = Utils.findRequiredViewAsType(source, R.id.shop_head_label_tv, "field 'shopHeadLabelTv'", TextView.class);
        target.shopHeadLl = Utils.findRequiredViewAsType(source, R.id.shop_head_ll, "field 'shopHeadLl'", LinearLayout.class);
    }

    /**
     * Nulls this class's fields before the base ones are cleared; a second call throws because
     * target is already null.
     */
    @Override
    public void unbind() {
        ShopCartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.mMultipleStatusView = null;
        target.cartAllCb = null;
        target.cartSumTv = null;
        target.cartTotalTv = null;
        target.cartDiscountTv = null;
        target.cartAccountTv = null;
        target.cartAllTv = null;
        target.cartAllRl = null;
        target.shopHeadLeft = null;
        target.shopHeadRight = null;
        target.shopHeadPrice = null;
        target.shopHeadAddOn = null;
        target.shopHeadLabelTv = null;
        target.shopHeadLl = null;

        // Called last, so the base binding releases its own fields only after this class has
        // cleared its own.
        super.unbind();
    }
}

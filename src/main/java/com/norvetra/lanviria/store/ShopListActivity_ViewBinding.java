/*
 * Looks up the activity's recycler, swipe-refresh layout and status view by id in a source view
 * and assigns them to its fields, after the base binding has done its own binding; unbind nulls
 * the same fields and then lets the base class unbind.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class ShopListActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private ShopListActivity target;

    @UiThread
    public ShopListActivity_ViewBinding(ShopListActivity target) {
        // Without an explicit source view, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopListActivity_ViewBinding(ShopListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.shopRecycler = Utils.findRequiredViewAsType(source, R.id.shop_recycler, "field 'shopRecycler'", RecyclerView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", SwipeRefreshLayout.class);
        target.shopMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.shop_multiplestatusview, "field 'shopMultiplestatusview'", MultipleStatusView.class);
    }

    @Override
    public void unbind() {
        ShopListActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice, since target is nulled on
        // the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.shopRecycler = null;
        target.contentView = null;
        target.shopMultiplestatusview = null;

        super.unbind();
    }
}

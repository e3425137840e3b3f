/*
 * Assigns the add-on fragment's four view fields from the inflated layout and sets them back to
 * null on unbind.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class ShopAddOnFragment_ViewBinding implements Unbinder {
    private ShopAddOnFragment target;

    /**
     * Looks each view up by id in source; findRequiredViewAsType throws if the id is missing or
     * the view has another type, and names the field in its message.
     */
    @UiThread
    public ShopAddOnFragment_ViewBinding(ShopAddOnFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mTitleAmount = Utils.findRequiredViewAsType(source, R.id.tv_title_amount, "field 'mTitleAmount'", TextView.class);
    }

    /**
     * Nulls the four fields and drops the target, so a second call throws IllegalStateException
     * instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShopAddOnFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mMultipleStatusView = null;
        target.mSwipeRefreshLayout = null;
        target.mTitleAmount = null;
    }
}

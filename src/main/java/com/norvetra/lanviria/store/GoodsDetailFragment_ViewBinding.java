/*
 * Connects GoodsDetailFragment to its layout through Butter Knife: the constructor finds the
 * status view and the detail RecyclerView by id inside source and stores them in the fragment's
 * fields, and unbind clears both fields again.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class GoodsDetailFragment_ViewBinding implements Unbinder {

    private GoodsDetailFragment target;

    @UiThread
    public GoodsDetailFragment_ViewBinding(GoodsDetailFragment target, View source) {
        this.target = target;

        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_root, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mDetailRv = Utils.findRequiredViewAsType(source, R.id.detail_rv, "field 'mDetailRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding may be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMultipleStatusView = null;
        target.mDetailRv = null;
    }
}

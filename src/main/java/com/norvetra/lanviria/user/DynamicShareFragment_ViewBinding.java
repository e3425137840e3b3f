/*
 * Binds the fragment's four view fields to views from its layout by id, where
 * findRequiredViewAsType fails if a view is absent or of another type. unbind clears the same
 * fields and the back-reference, so a second call throws IllegalStateException.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class DynamicShareFragment_ViewBinding implements Unbinder {
    private DynamicShareFragment fragment;
    @UiThread
    public DynamicShareFragment_ViewBinding(DynamicShareFragment fragment, View view) {
        this.fragment = fragment;
        this.fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_share, "field 'mRecyclerView'", RecyclerView.class);
        this.fragment.mMultipleStatusView = Utils.findRequiredViewAsType(view, R.id.msv_sahre, "field 'mMultipleStatusView'", MultipleStatusView.class);
        this.fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.srl_share, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        this.fragment.mIvTop = Utils.findRequiredViewAsType(view, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicShareFragment target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so any later unbind call fails the check
        // above.
        fragment = null;
        target.mRecyclerView = null;
        target.mMultipleStatusView = null;
        target.mSwipeRefreshLayout = null;
        target.mIvTop = null;
    }
}

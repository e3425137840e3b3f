/*
 * Binds the fragment's status view, recycler view and swipe layout from the inflated root, and
 * nulls them on unbind. It implements Unbinder directly, with no base binding to chain to.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class UserCollectionFragment_ViewBinding implements Unbinder {
    private UserCollectionFragment target;

    @UiThread
    public UserCollectionFragment_ViewBinding(UserCollectionFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCollectionFragment target = this.target;
        // A second unbind throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its target reference before clearing the fragment's fields.
        this.target = null;

        target.mMultipleStatusView = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}

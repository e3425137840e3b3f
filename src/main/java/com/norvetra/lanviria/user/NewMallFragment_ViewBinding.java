/*
 * Binds three views of a NewMallFragment layout to the fragment's fields, and clears them again on
 * unbind. The constructor looks up each view by id in the given source view, and ButterKnife's
 * Utils.findRequiredViewAsType fails if the id is absent or the view has a different type. unbind
 * nulls the same three fields, so the fragment must not touch them afterwards.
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

public class NewMallFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. Being null afterwards is what marks the binding as used up.
     */
    private NewMallFragment target;

    @UiThread
    public NewMallFragment_ViewBinding(NewMallFragment target, View source) {
        this.target = target;

        target.mallRecycler = Utils.findRequiredViewAsType(source, R.id.mall_recycler, "field 'mallRecycler'", RecyclerView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", SwipeRefreshLayout.class);
        target.mallMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.mall_multiplestatusview, "field 'mallMultiplestatusview'", MultipleStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMallFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding instance can be
        // unbound once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mallRecycler = null;
        target.contentView = null;
        target.mallMultiplestatusview = null;
    }
}

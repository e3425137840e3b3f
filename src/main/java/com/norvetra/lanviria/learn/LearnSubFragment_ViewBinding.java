/*
 * Binds LearnSubFragment's recycler view, refresh layout and status view from the given root view,
 * and clears the three fields again in unbind.
 */
package com.norvetra.lanviria.learn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class LearnSubFragment_ViewBinding implements Unbinder {
    private LearnSubFragment target;

    @UiThread
    public LearnSubFragment_ViewBinding(LearnSubFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", SwipeRefreshLayout.class);
        target.learnsub_multiplestatusview = Utils.findRequiredViewAsType(source, R.id.learnsub_multiplestatusview, "field 'learnsub_multiplestatusview'", MultipleStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LearnSubFragment target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call; an override of
        // unbind must call super, as @CallSuper marks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.contentView = null;
        target.learnsub_multiplestatusview = null;
    }
}

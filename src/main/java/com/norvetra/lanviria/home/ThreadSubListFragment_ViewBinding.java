/*
 * Binds five views of the thread sub-list fragment's layout into its fields and nulls them on
 * unbind; unlike the activity bindings it has no base class and binds only the fields declared in
 * the fragment.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class ThreadSubListFragment_ViewBinding implements Unbinder {
    private ThreadSubListFragment target;

    /**
     * source is the view the fragment's layout was inflated into; each lookup throws
     * IllegalStateException when its id is absent or of another type.
     */
    @UiThread
    public ThreadSubListFragment_ViewBinding(ThreadSubListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.thread_sub_recycler, "field 'recyclerView'", RecyclerView.class);
        target.sRfreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'sRfreshLayout'", SwipeRefreshLayout.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.thread_sub_multiplestatusview, "field 'multipleStatusView'", MultipleStatusView.class);
        target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", ImageButton.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    }

    /**
     * Subclasses overriding unbind must call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        ThreadSubListFragment target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.sRfreshLayout = null;
        target.multipleStatusView = null;
        target.post = null;
        target.ivTop = null;
    }
}

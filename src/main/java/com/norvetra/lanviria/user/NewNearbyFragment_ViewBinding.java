/*
 * Binds the RecyclerView and the status view of a NewNearbyFragment by id, and releases both
 * fields on unbind. A missing id or a view of the wrong type makes the lookup fail.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class NewNearbyFragment_ViewBinding implements Unbinder {
    private NewNearbyFragment target;

    @UiThread
    public NewNearbyFragment_ViewBinding(NewNearbyFragment target, View source) {
        this.target = target;

        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RecyclerView.class);
        target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewNearbyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once target is cleared, a repeated unbind throws IllegalStateException.
        this.target = null;

        target.contentView = null;
        target.mainMultiplestatusview = null;
    }
}

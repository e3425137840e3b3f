/*
 * Binds GrouponListActivity's three @BindView fields to their views by id, and clears them again
 * on unbind.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class GrouponListActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private GrouponListActivity target;

    @UiThread
    public GrouponListActivity_ViewBinding(GrouponListActivity target) {
        // With no source view given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GrouponListActivity_ViewBinding(GrouponListActivity target, View source) {
        // The superclass binding runs first, then this class's own fields are set.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has another type.
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_root, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GrouponListActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMultipleStatusView = null;
        target.mNestedScrollView = null;
        target.mLlContainer = null;

        // The subclass clears its own fields before the superclass unbinds.
        super.unbind();
    }
}

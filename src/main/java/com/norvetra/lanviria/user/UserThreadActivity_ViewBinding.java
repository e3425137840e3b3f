/*
 * Binds UserThreadActivity's refresh layout, empty view and list from a view tree, and nulls them
 * again on unbind before the superclass binding clears its own fields.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class UserThreadActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private UserThreadActivity target;

    /**
     * Roots the lookups at the window's decor view, so the content view must already be set.
     */
    @UiThread
    public UserThreadActivity_ViewBinding(UserThreadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserThreadActivity_ViewBinding(UserThreadActivity target, View source) {
        super(target, source);
        this.target = target;

        // A missing id raises an exception that names the field, so each bound field is non-null
        // afterward.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.view_empty = Utils.findRequiredView(source, R.id.old_empty_view, "field 'view_empty'");
        target.mRv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRv_list'", RecyclerView.class);
    }

    /**
     * Clearing target before nulling the fields makes a repeated unbind throw
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        UserThreadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.view_empty = null;
        target.mRv_list = null;

        super.unbind();
    }
}

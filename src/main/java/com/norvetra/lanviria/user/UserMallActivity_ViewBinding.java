/*
 * Looks up UserMallActivity's six view fields in an inflated view tree and assigns them, then
 * clears them again on unbind; the superclass binding handles the fields of BaseMvpActivity.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class UserMallActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private UserMallActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set.
     */
    @UiThread
    public UserMallActivity_ViewBinding(UserMallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserMallActivity_ViewBinding(UserMallActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails with an exception naming the field if the layout lacks that id, so
        // every bound field is non-null afterward.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.view_empty = Utils.findRequiredView(source, R.id.old_empty_view, "field 'view_empty'");
        target.view_progress = Utils.findRequiredView(source, R.id.old_progress_view, "field 'view_progress'");
        target.rg_tab_host = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'rg_tab_host'", RadioGroup.class);
        target.view_tab_bar = Utils.findRequiredView(source, R.id.tab_bar, "field 'view_tab_bar'");
        target.mRv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRv_list'", RecyclerView.class);
    }

    /**
     * target is cleared first, so a second unbind throws; the fields are nulled before
     * super.unbind runs.
     */
    @Override
    public void unbind() {
        UserMallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.view_empty = null;
        target.view_progress = null;
        target.rg_tab_host = null;
        target.view_tab_bar = null;
        target.mRv_list = null;

        super.unbind();
    }
}

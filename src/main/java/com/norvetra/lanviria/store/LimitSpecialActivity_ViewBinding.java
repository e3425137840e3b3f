/*
 * Binds LimitSpecialActivity's four @BindView fields, the status view, tip text, refresh layout
 * and list, to their views by id, and sets them back to null on unbind.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class LimitSpecialActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private LimitSpecialActivity target;

    @UiThread
    public LimitSpecialActivity_ViewBinding(LimitSpecialActivity target) {
        // With no source view given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LimitSpecialActivity_ViewBinding(LimitSpecialActivity target, View source) {
        // The superclass binding runs before these fields are set.
        super(target, source);

        this.target = target;

        // Each lookup throws an exception naming the field if its id is missing from the layout or
        // the view is of a different type.
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LimitSpecialActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call throws here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMultipleStatusView = null;
        target.mTvTip = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // The superclass unbinds last, after this class's fields are nulled.
        super.unbind();
    }
}

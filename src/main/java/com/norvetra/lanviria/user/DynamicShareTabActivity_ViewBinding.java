/*
 * Binds the tab activity's indicator and pager fields after the base binding has bound its own
 * views; the one-argument constructor binds against the window's decor view. unbind throws
 * IllegalStateException if called again, nulls this class's fields first and then lets the base
 * binding clear its part.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.NewViewPagerIndicator;

public class DynamicShareTabActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private DynamicShareTabActivity activity;

    @UiThread
    public DynamicShareTabActivity_ViewBinding(DynamicShareTabActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DynamicShareTabActivity_ViewBinding(DynamicShareTabActivity activity, View view) {
        super(activity, view);
        this.activity = activity;
        activity.shareVpIndic = Utils.findRequiredViewAsType(view, R.id.share_vp_indic, "field 'shareVpIndic'", NewViewPagerIndicator.class);
        activity.shareVp = Utils.findRequiredViewAsType(view, R.id.share_vp, "field 'shareVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DynamicShareTabActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes a repeated unbind fail the check above.
        this.activity = null;
        target.shareVpIndic = null;
        target.shareVp = null;
        super.unbind();
    }
}

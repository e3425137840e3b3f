/*
 * Connects the promotion screen's status view, tab layout and view pager fields to the views with
 * the matching ids, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, and findRequiredViewAsType throws an exception when a view is absent or of
 * another type.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class SpecialPromotionActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private SpecialPromotionActivity target;

    @UiThread
    public SpecialPromotionActivity_ViewBinding(SpecialPromotionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialPromotionActivity_ViewBinding(SpecialPromotionActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SpecialPromotionActivity target = this.target;
        // A second unbind throws because the first one already set target to null; the fields are
        // cleared before the base class unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mMultipleStatusView = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        super.unbind();
    }
}

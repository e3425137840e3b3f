/*
 * Binds the category detail activity's status view, tab layout and pager from its layout on top of
 * the base binding, and clears them again on unbind.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ShopCategoryDetailActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private ShopCategoryDetailActivity target;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    @UiThread
    public ShopCategoryDetailActivity_ViewBinding(ShopCategoryDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Base fields are bound first; each of the three lookups throws if its id is missing or its
     * view has another type.
     */
    @UiThread
    public ShopCategoryDetailActivity_ViewBinding(ShopCategoryDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    /**
     * Nulls the three fields, then lets the base clear its own; a second call throws because
     * target is already null.
     */
    @Override
    public void unbind() {
        ShopCategoryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMultipleStatusView = null;
        target.mSmartTabLayout = null;
        target.mViewPager = null;

        super.unbind();
    }
}

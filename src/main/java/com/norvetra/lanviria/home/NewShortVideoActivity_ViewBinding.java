/*
 * Binds the five views of NewShortVideoActivity (tabs, pager, back button and two status-bar
 * strips) by id, and clears them again. The constructor assigns each found view to the activity's
 * package-private field after the base binding has run. unbind nulls those fields before handing
 * over to BaseMvpActivity_ViewBinding.unbind.
 */
package com.norvetra.lanviria.home;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class NewShortVideoActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private NewShortVideoActivity target;

    @UiThread
    public NewShortVideoActivity_ViewBinding(NewShortVideoActivity target) {
        // With no root given, the activity's decor view is searched, so the content layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewShortVideoActivity_ViewBinding(NewShortVideoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails if its id is missing or the view has a different type. The quoted
        // field name is used in that error message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.video_tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.video_vp, "field 'mViewPager'", ViewPager.class);
        target.mTitleBarVideoReturn = Utils.findRequiredViewAsType(source, R.id.title_bar_video_return, "field 'mTitleBarVideoReturn'", ImageView.class);
        target.mTitleBarStatusTop = Utils.findRequiredViewAsType(source, R.id.title_bar_status_top, "field 'mTitleBarStatusTop'", ImageView.class);
        target.mTitleBarStatusTopVp = Utils.findRequiredViewAsType(source, R.id.title_bar_status_top_vp, "field 'mTitleBarStatusTopVp'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewShortVideoActivity target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mTitleBarVideoReturn = null;
        target.mTitleBarStatusTop = null;
        target.mTitleBarStatusTopVp = null;

        super.unbind();
    }
}

/*
 * Looks up each view field of HomeVideoLeftFragment by id in the inflated layout and assigns it,
 * then sets them back to null on unbind. Every lookup is required: a missing id or a view of
 * another type raises an exception that names the field. unbind works once, and a second call
 * throws IllegalStateException.
 */
package com.norvetra.lanviria.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeVideoLeftFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private HomeVideoLeftFragment target;

    @UiThread
    public HomeVideoLeftFragment_ViewBinding(HomeVideoLeftFragment target, View source) {
        // Runs on the UI thread and writes straight into the fragment's @BindView fields, which
        // must therefore not be private.
        this.target = target;

        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.video_multiplestatusview, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.itemCarouselTv = Utils.findRequiredViewAsType(source, R.id.item_carousel_tv, "field 'itemCarouselTv'", TextView.class);
        target.itemCarouselViewgroup = Utils.findRequiredViewAsType(source, R.id.item_carousel_viewgroup, "field 'itemCarouselViewgroup'", LinearLayout.class);
        target.itemCarousel = Utils.findRequiredViewAsType(source, R.id.item_carousel, "field 'itemCarousel'", ViewPager.class);
        target.itemCarouselRl = Utils.findRequiredViewAsType(source, R.id.item_carousel_rl, "field 'itemCarouselRl'", RelativeLayout.class);

        target.videoSectionItem = Utils.findRequiredViewAsType(source, R.id.video_section_item, "field 'videoSectionItem'", LinearLayout.class);
        target.videoSectionMore = Utils.findRequiredViewAsType(source, R.id.video_section_more, "field 'videoSectionMore'", TextView.class);
        target.liveRoot = Utils.findRequiredViewAsType(source, R.id.live_root, "field 'liveRoot'", ViewGroup.class);

        // carouselRoot is the container that showCarousel hides when there is no carousel data.
        target.carouselRoot = Utils.findRequiredViewAsType(source, R.id.item_relative_layout, "field 'carouselRoot'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Takes the target and clears the field before doing any work, so a repeated call fails
        // the null check and throws.
        HomeVideoLeftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound view so the fragment holds no views after unbinding. Callbacks that
        // run later must check for null, as the fragment does for mRefreshLayout, itemCarousel and
        // liveRoot.
        target.mMultipleStatusView = null;
        target.mRefreshLayout = null;
        target.mAppBarLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.itemCarouselTv = null;
        target.itemCarouselViewgroup = null;
        target.itemCarousel = null;
        target.itemCarouselRl = null;
        target.videoSectionItem = null;
        target.videoSectionMore = null;
        target.liveRoot = null;

        target.carouselRoot = null;
    }
}

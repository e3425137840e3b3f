/*
 * Binds MallFragment's view fields to views found by id in a source hierarchy, and sends clicks on
 * the add button and the location-set text to the fragment's onClick through debouncing listeners.
 * The constructor fails if a required view is missing or has the wrong type. unbind then clears
 * every field and both listeners, and it may run only once per binding.
 */
package com.norvetra.lanviria.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.lanviria.R;
import com.norvetra.ui.TabLayout;
import com.norvetra.ui.customview.AutoSwipeRefreshLayout;
import com.norvetra.ui.customview.MultipleStatusView;

public class MallFragment_ViewBinding implements Unbinder {
    private MallFragment target;
    /**
     * Kept so unbind can detach the click listener it set on the add button.
     */
    private View viewAdd;
    private View viewLocationSet;

    @UiThread
    public MallFragment_ViewBinding(final MallFragment target, View source) {
        this.target = target;

        View view;
        target.mall_multiplestatusview = Utils.findRequiredViewAsType(source, R.id.mall_multiplestatusview, "field 'mall_multiplestatusview'", MultipleStatusView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        // Looked up once as a plain View, so the same reference serves both the typed field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.add, "field 'addImageButton' and method 'onClick'");
        target.addImageButton = Utils.castView(view, R.id.add, "field 'addImageButton'", ImageButton.class);
        viewAdd = view;
        // The Butter Knife debouncing listener ignores clicks that come right after another one,
        // then forwards the clicked view to the fragment's shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
        target.layout_location = Utils.findRequiredViewAsType(source, R.id.layout_location, "field 'layout_location'", LinearLayout.class);
        target.location_name_tv = Utils.findRequiredViewAsType(source, R.id.location_name_tv, "field 'location_name_tv'", TextView.class);
        // Same pattern as the add button: one lookup feeds the typed field, the saved reference
        // and the listener.
        view = Utils.findRequiredView(source, R.id.location_set_tv, "field 'location_set_tv' and method 'onClick'");
        target.location_set_tv = Utils.castView(view, R.id.location_set_tv, "field 'location_set_tv'", TextView.class);
        viewLocationSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.list_ll = Utils.findRequiredViewAsType(source, R.id.list_ll, "field 'list_ll'", FrameLayout.class);
        target.map_ll = Utils.findRequiredViewAsType(source, R.id.map_ll, "field 'map_ll'", FrameLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.group_tab, "field 'tabLayout'", TabLayout.class);
        target.mRv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRv_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallFragment target = this.target;
        // A null target means unbind has already run, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so any later call fails the check above.
        this.target = null;

        target.mall_multiplestatusview = null;
        target.ivTop = null;
        target.addImageButton = null;
        target.swipeRefreshLayout = null;
        target.layout_location = null;
        target.location_name_tv = null;
        target.location_set_tv = null;
        target.list_ll = null;
        target.map_ll = null;
        target.tabLayout = null;
        target.mRv_list = null;

        // Removing the listeners drops the anonymous listener objects, and with them their
        // captured reference to the fragment.
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewLocationSet.setOnClickListener(null);
        viewLocationSet = null;
    }
}

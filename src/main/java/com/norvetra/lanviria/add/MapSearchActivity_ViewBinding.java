/*
 * Connects MapSearchActivity's four view fields to the views in its layout and clears them on
 * unbind, alongside the base binding's own work.
 */
package com.norvetra.lanviria.add;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class MapSearchActivity_ViewBinding extends BaseMvpActivity_ViewBinding {

    private MapSearchActivity target;

    @UiThread
    public MapSearchActivity_ViewBinding(MapSearchActivity target) {
        // Without an explicit source view, the window's decor view is searched, so the layout must
        // already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapSearchActivity_ViewBinding(MapSearchActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view is not of the
        // expected type, naming the field in the message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.ivTitleBarReturn = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_return, "field 'ivTitleBarReturn'", ImageView.class);
        target.tvChecked = Utils.findRequiredViewAsType(source, R.id.tv_checked, "field 'tvChecked'", TextView.class);
    }

    @Override
    public void unbind() {
        MapSearchActivity target = this.target;
        // A second unbind is an error rather than a no-op; clearing the target first makes any
        // later call hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.ivTitleBarReturn = null;
        target.tvChecked = null;
        super.unbind();
    }
}

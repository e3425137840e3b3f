/*
 * Binds the back image, the two title tabs and the pager of NewNearbyManActivity, after the base
 * class's bindings. Taps on the three clickable views all go to target.onClick through
 * ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks. References to those
 * views are kept so unbind can remove the listeners as well as nulling the fields.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class NewNearbyManActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    private NewNearbyManActivity target;

    /**
     * The three view fields exist only so unbind can reach the views whose click listeners it must
     * clear.
     */
    private View returnIvView;

    private View titleLeftTvView;

    private View titleRightTvView;

    @UiThread
    public NewNearbyManActivity_ViewBinding(NewNearbyManActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewNearbyManActivity_ViewBinding(final NewNearbyManActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // A plain findRequiredView followed by castView is used because the same view fills the
        // field and also gets the click listener. The description names both for the error
        // message.
        view = Utils.findRequiredView(source, R.id.newtab_return_iv, "field 'newtabReturnIv' and method 'onClick'");
        target.newtabReturnIv = Utils.castView(view, R.id.newtab_return_iv, "field 'newtabReturnIv'", ImageView.class);
        returnIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three listeners call the same onClick, which tells the views apart by id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.newtab_titleLeft_tv, "field 'newtabTitleLeftTv' and method 'onClick'");
        target.newtabTitleLeftTv = Utils.castView(view, R.id.newtab_titleLeft_tv, "field 'newtabTitleLeftTv'", TextView.class);
        titleLeftTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.newtab_titleRight_tv, "field 'newtabTitleRightTv' and method 'onClick'");
        target.newtabTitleRightTv = Utils.castView(view, R.id.newtab_titleRight_tv, "field 'newtabTitleRightTv'", TextView.class);
        titleRightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The pager gets no listener, so it needs only the typed lookup.
        target.newNearbyVp = Utils.findRequiredViewAsType(source, R.id.new_nearby_vp, "field 'newNearbyVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        NewNearbyManActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw before anything is touched twice.
        this.target = null;

        target.newtabReturnIv = null;
        target.newtabTitleLeftTv = null;
        target.newtabTitleRightTv = null;
        target.newNearbyVp = null;

        // Removing each listener drops the anonymous listener objects, which hold a reference to
        // the activity.
        returnIvView.setOnClickListener(null);
        returnIvView = null;
        titleLeftTvView.setOnClickListener(null);
        titleLeftTvView = null;
        titleRightTvView.setOnClickListener(null);
        titleRightTvView = null;

        // The base class releases its bindings last.
        super.unbind();
    }
}

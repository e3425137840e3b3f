/*
 * Wires MyIndentActivity's tab layout and pager fields from its view tree, and clears them again.
 * The one-argument constructor looks the views up under the window's decor view. The two-argument
 * constructor runs the base binding first and then fills both fields. unbind nulls those fields
 * before calling the base unbind.
 */
package com.norvetra.lanviria.store;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MyIndentActivity_ViewBinding extends BaseMvpActivity_ViewBinding
{
    private MyIndentActivity activity;

    @UiThread
    public MyIndentActivity_ViewBinding(MyIndentActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIndentActivity_ViewBinding(MyIndentActivity activity, View source)
    {
        super(activity, source);

        this.activity = activity;
        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type.
        activity.newmallSvpi = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'newmallSvpi'", SmartTabLayout.class);
        activity.newmallVp = Utils.findRequiredViewAsType(source, R.id.newmall_vp, "field 'newmallVp'", ViewPager.class);
    }

    @Override
    public void unbind()
    {
        MyIndentActivity activity = this.activity;
        // A second unbind finds activity already null and throws, so each binding can be unbound
        // only once.
        if (activity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.newmallSvpi = null;
        activity.newmallVp = null;

        super.unbind();
    }
}

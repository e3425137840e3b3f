/*
 * Connects UserInfoActivity's annotated fields and click handler to views in its layout and
 * disconnects them again. The constructor looks up each required view by ID, assigns it to the
 * activity field and sends clicks on the edit, QR-code and return views to the activity's onClick.
 * unbind reverses this and must be called only once.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class UserInfoActivity_ViewBinding extends BaseMvpActivity_ViewBinding
{
    private UserInfoActivity activity;
    private View editView;
    private View qrCodeView;
    private View returnView;

    /**
     * With no root view given, the activity window's decor view is used as the root for every
     * lookup.
     */
    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity activity)
    {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity activity, View source)
    {
        // The base binding runs first, so any views it binds are in place before this class adds
        // its own.
        super(activity, source);
        this.activity = activity;
        // The description string is used only in the error message thrown when the view is missing
        // or has the wrong type.
        activity.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_sc_view, "field 'mNestedScrollView'", NestedScrollView.class);
        activity.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", ImageView.class);
        activity.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        activity.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
        editView = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
        // The debouncing listener drops rapid repeated clicks, so a double tap does not start the
        // edit screen twice.
        editView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.onClick(v);
            }
        });
        qrCodeView = Utils.findRequiredView(source, R.id.fl_qr_code, "method 'onClick'");
        qrCodeView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.onClick(v);
            }
        });
        returnView = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
        returnView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                activity.onClick(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        UserInfoActivity activity = this.activity;
        // A second call fails here because the activity reference was set to null by the first
        // call.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.mNestedScrollView = null;
        activity.mIvUserHead = null;
        activity.mTvName = null;
        activity.mTvLevel = null;
        // Removing the listeners stops them from keeping a reference to the activity after the
        // views are released.
        editView.setOnClickListener(null);
        editView = null;
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
        returnView.setOnClickListener(null);
        returnView = null;
        // The base bindings are released last, after this class has cleared its own.
        super.unbind();
    }
}

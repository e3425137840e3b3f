/*
 * Connects RegFinishActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each view by id, casts it into the activity field, and gives the submit
 * button, both eye icons and the return button a debouncing listener that calls
 * RegFinishActivity.onClick. Those four views are also held here so unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class RegFinishActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind, which uses a null value here to reject a
     * repeated call.
     */
    private RegFinishActivity target;

    private View loginButtonView;
    private View passwordToggleView;
    private View alertToggleView;
    private View returnView;

    @UiThread
    public RegFinishActivity_ViewBinding(RegFinishActivity target) {
        // The decor view is the search root, so ids are looked up across the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegFinishActivity_ViewBinding(final RegFinishActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing id makes findRequiredView throw with this description in its message, so the
        // layout must contain every id bound here.
        view = Utils.findRequiredView(source, R.id.login_button_tv, "field 'loginBT' and method 'onClick'");
        target.loginBT = Utils.castView(view, R.id.login_button_tv, "field 'loginBT'", TextView.class);
        loginButtonView = view;
        // The debouncing listener drops a click that arrives before its posted re-enable step
        // runs, so a double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.passwordET = Utils.findRequiredViewAsType(source, R.id.user_reg_password_et, "field 'passwordET'", EditText.class);
        target.usernameET = Utils.findRequiredViewAsType(source, R.id.user_reg_name_et, "field 'usernameET'", EditText.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_login_title, "field 'mTvTitle'", TextView.class);
        // Both eye icons forward to the same onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.login_passward_iv, "field 'mLoginPasswardIv' and method 'onClick'");
        target.mLoginPasswardIv = Utils.castView(view, R.id.login_passward_iv, "field 'mLoginPasswardIv'", ImageView.class);
        passwordToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alert_passward_iv, "field 'mAlertPasswardIv' and method 'onClick'");
        target.mAlertPasswardIv = Utils.castView(view, R.id.alert_passward_iv, "field 'mAlertPasswardIv'", ImageView.class);
        alertToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The return button has no activity field; only this binding keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.title_bar_login_return, "method 'onClick'");
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegFinishActivity target = this.target;
        // A second unbind call throws here instead of failing on the already cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginBT = null;
        target.passwordET = null;
        target.usernameET = null;
        target.mTvTitle = null;
        target.mLoginPasswardIv = null;
        target.mAlertPasswardIv = null;

        // Removing the listeners stops these views from calling into the activity after unbinding.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        passwordToggleView.setOnClickListener(null);
        passwordToggleView = null;
        alertToggleView.setOnClickListener(null);
        alertToggleView = null;
        returnView.setOnClickListener(null);
        returnView = null;

        // The parent binding is released after this class has cleared its own fields.
        super.unbind();
    }
}

/*
 * Connects RegActivity's annotated fields and its click handler to the views of its layout. The
 * constructor finds each view by id under a root view and casts it into the matching activity
 * field. For the four clickable views it installs a debouncing listener that forwards the click to
 * RegActivity.onClick. The clickable views are also kept in this object's own fields, so unbind
 * can remove their listeners after the activity fields are cleared. unbind may run only once per
 * binding.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class RegActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how a second unbind call
     * is detected.
     */
    private RegActivity target;

    private View loginButton;
    private View codeButton;
    private View serviceTermButton;
    private View returnButton;

    @UiThread
    public RegActivity_ViewBinding(RegActivity target) {
        // Uses the window's decor view as the search root, so a view anywhere in the activity's
        // window hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegActivity_ViewBinding(final RegActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws an exception that includes this description if the id is absent
        // from the layout, so the layout must contain every id bound below.
        view = Utils.findRequiredView(source, R.id.login_button_tv, "field 'loginBT' and method 'onClick'");
        target.loginBT = Utils.castView(view, R.id.login_button_tv, "field 'loginBT'", TextView.class);
        loginButton = view;
        // The debouncing listener ignores a click that arrives before its posted re-enable step
        // has run on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_code_tv, "field 'codeBT' and method 'onClick'");
        target.codeBT = Utils.castView(view, R.id.login_code_tv, "field 'codeBT'", TextView.class);
        codeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.service_term_cb = Utils.findRequiredViewAsType(source, R.id.service_term_cb, "field 'service_term_cb'", CheckBox.class);
        target.passwordET = Utils.findRequiredViewAsType(source, R.id.login_telephone_code_et, "field 'passwordET'", EditText.class);
        target.usernameET = Utils.findRequiredViewAsType(source, R.id.login_telephone_number_et, "field 'usernameET'", EditText.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_login_title, "field 'mTvTitle'", TextView.class);
        target.mLlService = Utils.findRequiredViewAsType(source, R.id.service_ll, "field 'mLlService'", LinearLayout.class);
        target.mRlPhoneNum = Utils.findRequiredViewAsType(source, R.id.login_number_rl, "field 'mRlPhoneNum'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.service_term_tv, "field 'mTvService' and method 'onClick'");
        target.mTvService = Utils.castView(view, R.id.service_term_tv, "field 'mTvService'", TextView.class);
        serviceTermButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The return button is bound for its click only; the activity has no field for it, so only
        // this binding holds the view.
        view = Utils.findRequiredView(source, R.id.title_bar_login_return, "method 'onClick'");
        returnButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegActivity target = this.target;
        // A second unbind call throws here instead of failing later on the already nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginBT = null;
        target.codeBT = null;
        target.service_term_cb = null;
        target.passwordET = null;
        target.usernameET = null;
        target.mTvTitle = null;
        target.mLlService = null;
        target.mRlPhoneNum = null;
        target.mTvService = null;

        // Clearing the listeners stops these views from calling into the activity after unbinding.
        loginButton.setOnClickListener(null);
        loginButton = null;
        codeButton.setOnClickListener(null);
        codeButton = null;
        serviceTermButton.setOnClickListener(null);
        serviceTermButton = null;
        returnButton.setOnClickListener(null);
        returnButton = null;

        // The parent binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}

/*
 * Connects QQFinishActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id under source, casts it to the field's type and stores it in
 * the target. It also attaches debouncing listeners to the submit and return views, and both
 * forward to target.onClick. unbind undoes all of this and can run only once.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

public class QQFinishActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private QQFinishActivity target;

    /**
     * Kept so that unbind can remove the click listeners from these views.
     */
    private View viewLoginButton;
    private View viewLoginReturn;

    @UiThread
    public QQFinishActivity_ViewBinding(QQFinishActivity target) {
        // Uses the window's decor view as the root to search, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QQFinishActivity_ViewBinding(final QQFinishActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout; the description string
        // only appears in that error message.
        view = Utils.findRequiredView(source, R.id.login_button_tv, "field 'loginBT' and method 'onClick'");
        target.loginBT = Utils.castView(view, R.id.login_button_tv, "field 'loginBT'", TextView.class);
        viewLoginButton = view;
        // The debouncing listener ignores further taps that arrive while a previous tap is being
        // handled, so one quick double tap yields a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.passwordET = Utils.findRequiredViewAsType(source, R.id.user_reg_password_et, "field 'passwordET'", EditText.class);
        target.usernameET = Utils.findRequiredViewAsType(source, R.id.user_reg_name_et, "field 'usernameET'", EditText.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_login_title, "field 'mTvTitle'", TextView.class);
        // This view gets no field, only a click listener, because the activity declares no field
        // for it.
        view = Utils.findRequiredView(source, R.id.title_bar_login_return, "method 'onClick'");
        viewLoginReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        QQFinishActivity target = this.target;
        // A second unbind call throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginBT = null;
        target.passwordET = null;
        target.usernameET = null;
        target.mTvTitle = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // reach it.
        viewLoginButton.setOnClickListener(null);
        viewLoginButton = null;
        viewLoginReturn.setOnClickListener(null);
        viewLoginReturn = null;

        super.unbind();
    }
}

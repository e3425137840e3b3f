/*
 * Connects LoginActivity's layout views to its fields by resource id and routes clicks on eight
 * views to the activity's single onClick method. Each clicked view is kept in its own field so
 * unbind can detach its listener later. The constructor must run after the activity's layout is
 * inflated, because a required id that is missing throws. unbind clears the activity's fields and
 * listeners exactly once, and a second call throws.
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

public class LoginActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * unbind sets this to null, and it then marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * Each of these eight fields holds a view that has a click listener, so unbind can remove that
   * listener.
   */
  private View viewBack;

  private View viewRegister;

  private View viewLogin;

  private View viewFind;

  private View viewWechat;

  private View viewFastLogin;

  private View viewPasswordToggle;

  private View viewQq;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Views that are only referenced use findRequiredViewAsType. Views that also take clicks use
    // findRequiredView followed by castView. The quoted text names the binding in the error
    // message thrown when an id is missing.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_login_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_login_return, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.title_bar_login_return, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_action_login_text, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = Utils.castView(view, R.id.title_bar_action_login_text, "field 'mTvTitleRight'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.usernameET = Utils.findRequiredViewAsType(source, R.id.login_telephone_number_et, "field 'usernameET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.login_telephone_code_et, "field 'passwordET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_passward_iv, "field 'login_passward_iv' and method 'onClick'");
    target.login_passward_iv = Utils.castView(view, R.id.login_passward_iv, "field 'login_passward_iv'", ImageView.class);
    viewPasswordToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button_tv, "field 'loginBT' and method 'onClick'");
    target.loginBT = Utils.castView(view, R.id.login_button_tv, "field 'loginBT'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvSwitchInterface = Utils.findRequiredViewAsType(source, R.id.login_switching_tv, "field 'mTvSwitchInterface'", TextView.class);
    // The find-password, WeChat, QQ and fast-login views get a click listener but have no field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.login_find, "method 'onClick'");
    viewFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "method 'onClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onClick'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fast, "method 'onClick'");
    viewFastLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, because every reference below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvTitleRight = null;
    target.usernameET = null;
    target.passwordET = null;
    target.login_passward_iv = null;
    target.loginBT = null;
    target.mIvBg = null;
    target.mTvSwitchInterface = null;

    // Removing the listeners stops the views from holding this binding's callbacks, which point
    // back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewPasswordToggle.setOnClickListener(null);
    viewPasswordToggle = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewFind.setOnClickListener(null);
    viewFind = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewFastLogin.setOnClickListener(null);
    viewFastLogin = null;

    // The superclass clears its own bindings last, after this class has released everything it
    // set.
    super.unbind();
  }
}

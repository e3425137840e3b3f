/*
 * Binds six DefaultLoginActivity views on top of the base activity binding: the status view, the
 * QQ and WeChat rows, the SMS and account login texts, and the background image. It binds them
 * from the window or from a given root. unbind clears all six and then the base fields, and throws
 * if the binding was already cleared.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class DefaultLoginActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private DefaultLoginActivity target;

  @UiThread
  public DefaultLoginActivity_ViewBinding(DefaultLoginActivity target) {
    // Uses the window's decor view, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultLoginActivity_ViewBinding(DefaultLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at once, naming the field, if the id is missing or the view has another
    // type. No click listeners are set in this binding.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.msv_default_login, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.defaultLoginQQ = Utils.findRequiredViewAsType(source, R.id.default_login_qq, "field 'defaultLoginQQ'", LinearLayout.class);
    target.defaultLoginWeChat = Utils.findRequiredViewAsType(source, R.id.default_login_wechat, "field 'defaultLoginWeChat'", LinearLayout.class);
    target.smsLoginTv = Utils.findRequiredViewAsType(source, R.id.sms_login_tv, "field 'smsLoginTv'", TextView.class);
    target.accountLoginTv = Utils.findRequiredViewAsType(source, R.id.account_login_tv, "field 'accountLoginTv'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    DefaultLoginActivity target = this.target;
    // target is nulled right after this check, so only the first call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.defaultLoginQQ = null;
    target.defaultLoginWeChat = null;
    target.smsLoginTv = null;
    target.accountLoginTv = null;
    target.mIvBg = null;

    // Base fields are cleared last, after this class's six.
    super.unbind();
  }
}

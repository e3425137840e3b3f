/*
 * Binds the login screen's views from a root view onto fields of SmSLoginActivity, and sends
 * clicks on seven of them to the activity's single onClick(View) handler. The constructor looks up
 * each view by resource id and casts it to the field's type. For each clickable view it also keeps
 * its own reference, so the listener can be removed later. unbind() must run once, after binding:
 * it nulls every activity field, detaches each listener, then lets the base binding release its
 * views. A second unbind() throws because target is already null.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;
import com.norvetra.ui.EditTextPlus;

public class SmSLoginActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Set only between construction and unbind(); a null value means the bindings are already
   * cleared.
   */
  private SmSLoginActivity target;

  /**
   * The clickable views are also kept here as plain View references, so unbind() can remove their
   * listeners after the activity fields have been nulled.
   */
  private View viewTitleBarLoginReturn;

  private View viewTitleBarActionLoginText;

  private View viewLoginCodeTv;

  private View viewLoginButtonTv;

  private View viewLoginFast;

  private View viewLoginQq;

  private View viewLoginWechat;

  @UiThread
  public SmSLoginActivity_ViewBinding(SmSLoginActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmSLoginActivity_ViewBinding(final SmSLoginActivity target, View source) {
    // The base class first binds the fields it declares, from the same root.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given type; the
    // quoted text names the field in that error.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    // For clickable views, lookup and cast are separate steps, so the uncast View can be stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.title_bar_login_return, "field 'titleBarLoginReturn' and method 'onClick'");
    target.titleBarLoginReturn = Utils.castView(view, R.id.title_bar_login_return, "field 'titleBarLoginReturn'", ImageView.class);
    viewTitleBarLoginReturn = view;
    // Every clickable view calls the same target.onClick, which must tell them apart by the
    // clicked view; the debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBarLoginTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_login_title, "field 'titleBarLoginTitle'", TextView.class);
    target.titleBarShare = Utils.findRequiredViewAsType(source, R.id.title_bar_share, "field 'titleBarShare'", ImageView.class);
    target.titleBarCollecttion = Utils.findRequiredViewAsType(source, R.id.title_bar_collecttion, "field 'titleBarCollecttion'", ImageView.class);
    target.authorOnly = Utils.findRequiredViewAsType(source, R.id.author_only, "field 'authorOnly'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_action_login_text, "field 'titleBarActionLoginText' and method 'onClick'");
    target.titleBarActionLoginText = Utils.castView(view, R.id.title_bar_action_login_text, "field 'titleBarActionLoginText'", TextView.class);
    viewTitleBarActionLoginText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleRefresh = Utils.findRequiredViewAsType(source, R.id.title_Refresh, "field 'titleRefresh'", ImageView.class);
    target.titleCartCount = Utils.findRequiredViewAsType(source, R.id.title_cart_count, "field 'titleCartCount'", TextView.class);
    target.baseTitleBar = Utils.findRequiredViewAsType(source, R.id.base_title_bar, "field 'baseTitleBar'", RelativeLayout.class);
    target.loginTelephoneNumberEt = Utils.findRequiredViewAsType(source, R.id.login_telephone_number_et, "field 'loginTelephoneNumberEt'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.login_code_tv, "field 'loginCodeTv' and method 'onClick'");
    target.loginCodeTv = Utils.castView(view, R.id.login_code_tv, "field 'loginCodeTv'", TextView.class);
    viewLoginCodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginTelephoneCodeEt = Utils.findRequiredViewAsType(source, R.id.login_telephone_code_et, "field 'loginTelephoneCodeEt'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.login_button_tv, "field 'loginButtonTv' and method 'onClick'");
    target.loginButtonTv = Utils.castView(view, R.id.login_button_tv, "field 'loginButtonTv'", TextView.class);
    viewLoginButtonTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fast, "field 'loginFast' and method 'onClick'");
    target.loginFast = Utils.castView(view, R.id.login_fast, "field 'loginFast'", TextView.class);
    viewLoginFast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginOther = Utils.findRequiredViewAsType(source, R.id.login_other, "field 'loginOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onClick'");
    target.loginQq = Utils.castView(view, R.id.login_qq, "field 'loginQq'", ImageView.class);
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "field 'loginWechat' and method 'onClick'");
    target.loginWechat = Utils.castView(view, R.id.login_wechat, "field 'loginWechat'", ImageView.class);
    viewLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SmSLoginActivity target = this.target;
    // Guards against a second unbind(), since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer refers to these views after
    // unbinding.
    target.mIvBg = null;
    target.titleBarLoginReturn = null;
    target.titleBarLoginTitle = null;
    target.titleBarShare = null;
    target.titleBarCollecttion = null;
    target.authorOnly = null;
    target.titleBarActionLoginText = null;
    target.titleRefresh = null;
    target.titleCartCount = null;
    target.baseTitleBar = null;
    target.loginTelephoneNumberEt = null;
    target.loginCodeTv = null;
    target.loginTelephoneCodeEt = null;
    target.loginButtonTv = null;
    target.loginFast = null;
    target.loginOther = null;
    target.loginQq = null;
    target.loginWechat = null;

    // Listeners are removed through the stored views, because the matching activity fields were
    // nulled above.
    viewTitleBarLoginReturn.setOnClickListener(null);
    viewTitleBarLoginReturn = null;
    viewTitleBarActionLoginText.setOnClickListener(null);
    viewTitleBarActionLoginText = null;
    viewLoginCodeTv.setOnClickListener(null);
    viewLoginCodeTv = null;
    viewLoginButtonTv.setOnClickListener(null);
    viewLoginButtonTv = null;
    viewLoginFast.setOnClickListener(null);
    viewLoginFast = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewLoginWechat.setOnClickListener(null);
    viewLoginWechat = null;

    // The base bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}

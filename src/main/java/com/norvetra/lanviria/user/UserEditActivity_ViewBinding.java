/*
 * Wires UserEditActivity's profile views to its fields, and sends fourteen clickable rows and
 * buttons to the activity's onClick method with the clicked view as the argument. Each click view
 * is also kept in a private field so that unbind can remove its listener. The logout button is the
 * one view that is both an activity field and a click target. unbind clears the activity's fields,
 * then the listeners, then lets the base binding release its own.
 */
package com.norvetra.lanviria.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvetra.base.BaseMvpActivity_ViewBinding;
import com.norvetra.lanviria.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserEditActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind, and a second unbind throws.
   */
  private UserEditActivity target;

  /**
   * Held only so unbind can detach its click listener. The activity keeps its own logout_button_tv
   * field, which is set separately.
   */
  private View logout_button_tv;

  private View title_bar_return;

  private View user_linebutton_avatar;

  private View user_linebutton_nick_name;

  private View user_linebutton_sex;

  private View user_linebutton_gathering;

  private View user_linebutton_mobile_phone;

  private View user_linebutton_qq;

  private View user_linebutton_wechat;

  private View user_linebutton_change_password;

  private View user_linebutton_QR_code;

  private View user_linebutton_medal;

  private View rl_user_address;

  private View user_linebutton_label;

  /**
   * Searches the decor view, so every required id must be in the activity's window.
   */
  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    // The base binding runs first, so its fields are set before this class's.
    super(target, source);

    this.target = target;

    // Reused for each click view, and each value is copied to its own field before the next lookup
    // overwrites it.
    View view;
    // Each lookup throws with the quoted description when the id is missing or the view has the
    // wrong type, so every id here must exist in the layout.
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", CircleImageView.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.user_sex_tv = Utils.findRequiredViewAsType(source, R.id.user_sex_tv, "field 'user_sex_tv'", TextView.class);
    target.user_gathering_tv = Utils.findRequiredViewAsType(source, R.id.user_gathering_tv, "field 'user_gathering_tv'", TextView.class);
    target.user_mobilephone_tv = Utils.findRequiredViewAsType(source, R.id.user_mobilephone_tv, "field 'user_mobilephone_tv'", TextView.class);
    target.user_qq_tv = Utils.findRequiredViewAsType(source, R.id.user_qq_tv, "field 'user_qq_tv'", TextView.class);
    // Looked up once as a plain View and then cast, because the same view is given both the field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.logout_button_tv, "field 'logout_button_tv' and method 'onClick'");
    target.logout_button_tv = Utils.castView(view, R.id.logout_button_tv, "field 'logout_button_tv'", TextView.class);
    logout_button_tv = view;
    // DebouncingOnClickListener suppresses a rapid second click, so a double tap reaches
    // target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are bound with a single typed lookup.
    target.user_medalname_tv = Utils.findRequiredViewAsType(source, R.id.user_medalname_tv, "field 'user_medalname_tv'", TextView.class);
    target.user_alter_password = Utils.findRequiredViewAsType(source, R.id.user_alter_password, "field 'user_alter_password'", TextView.class);
    target.user_wechat_tv = Utils.findRequiredViewAsType(source, R.id.user_wechat_tv, "field 'user_wechat_tv'", TextView.class);
    target.user_medal_tv = Utils.findRequiredViewAsType(source, R.id.user_medal_tv, "field 'user_medal_tv'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'mTvAddress'", TextView.class);
    target.mlabelChoiceTv = Utils.findRequiredViewAsType(source, R.id.user_label_choice_tv, "field 'mlabelChoiceTv'", TextView.class);
    // The return button has no activity field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.title_bar_return, "method 'onClick'");
    title_bar_return = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each row from here follows the same pattern: find it, remember it for unbind, and forward
    // its clicks to target.onClick.
    view = Utils.findRequiredView(source, R.id.user_linebutton_avatar, "method 'onClick'");
    user_linebutton_avatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_linebutton_nick_name, "method 'onClick'");
    user_linebutton_nick_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_linebutton_sex, "method 'onClick'");
    user_linebutton_sex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_linebutton_gathering, "method 'onClick'");
    user_linebutton_gathering = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_linebutton_mobile_phone, "method 'onClick'");
    user_linebutton_mobile_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_linebutton_qq, "method 'onClick'");
    user_linebutton_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_linebutton_wechat, "method 'onClick'");
    user_linebutton_wechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_linebutton_change_password, "method 'onClick'");
    user_linebutton_change_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_linebutton_QR_code, "method 'onClick'");
    user_linebutton_QR_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_linebutton_medal, "method 'onClick'");
    user_linebutton_medal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The address row is a container rather than a line button, but it uses the same onClick as
    // the others.
    view = Utils.findRequiredView(source, R.id.rl_user_address, "method 'onClick'");
    rl_user_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_linebutton_label, "method 'onClick'");
    user_linebutton_label = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before any clearing makes a repeated call fail at the check above instead of
    // running twice.
    this.target = null;

    target.user_img = null;
    target.user_name_tv = null;
    target.user_sex_tv = null;
    target.user_gathering_tv = null;
    target.user_mobilephone_tv = null;
    target.user_qq_tv = null;
    target.logout_button_tv = null;
    target.user_medalname_tv = null;
    target.user_alter_password = null;
    target.user_wechat_tv = null;
    target.user_medal_tv = null;
    target.mTvAddress = null;
    target.mlabelChoiceTv = null;

    // Removing each listener drops that listener's hold on the activity through target, and then
    // the view reference itself is released.
    logout_button_tv.setOnClickListener(null);
    logout_button_tv = null;
    title_bar_return.setOnClickListener(null);
    title_bar_return = null;
    user_linebutton_avatar.setOnClickListener(null);
    user_linebutton_avatar = null;
    user_linebutton_nick_name.setOnClickListener(null);
    user_linebutton_nick_name = null;
    user_linebutton_sex.setOnClickListener(null);
    user_linebutton_sex = null;
    user_linebutton_gathering.setOnClickListener(null);
    user_linebutton_gathering = null;
    user_linebutton_mobile_phone.setOnClickListener(null);
    user_linebutton_mobile_phone = null;
    user_linebutton_qq.setOnClickListener(null);
    user_linebutton_qq = null;
    user_linebutton_wechat.setOnClickListener(null);
    user_linebutton_wechat = null;
    user_linebutton_change_password.setOnClickListener(null);
    user_linebutton_change_password = null;
    user_linebutton_QR_code.setOnClickListener(null);
    user_linebutton_QR_code = null;
    user_linebutton_medal.setOnClickListener(null);
    user_linebutton_medal = null;
    rl_user_address.setOnClickListener(null);
    rl_user_address = null;
    user_linebutton_label.setOnClickListener(null);
    user_linebutton_label = null;

    // Base bindings are released last, after this class's fields and listeners.
    super.unbind();
  }
}
